package app.screen;

import j8.MovieApi;

import k8.SettingsStore;

import ob.a_2;

public class ScreenPresenter implements Screen {

    private ScreenHost host;
    private final MovieApi startJobs;
    private SettingsStore navigator;
    private a_2 pendingStarts = new a_2();
    private a_2 pendingStops = new a_2();

    public ScreenPresenter(ScreenHost host, MovieApi startJobs, SettingsStore navigator) {
        this.host = host;
        this.startJobs = startJobs;
        // The host receives this presenter before the navigator field is assigned.
        host.onSuccess(this);
        this.navigator = navigator;
    }

    @Override
    public void onStart() {
        pendingStarts.e();
    }

    @Override
    public void onStop2() {
        pendingStops.e();
    }

    @Override
    public void refresh() {

    }
}
