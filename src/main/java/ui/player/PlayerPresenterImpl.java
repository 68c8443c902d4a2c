/*
 * Loads and saves an enabled flag in SettingsStore off the main thread and reports the loaded
 * value back on the main thread. The class implements PlayerView and drives a PlayerPresenter as
 * its screen. onResume starts loadSettings, which reads the flag into the enabled field and then
 * calls view.setDefaultOn with it. setPlaybackEnabled writes the flag, and when it is false also
 * overwrites the stored value with an empty string. Both load and save subscriptions are kept in
 * loadSubscriptions, which onDestroy clears.
 */
package ui.player;

import app.api.MovieApi;
import app.config.SettingsStore;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PlayerPresenterImpl implements PlayerView{

    private CompositeDisposable viewSubscriptions = new CompositeDisposable();
    private CompositeDisposable loadSubscriptions = new CompositeDisposable();
    private PlayerPresenter view;
    /**
     * Written on an io thread by readEnabled and read on the main thread in onNext; the observeOn
     * hop orders the write before the read.
     */
    private boolean enabled;
    private final MovieApi model;
    private SettingsStore settingsStore;

    public PlayerPresenterImpl(PlayerPresenter view, MovieApi model, SettingsStore settingsStore) {
        this.view = view;
        this.model = model;
        this.settingsStore = settingsStore;
        // Registers this object with the screen so it can call setPlaybackEnabled.
        view.attachPresenter(this);
    }

    private void loadSettings() {
        // The empty string only triggers the chain; readEnabled ignores it and stores its result
        // in the field.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(this::readEnabled)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(String settings) {
                        // Uses the field set by readEnabled, not the emitted string.
                        view.setDefaultOn(enabled);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        trackLoadSubscription(d);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private String saveSetting(Boolean Po_value) {

        settingsStore.setEnabled(Po_value);
        // Only a false value clears the stored value; true leaves it as it was.
        if(!Po_value) {
            settingsStore.setStoredValue("");
        }
        // A placeholder result, because an RxJava 2 map must not return null.
        return "";
    }

    @Override
    public void setPlaybackEnabled(boolean Po_enable) {
        Observable.just(Po_enable)
                .subscribeOn(Schedulers.io())
                .map(this::saveSetting)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(String voidPlayurlDto) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        trackLoadSubscription(d);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Both the load and the save subscriptions go here, so onDestroy disposes any read or write that
     * is still pending.
     */
    private void trackLoadSubscription(Disposable Po_disposable) {
        loadSubscriptions.add(Po_disposable);
    }

    private String readEnabled(String settings) {
        enabled = settingsStore.isEnabled();
        // Returned only to satisfy map; the real result is the enabled field.
        return "";
    }


    @Override
    public void onStop() {
        viewSubscriptions.clear();
    }

    @Override
    public void onDestroy() {
        // Disposes any load or save still pending while leaving the container usable.
        loadSubscriptions.clear();
    }

    @Override
    public void onResume() {
        // The flag is re-read and pushed to the screen on every resume.
        loadSettings();

    }
}
