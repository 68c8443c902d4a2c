package app.config;

import android.os.SystemClock;

import ic.b0_2;
import ic.z_2;

/**
 * Singleton source of timestamps for stored records.
 */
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
        // elapsedRealtime counts from boot and ignores device clock changes.
        return SystemClock.elapsedRealtime() + offsetMillis;
    }

    /**
     * Forwards the request to the chain as it is.
     */
    public b0_2 execute(ic.t_2.a_2 chain, z_2 request) {
        return chain.d(request);
    }
}
