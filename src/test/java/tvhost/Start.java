package tvhost;

import apiserver.ApiServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import java.nio.file.Path;

/**
 * The start command's entry point: starts the API server of stubs/ on a free local port, then the app
 * from its manifest's launcher under Robolectric (StartSession), and is the TV's remote and screen:
 * it reads steps from standard input, or from the file given as the first argument.
 *
 * Steps, one a line: a key name (DPAD_UP, DPAD_DOWN, DPAD_LEFT, DPAD_RIGHT, ENTER, BACK, MENU, 0-9 ...),
 * {@code hold KEY}, {@code type TEXT}, {@code click ID-OR-TEXT}, {@code wait MS}, {@code screen}, {@code png FILE}, {@code quit}.
 * After each step it prints what the screen shows.
 */
public final class Start {
    public static void main(String[] args) throws Exception {
        ApiServer server = ApiServer.start(0, Path.of("stubs/server/api-data.json"));
        System.setProperty(TestApp.API_PROPERTY, server.url());
        if (args.length > 0) {
            System.setProperty(StartSession.SCRIPT_PROPERTY, args[0]);
        }
        System.out.println("API server: " + server.url());
        Result result = JUnitCore.runClasses(StartSession.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        Runtime.getRuntime().halt(result.wasSuccessful() ? 0 : 1);
    }
}
