/*
 * Gives subclasses a log method tagged with their runtime simple class name.
 */
package app.ui;

import app.util.PrettyLogger;

public class BaseLogger {
    protected void log(Object... args) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), args);
    }
}
