/*
 * Registers a global RxJava error handler so errors that cannot reach a subscriber are printed and
 * logged here instead of going to the thread's uncaught exception handler.
 */
package app.util;

import io.reactivex.plugins.RxJavaPlugins;

public class RxErrorHandlerSetup {
    
    private static void logRxError(Throwable throwable) {
        throwable.printStackTrace();
        String message = "MyApplication setRxJavaErrorHandler " + throwable.getMessage();
        PrettyLogger.logFormatted("MyApplication", message);
    }
    
    public static void setRxJavaErrorHandler() {
        // Calling this again replaces any handler registered before.
        RxJavaPlugins.setErrorHandler(throwable -> {
            logRxError(throwable);
        });
    }
    
}
