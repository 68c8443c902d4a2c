package app.settings;

import app.util.StringUtils;

import com.google.gson.Gson;
import com.lorbetro.tv.yiqikantv.MyApplication;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.api.MovieApi;

import app.storage.SettingsStore;

import lb.e_2;
import lb.g_2;

import ob.a_2;
import ob.b_2;

/**
 * Loads the saved config map, runs a 3-second countdown and saves the API URL. Every subscription
 * is passed to trackDisposable.
 */
public class SettingsPresenterImpl implements SettingsPresenter {

    private a_2 viewDisposables = new a_2();

    private a_2 requestDisposables = new a_2();

    private b_2 countdownSubscription = null;
    private int countdown = -1;
    private boolean finished = false;

    private final MovieApi settingsSource;
    private SettingsStore configStore;
    private SettingsView view;

    public SettingsPresenterImpl(SettingsView view, MovieApi settingsSource, SettingsStore configStore) {
        this.view = view;
        this.settingsSource = settingsSource;
        this.configStore = configStore;
        this.view.onSuccess(this);
    }

    /**
     * Stores the whole map as JSON. apiUrl2 changes only when apiUrlKey is non-empty, but the map
     * is always written, even when empty (as "{}"). The returned "" only feeds the success
     * callback.
     */
    private String saveConfig(HashMap<String, String> config, HashMap<String, String> value) {
        String apiUrlKey = config.get("apiUrlKey");
        if (!StringUtils.isEmpty(apiUrlKey)) {
            MyApplication.getAppConfig().apiUrl2 = apiUrlKey;
        }
        Gson gson = new Gson();
        String configJson = gson.toJson(config);
        configStore.setConfigJson(configJson);
        return "";
    }

    @SuppressWarnings("unchecked")
    private HashMap<String, String> loadConfig(String value) {
        HashMap<String, String> result = null;
        try {
            String configJson = configStore.getConfigJson();
            if (!StringUtils.isEmpty(configJson)) {
                Gson gson = new Gson();
                // The TypeToken subclass keeps the HashMap<String, String> generic type so Gson
                // can rebuild it.
                Type t = new ConfigMapTypeToken().getType();
                result = gson.fromJson(configJson, t);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result == null) {
            result = new HashMap<>();
        }
        return result;
    }

    /**
     * countdown runs 3, 2, 1, 0. At 0, finishCountdown runs before the view is shown 0.
     */
    private void startCountdown() {
        countdown = 3;
        view.showCountdown(3);
        // An earlier countdown is cancelled first, so two callbacks never decrement the shared
        // counter.
        cancelCountdown();
        e_2.A(1000L, TimeUnit.MILLISECONDS)
                .K(ec.a_2.b())
                .D(nb.a_2.a())
                .c(new g_2<Long>() {
                    @Override
                    public void l(Long value) {
                        countdown--;
                        if (countdown <= 0) {
                            finishCountdown();
                        }
                        view.showCountdown(countdown);
                    }

                    @Override
                    public void b(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void f() {
                    }

                    @Override
                    public void d(b_2 d) {
                        countdownSubscription = d;
                        trackDisposable(d);
                    }
                });
    }

    /**
     * The finished flag is never reset, so this runs at most once per presenter. saveApiUrl also
     * sets it, which suppresses onCountdownFinished after a save.
     */
    private void finishCountdown() {
        if (finished) return;
        finished = true;
        cancelCountdown();
        view.onCountdownFinished();
    }

    @Override
    public void saveApiUrl(boolean validateUrlHost, String apiUrl) {
        final HashMap<String, String> configMap = new HashMap<>();
        if (validateUrlHost) {
            // When the flag is false the map stays empty, so the stored JSON is "{}" and apiUrl2
            // keeps its value.
            configMap.put("apiUrlKey", apiUrl);
        }
        // Set before cancelling so a countdown that still reaches 0 cannot report finished after a
        // save.
        finished = true;
        cancelCountdown();
        e_2.B(configMap)
                .K(ec.a_2.b())
                .C(configMap2 -> saveConfig(configMap, configMap2))
                .D(nb.a_2.a())
                .c(new g_2<String>() {
                    @Override
                    public void l(String value) {
                        view.showToast("保存配置成功");
                        view.onSaveSuccess();
                    }

                    @Override
                    public void b(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void f() {
                    }

                    @Override
                    public void d(b_2 d) {
                        trackDisposable(d);
                    }
                });
    }

    @Override
    public void start() {
        // The config load is started before the countdown.
        loadSavedConfig();
        startCountdown();
    }

    private void loadSavedConfig() {
        e_2.B("")
                .K(ec.a_2.b())
                .C(this::loadConfig)
                .D(nb.a_2.a())
                .c(new g_2<HashMap<String, String>>() {
                    @Override
                    public void l(HashMap<String, String> value) {
                        view.showConfig(value);
                    }

                    @Override
                    public void b(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void f() {
                    }

                    @Override
                    public void d(b_2 d) {
                        trackDisposable(d);
                    }
                });
    }

    @Override
    public void cancelCountdown() {
        // Does nothing before the first countdown has started. The reference is kept after
        // cancelling.
        if (countdownSubscription != null && !countdownSubscription.g()) {
            countdownSubscription.c();
        }
    }

    // ─── Lifecycle ───────────────────────────────────────────────────────────

    @Override public void onStart() { viewDisposables.e(); }
    @Override public void onStop2() { requestDisposables.e(); }
    @Override public void onDestroy2() {}

    // ─── Internal ────────────────────────────────────────────────────────────

    private void trackDisposable(b_2 d) {
        // All subscriptions go into requestDisposables, the set that onStop2 acts on.
        requestDisposables.a(d);
    }
}
