/*
 * Runs a settings screen. start() loads the saved JSON config map off the main thread and shows
 * it, and also starts a 3-second countdown whose end is reported to the view at most once.
 * saveApiUrl stops the countdown, writes the new map on an io thread and reports success on the
 * main thread. Every subscription is tracked so that onDestroy can dispose it.
 */
package app.settings;

import app.util.StringUtils;

import com.google.gson.Gson;
import com.lorbetro.tv.yiqikantv.MyApplication;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.api.MovieApi;

import app.config.SettingsStore;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingsPresenterImpl implements SettingsPresenter {

    private CompositeDisposable viewDisposables = new CompositeDisposable();

    private CompositeDisposable requestDisposables = new CompositeDisposable();

    private Disposable countdownSubscription = null;
    private int countdown = -1;
    /**
     * Once set, by the countdown's end or by a save, finishCountdown does nothing, so
     * onCountdownFinished cannot fire after a save.
     */
    private boolean finished = false;

    private final MovieApi settingsSource;
    private SettingsStore configStore;
    private SettingsView view;

    public SettingsPresenterImpl(SettingsView view, MovieApi settingsSource, SettingsStore configStore) {
        this.view = view;
        this.settingsSource = settingsSource;
        this.configStore = configStore;
        // Hands this presenter to the view during construction.
        this.view.attachPresenter(this);
    }

    /**
     * A non-empty apiUrlKey updates the in-memory app config at once. The whole map is then
     * written as JSON in place of the stored config, so a save without the key stores an empty
     * object. The returned string only makes the stream emit one item.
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
     * Shows 3 at once, then counts down 2, 1, 0, one value per second. At 0 the countdown is
     * finished before showCountdown(0), so the view gets the 0 after onCountdownFinished.
     */
    private void startCountdown() {
        countdown = 3;
        view.showCountdown(3);
        // Cancelled before subscribing, so that calling start again does not leave two intervals
        // running.
        cancelCountdown();
        Observable.interval(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(Long value) {
                        countdown--;
                        if (countdown <= 0) {
                            finishCountdown();
                        }
                        view.showCountdown(countdown);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownSubscription = d;
                        trackDisposable(d);
                    }
                });
    }

    private void finishCountdown() {
        if (finished) return;
        finished = true;
        cancelCountdown();
        view.onCountdownFinished();
    }

    @Override
    public void saveApiUrl(boolean validateUrlHost, String apiUrl) {
        // The address is stored only when the flag is true; otherwise the saved config is replaced
        // with an empty map.
        final HashMap<String, String> configMap = new HashMap<>();
        if (validateUrlHost) {
            configMap.put("apiUrlKey", apiUrl);
        }
        // Marked finished before cancelling, so a tick that is already queued cannot report the
        // countdown's end after the save.
        finished = true;
        cancelCountdown();
        Observable.just(configMap)
                .subscribeOn(Schedulers.io())
                .map(configMap2 -> saveConfig(configMap, configMap2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(String value) {
                        // Shows a success toast, then tells the view the save is done. A failed
                        // save only prints its stack trace, and the view gets no callback.
                        view.showToast("保存配置成功");
                        view.onSaveSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        trackDisposable(d);
                    }
                });
    }

    @Override
    public void start() {
        // Starts the load and the countdown together; the config result reaches the view on the
        // main thread independently of the ticks.
        loadSavedConfig();
        startCountdown();
    }

    private void loadSavedConfig() {
        // The emitted value only triggers a single load.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(this::loadConfig)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HashMap<String, String>>() {
                    @Override
                    public void onNext(HashMap<String, String> value) {
                        view.showConfig(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        trackDisposable(d);
                    }
                });
    }

    @Override
    public void cancelCountdown() {
        // Disposes the interval only if it is still live; the field keeps the old reference.
        if (countdownSubscription != null && !countdownSubscription.isDisposed()) {
            countdownSubscription.dispose();
        }
    }

    // ─── Lifecycle ───────────────────────────────────────────────────────────

    @Override public void onStop() { viewDisposables.clear(); }
    /**
     * Disposes every subscription added through trackDisposable, so a pending load, save or
     * countdown no longer reaches the view.
     */
    @Override public void onDestroy() { requestDisposables.clear(); }
    @Override public void onResume() {}

    // ─── Internal ────────────────────────────────────────────────────────────

    private void trackDisposable(Disposable d) {
        // All subscriptions go into requestDisposables, the set that onDestroy acts on.
        requestDisposables.add(d);
    }
}
