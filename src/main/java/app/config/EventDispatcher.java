package app.config;

/**
 * Hands app events to the error log: each posted ServiceEvent is stored and uploaded by
 * ErrorLogUploader.
 */
public class EventDispatcher {

    private static EventDispatcher instance;

    public static synchronized EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    private EventDispatcher() {
    }

    public void post(ServiceEvent event) {
        ErrorLogUploader.getInstance().emitError(event);
    }
}
