/*
 * Returns the HTTP headers recorded for a playback URL in AppState.playerParameters. It falls back
 * to a new empty map when the URL is empty, has no entry, or has no headers.
 */
package app.movie.core;

import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.mode.PlayerParameter;

import io.reactivex.disposables.CompositeDisposable;
import app.config.AppState;

import java.util.HashMap;
import java.util.Map;

public class PlayerHeaderProvider {

    private static PlayerHeaderProvider instance = null;

    private CompositeDisposable loadRequests;
    private CompositeDisposable clearRequests;

    public static synchronized PlayerHeaderProvider getInstance() {
        if (instance == null) {
            instance = new PlayerHeaderProvider();
        }

        return instance;
    }

    private PlayerHeaderProvider() {
        loadRequests = new CompositeDisposable();
        clearRequests = new CompositeDisposable();

    }
    public Map<String, String> getHeaders(String url) {

        if (StringUtils.isEmpty(url)) {
            return new HashMap<>();
        }

        // The URL string itself is the lookup key.
        final PlayerParameter param = AppState.playerParameters.get(url);
        if (param == null || StringUtils.isMapEmpty(param.getHeaders())) {
            return new HashMap<>();
        }

        // A non-empty map is returned as param.getHeaders() gives it; every fallback is a fresh
        // HashMap, so callers never receive null.
        return param.getHeaders();
    }

}
