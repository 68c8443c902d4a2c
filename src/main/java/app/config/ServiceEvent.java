package app.config;

/**
 * A failure to reach the config service; the message holds the failed probe as JSON. Posted
 * through EventDispatcher, it is stored and uploaded by ErrorLogUploader.
 */
public class ServiceEvent extends Exception {

    public ServiceEvent(String message) {
        super(message);
    }
}
