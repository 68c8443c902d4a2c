package app.util;

import app.rx.RxJavaErrorPlugin;

public class RxErrorHandlerSetup {
    
    private static void logRxError(Throwable throwable) {
        throwable.printStackTrace();
        String message = "MyApplication setRxJavaErrorHandler " + throwable.getMessage();
        PrettyLogger.logFormatted("MyApplication", message);
    }
    
    public static void setRxJavaErrorHandler() {
        RxJavaErrorPlugin.setErrorHandler(throwable -> {
            logRxError(throwable);
        });
    }
    
}
