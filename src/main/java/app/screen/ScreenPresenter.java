/*
 * Presenter that connects a host view to a movie API and settings store, and attaches itself to
 * the host in its constructor. It keeps two disposable containers: onStop clears one and onDestroy
 * clears the other.
 */
package app.screen;

import app.api.MovieApi;

import app.config.SettingsStore;

import io.reactivex.disposables.CompositeDisposable;

public class ScreenPresenter implements Screen {

    private ScreenHost host;
    private final MovieApi startJobs;
    private SettingsStore navigator;
    private CompositeDisposable pendingStarts = new CompositeDisposable();
    private CompositeDisposable pendingStops = new CompositeDisposable();

    public ScreenPresenter(ScreenHost host, MovieApi startJobs, SettingsStore navigator) {
        this.host = host;
        this.startJobs = startJobs;
        // Runs before navigator is assigned, so a host that calls the presenter during attach sees
        // navigator as null.
        host.attachPresenter(this);
        this.navigator = navigator;
    }

    /**
     * clear disposes the held subscriptions but keeps the container usable, so work can be added
     * again after a restart.
     */
    @Override
    public void onStop() {
        pendingStarts.clear();
    }

    @Override
    public void onDestroy() {
        pendingStops.clear();
    }

    /**
     * Nothing is loaded by this screen, so there is nothing to refresh on resume.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void refresh() {

    }
}
