package tvhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The TV around the app under Robolectric: the part of the system that starts and finishes
 * activities (Robolectric only records startActivity), the remote (keys, typed text, clicks) and the
 * screen (what a step shows, a PNG). Used by the start command and by the tests.
 */
public final class AppDriver {

    /** Thrown instead of ending the JVM when the app calls System.exit. */
    public static final class AppExit extends SecurityException {
        public final int status;

        AppExit(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final Intent intent;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Activity caller, Intent intent, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    private static final String GUARD_PROPERTY = "tvhost.guardExit";
    /** Key repeats of a held key: the repeat timeout, then nine repeat delays (about a second). */
    private static final int HOLD_REPEATS = 10;
    private final List<Entry> stack = new ArrayList<>();
    private final List<Object> answeredPermissionRequests = new ArrayList<>();
    /** What the user answers in the system's permission dialog. */
    public boolean grantPermissions = true;
    /** Intents for other apps' screens that the app started, newest last. */
    public final List<Intent> external = new ArrayList<>();
    private int externalSeen;
    private int toastsSeen;
    private boolean exited;

    static {
        installExitGuard();
    }

    @SuppressWarnings("removal")
    private static void installExitGuard() {
        try {
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(java.security.Permission perm) {
                }

                @Override
                public void checkExit(int status) {
                    // Only the app's own exit, during a step of the driver, is stopped; the test runner's passes.
                    if (System.getProperty(GUARD_PROPERTY) != null) {
                        throw new AppExit(status);
                    }
                }
            });
        } catch (UnsupportedOperationException ignored) {
            // Newer JVMs: an exit then ends the run, as it would end the app's process.
        }
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app the way the TV's launcher does: the manifest's launcher activity. */
    public AppDriver launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (launcher == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        guard(() -> startActivity(null, launcher, -1));
        settle();
        return this;
    }

    /** Opens a screen with the intent the app's own code builds for it, over the current one. */
    public AppDriver open(Intent intent) {
        Activity from = current();
        guard(() -> startActivity(from, intent, -1));
        settle();
        return this;
    }

    public boolean exited() {
        return exited || stack.isEmpty();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    @SuppressWarnings("unchecked")
    private void startActivity(Activity caller, Intent intent, int requestCode) {
        try {
            String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : app().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) {
                    close(stack.remove(stack.size() - 1));
                }
            } else if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).controller.pause();
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.add(new Entry(c, caller, intent, requestCode));
            c.setup();
            if (stack.size() > 1) {
                stack.get(stack.size() - 2).controller.stop();
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void close(Entry e) {
        try {
            // Only the steps it has not been through yet: a second onPause would pause what the next screen plays.
            Activity a = e.controller.get();
            androidx.lifecycle.Lifecycle.State state = a instanceof androidx.lifecycle.LifecycleOwner
                    ? ((androidx.lifecycle.LifecycleOwner) a).getLifecycle().getCurrentState() : androidx.lifecycle.Lifecycle.State.RESUMED;
            if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                e.controller.pause();
            }
            if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                e.controller.stop();
            }
            e.controller.destroy();
        } catch (RuntimeException ignored) {
            // already past that state
        }
    }

    /** Carries out what the app asked of the system: started activities, finished ones. */
    private boolean sync() {
        boolean changed = false;
        Activity top = current();
        if (top == null) {
            return false;
        }
        ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
        if (asked != null && !answeredPermissionRequests.contains(asked)) {
            answeredPermissionRequests.add(asked);
            int[] results = new int[asked.requestedPermissions.length];
            if (grantPermissions) {
                shadowOf(app()).grantPermissions(asked.requestedPermissions);
            } else {
                java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
            }
            top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
            changed = true;
        }
        ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
        if (next != null) {
            if (next.intent.getComponent() != null || app().getPackageManager().resolveActivity(next.intent, 0) != null) {
                startActivity(top, next.intent, next.requestCode);
            } else if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
                // Another app's screen (system settings, a browser...): noted, not run.
                external.add(next.intent);
            }
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            Activity a = e.controller.get();
            if (a.isFinishing() || a.isDestroyed()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                close(e);
                if (e.caller != null && e.requestCode >= 0 && !e.caller.isFinishing()) {
                    ShadowActivity sa = shadowOf(a);
                    shadowOf(e.caller).receiveResult(e.intent, sa.getResultCode(), sa.getResultIntent());
                }
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).controller.restart().resume();
                }
                changed = true;
            }
        }
        return changed;
    }

    /** Runs the main looper and the system's part until nothing is left to do now. */
    public void settle() {
        for (int i = 0; i < 50; i++) {
            guard(() -> shadowOf(Looper.getMainLooper()).idle());
            if (!guardSync()) {
                break;
            }
        }
    }

    private boolean guardSync() {
        boolean[] changed = {false};
        guard(() -> changed[0] = sync());
        return changed[0];
    }

    private void guard(Runnable r) {
        try {
            System.setProperty(GUARD_PROPERTY, "1");
            r.run();
        } catch (AppExit e) {
            exited = true;
        } catch (RuntimeException e) {
            if (e.getCause() instanceof AppExit) {
                exited = true;
            } else {
                throw e;
            }
        } finally {
            System.clearProperty(GUARD_PROPERTY);
        }
    }

    /** Lets time pass: the app's clock and real time (for network replies and Rx timers) together. */
    public void waitMs(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!exited && System.currentTimeMillis() < end) {
            guard(() -> shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS));
            settle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Waits (up to timeoutMs) until the condition holds. */
    public boolean waitFor(java.util.function.BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            settle();
            if (condition.getAsBoolean()) {
                return true;
            }
            waitMs(100);
        }
        return condition.getAsBoolean();
    }

    public boolean waitForActivity(Class<? extends Activity> cls, long timeoutMs) {
        return waitFor(() -> cls.isInstance(current()), timeoutMs);
    }

    // ---- the remote ----

    /** The window that takes keys: the top dialog if one shows, else the activity's. */
    private View focusWindow() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && d.getWindow() != null) {
                return d.getWindow().getDecorView();
            }
        }
        Activity a = current();
        return a == null ? null : a.getWindow().getDecorView();
    }

    public void key(int keyCode) {
        press(keyCode, 0);
    }

    /** Holds a key as a remote does: key-downs repeating with a rising count (about a second), then the key-up. */
    public void hold(int keyCode) {
        press(keyCode, HOLD_REPEATS);
    }

    /** Holds a key by name. */
    public void hold(String name) {
        hold(KeyEvent.keyCodeFromString("KEYCODE_" + name.toUpperCase()));
    }

    /** The key-down, its repeats at the system's repeat timeout and delay on the app's clock, then the key-up. */
    private void press(int keyCode, int repeats) {
        View root = focusWindow();
        if (root == null) {
            return;
        }
        guard(() -> {
            if (root.getViewRootImpl() != null && !root.hasWindowFocus()) {
                ((ShadowViewRootImpl) Shadow.extract(root.getViewRootImpl())).callWindowFocusChanged(true);
            }
            long down = SystemClock.uptimeMillis();
            send(root, new KeyEvent(down, down, KeyEvent.ACTION_DOWN, keyCode, 0));
            for (int repeat = 1; repeat <= repeats; repeat++) {
                shadowOf(Looper.getMainLooper()).idleFor(repeat == 1 ? ViewConfiguration.getKeyRepeatTimeout()
                        : ViewConfiguration.getKeyRepeatDelay(), TimeUnit.MILLISECONDS);
                send(root, new KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN, keyCode, repeat));
            }
            send(root, new KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, keyCode, 0));
        });
        settle();
    }

    private static void send(View root, KeyEvent event) {
        if (root.getViewRootImpl() != null) {
            root.getViewRootImpl().dispatchInputEvent(event);
        } else {
            root.dispatchKeyEvent(event);
        }
    }

    /** A key by name: DPAD_DOWN, ENTER, BACK, MENU, 0-9... */
    public void key(String name) {
        key(KeyEvent.keyCodeFromString("KEYCODE_" + name.toUpperCase()));
    }

    /** Types text into the focused field, as a keyboard would. */
    public void type(String text) {
        View root = focusWindow();
        View focused = root == null ? null : root.findFocus();
        if (focused instanceof EditText) {
            guard(() -> ((EditText) focused).append(text));
        } else {
            KeyCharacterMap map = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD);
            KeyEvent[] events = map.getEvents(text.toCharArray());
            if (events != null) {
                for (KeyEvent e : events) {
                    if (e.getAction() == KeyEvent.ACTION_DOWN) {
                        key(e.getKeyCode());
                    }
                }
            }
        }
        settle();
    }

    /** Clicks the view with that id name, or else the one showing that text (or its clickable parent). */
    public boolean click(String idOrText) {
        View clickable = clickable(idOrText);
        if (clickable == null) {
            return false;
        }
        guard(clickable::performClick);
        settle();
        return true;
    }

    /** The view with that id name or text, or its clickable parent: what a click on it reaches (null if none shows). */
    public View clickable(String idOrText) {
        View v = find(idOrText);
        if (v == null) {
            return null;
        }
        View target = v;
        while (target != null && !target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        return target != null && target.isClickable() ? target : v;
    }

    public View find(String idOrText) {
        List<View> roots = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) {
                roots.add(0, d.getWindow().getDecorView());
            }
        }
        if (current() != null) {
            roots.add(current().getWindow().getDecorView());
        }
        for (View root : roots) {
            View v = findIn(root, idOrText);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private View findIn(View v, String idOrText) {
        if (!v.isShown()) {
            return null;
        }
        if (idOrText.equals(idName(v))) {
            return v;
        }
        if (v instanceof TextView && idOrText.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findIn(g.getChildAt(i), idOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    // ---- the screen ----

    /** What the screen shows now: activity, focus, visible texts and ids, dialogs, new toasts. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity a = current();
        if (exited()) {
            sb.append("(the app has exited)\n");
            return sb.toString();
        }
        sb.append("activity: ").append(a.getClass().getName()).append('\n');
        View root = focusWindow();
        View focused = root == null ? null : root.findFocus();
        sb.append("focus: ").append(describe(focused)).append('\n');
        describeTree(a.getWindow().getDecorView(), 0, sb);
        for (Dialog d : new java.util.LinkedHashSet<>(ShadowDialog.getShownDialogs())) { // a dialog shown again is listed again
            if (d.isShowing() && d.getWindow() != null) {
                sb.append("dialog: ").append(d.getClass().getName()).append('\n');
                describeTree(d.getWindow().getDecorView(), 1, sb);
            }
        }
        for (; externalSeen < external.size(); externalSeen++) {
            sb.append("(the app opened another app: ").append(external.get(externalSeen)).append(")\n");
        }
        int toasts = ShadowToast.shownToastCount();
        if (toasts > toastsSeen) {
            sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            toastsSeen = toasts;
        }
        return sb.toString();
    }

    private static String describe(View v) {
        if (v == null) {
            return "(none)";
        }
        String id = idName(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return (id == null ? "" : "#" + id + " ") + v.getClass().getSimpleName() + text;
    }

    private static void describeTree(View v, int depth, StringBuilder sb) {
        if (!v.isShown()) {
            return;
        }
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        boolean hasText = text != null && text.length() > 0;
        if (id != null || hasText) {
            sb.append("  ".repeat(depth)).append(v.isFocused() ? "* " : "- ");
            if (id != null) {
                sb.append('#').append(id).append(' ');
            }
            if (hasText) {
                sb.append('"').append(text.toString().replace('\n', ' ')).append('"');
            }
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                describeTree(g.getChildAt(i), id != null || hasText ? depth + 1 : depth, sb);
            }
        }
    }

    /** Saves what the screen shows as a PNG (needs @GraphicsMode(NATIVE)). */
    public void png(Path file) throws IOException {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        // A screen draws frames all the time: a first frame starts the running fades (Fresco's images), the second shows them done.
        for (int frame = 0; frame < 2; frame++) {
            if (frame > 0) {
                guard(() -> shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS));
            }
            root.draw(new Canvas(bitmap));
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.getWindow() != null) {
                    View dv = d.getWindow().getDecorView();
                    Canvas c = new Canvas(bitmap);
                    c.translate((root.getWidth() - dv.getWidth()) / 2f, (root.getHeight() - dv.getHeight()) / 2f);
                    dv.draw(c);
                }
            }
        }
        try (FileOutputStream out = new FileOutputStream(file.toFile())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
