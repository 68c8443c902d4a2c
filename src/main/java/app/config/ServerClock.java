/*
 * Supplies the time stamps used across the app's repositories, and an interceptor-style hook that
 * passes a request straight through the OkHttp chain.
 */
package app.config;

import android.os.SystemClock;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.Request;

public class ServerClock {
    private static ServerClock instance;
    private long syncThreshold = Long.MAX_VALUE;
    private long[] samples = new long[10];
    private boolean synced;
    private long offsetMillis;

    public static ServerClock getInstance() {
        if (instance == null) {
            synchronized (ServerClock.class) {
                if (instance == null) {
                    instance = new ServerClock();
                }
            }
        }
        return instance;
    }

    private ServerClock() {

    }

    // Device time until synced, then elapsed realtime shifted by the stored offset
    public long getCurrentTimeMillis() {
        if (!synced) {
            return System.currentTimeMillis();
        }
        return SystemClock.elapsedRealtime() + offsetMillis;
    }

    /**
     * Forwards the request unchanged and returns the chain's response. An IOException from the
     * chain propagates to the caller.
     */
    public Response execute(Interceptor.Chain chain, Request request) throws IOException {
        return chain.proceed(request);
    }
}
