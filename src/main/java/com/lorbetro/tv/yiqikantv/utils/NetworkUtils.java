/*
 * Reads the active network from the system ConnectivityManager to answer whether the device is
 * connected and over which kind of link, and runs a one-shot ping through the system ping command.
 * Listeners share one static list guarded by its own lock. A single receiver is registered with
 * the first listener and unregistered when the last one leaves. On each change, notifyListeners
 * copies the list and calls every listener's connect or loss callbacks; the four register and
 * unregister aliases forward to the add and remove methods.
 */
package com.lorbetro.tv.yiqikantv.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorbetro.tv.yiqikantv.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Network state of the device and listeners for its changes. The listeners are told on the main
 * thread through the connectivity broadcast; the sticky broadcast delivered at registration is
 * skipped, so a listener hears only real changes.
 */
public class NetworkUtils {

    public enum NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_MOBILE,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    /**
     * Each screen implements the callbacks it needs: a connection calls onConnected and
     * onNetworkChanged, a loss calls onDisconnected, onNetworkDisconnected and onNetworkLost.
     */
    public interface NetworkListener {
        default void onConnected(NetworkType networkType) {
        }

        default void onNetworkChanged(NetworkType networkType) {
        }

        default void onDisconnected() {
        }

        default void onNetworkDisconnected() {
        }

        default void onNetworkLost() {
        }
    }

    private static final List<NetworkListener> listeners = new ArrayList<>();

    private static BroadcastReceiver receiver;

    private NetworkUtils() {
    }

    /**
     * Returns null when the application context or the ConnectivityManager is missing, and
     * isConnected and getNetworkType treat that as no network.
     */
    private static NetworkInfo getActiveNetworkInfo() {
        Context context = MyApplication.getAppContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        return manager.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    public static NetworkType getNetworkType() {
        NetworkInfo info = getActiveNetworkInfo();
        // A network that exists but is still connecting also gives NETWORK_NO, so a type is
        // returned only when isConnected would say true.
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.NETWORK_MOBILE;
            // Any other legacy type, such as Bluetooth or VPN, maps to NETWORK_UNKNOWN.
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    /**
     * Sends one ICMP echo to the host and waits at most about two seconds for the answer.
     */
    public static boolean ping(String host) {
        Process process = null;
        try {
            // Exit code 0 means a reply came back. A non-zero code, a failure to start the command
            // or an interrupt while waiting all give false.
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-w", "2", host});
            return process.waitFor() == 0;
        } catch (Exception e) {
            return false;
        } finally {
            // Runs on every path, the exception path included, so the child process is always
            // ended.
            if (process != null) {
                process.destroy();
            }
        }
    }

    public static void addNetworkListener(NetworkListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            // A duplicate add is ignored, so a listener is called once per change however often it
            // registers.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
            // One receiver serves all listeners. If there is no application context yet, the
            // listener is still stored and a later add registers the receiver.
            if (receiver == null) {
                Context context = MyApplication.getAppContext();
                if (context != null) {
                    receiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            if (isInitialStickyBroadcast()) {
                                return;
                            }
                            notifyListeners();
                        }
                    };
                    context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                }
            }
        }
    }

    public static void removeNetworkListener(NetworkListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
            // Unregisters as soon as the list is empty and clears the field, so the next add
            // registers a fresh receiver.
            if (listeners.isEmpty() && receiver != null) {
                Context context = MyApplication.getAppContext();
                if (context != null) {
                    context.unregisterReceiver(receiver);
                }
                receiver = null;
            }
        }
    }

    public static void registerListener(NetworkListener listener) {
        addNetworkListener(listener);
    }

    public static void registerNetworkListener(NetworkListener listener) {
        addNetworkListener(listener);
    }

    public static void unregisterListener(NetworkListener listener) {
        removeNetworkListener(listener);
    }

    public static void unregisterNetworkListener(NetworkListener listener) {
        removeNetworkListener(listener);
    }

    private static void notifyListeners() {
        List<NetworkListener> copy;
        synchronized (listeners) {
            // Copying under the lock lets callbacks add or remove listeners without breaking the
            // loop, and keeps the lock released while listeners run.
            copy = new ArrayList<>(listeners);
        }
        // State is read from ConnectivityManager at delivery time, not from the broadcast intent's
        // extras.
        if (isConnected()) {
            NetworkType type = getNetworkType();
            for (NetworkListener listener : copy) {
                listener.onConnected(type);
                listener.onNetworkChanged(type);
            }
        } else {
            for (NetworkListener listener : copy) {
                listener.onDisconnected();
                listener.onNetworkDisconnected();
                listener.onNetworkLost();
            }
        }
    }
}
