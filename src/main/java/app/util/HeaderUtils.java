package app.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the request headers of the video being set up.
 */
public class HeaderUtils {

    private static final Map<String, String> headers = new HashMap<>();

    /**
     * Replaces the kept headers with a copy of the given ones (none for null).
     */
    public static synchronized void setHeaders(Map<String, String> newHeaders) {
        headers.clear();
        if (newHeaders != null) {
            headers.putAll(newHeaders);
        }
    }
}
