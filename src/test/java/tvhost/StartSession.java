/*
 * Drives the launched app from text commands: it prints the first screen, then reads lines from
 * the file named by the tvhost.script property or from standard input, turns each into one
 * AppDriver call, waits 300 ms and prints the screen again, until the app exits, input ends or
 * quit is read.
 */
package tvhost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.nio.file.Path;

/** The session that the start command runs under Robolectric: one step a line, the screen after each. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestApp.TV_QUALIFIERS, shadows = jobs.TvTouchModeShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartSession {
    /**
     * Set by the start command to its first argument; when it is unset, commands come from
     * standard input.
     */
    static final String SCRIPT_PROPERTY = "tvhost.script";

    @Test
    public void run() throws Exception {
        // A TV is not in touch mode: list rows take focus from the remote.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        AppDriver tv = TestApp.launch();
        System.out.println(tv.screen());
        String script = System.getProperty(SCRIPT_PROPERTY);
        BufferedReader in = new BufferedReader(script != null ? new FileReader(script) : new InputStreamReader(System.in));
        String line;
        // The exit check comes before each read, so lines left over after the app closes are never
        // run.
        while (!tv.exited() && (line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // Splits off the command word only: "type hello world" gives type and the argument
            // "hello world".
            String[] parts = line.split("\\s+", 2);
            String arg = parts.length > 1 ? parts[1] : "";
            switch (parts[0].toLowerCase()) {
                case "quit":
                    return;
                case "type":
                    tv.type(arg);
                    break;
                case "click":
                    if (!tv.click(arg)) {
                        System.out.println("(nothing shows " + arg + ")");
                    }
                    break;
                case "hold":
                    tv.hold(arg);
                    break;
                case "wait":
                    tv.waitMs(arg.isEmpty() ? 1000 : Long.parseLong(arg));
                    break;
                case "png":
                    tv.png(Path.of(arg.isEmpty() ? "screen.png" : arg));
                    System.out.println("(saved " + arg + ")");
                    break;
                case "screen":
                    break;
                default:
                    // Any other word is passed to the driver as a key name, in the case it was
                    // typed.
                    tv.key(parts[0]);
            }
            // Gives the app 300 ms to settle before the screen is read; the screen command does
            // only this.
            tv.waitMs(300);
            System.out.println(tv.screen());
        }
    }
}
