package contract;

import app.api.MovieApi;
import app.config.SettingsStore;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter of MovieWebViewActivity. The page itself is loaded by the view; the presenter only
 * owns the subscriptions of the screen and drops them when the screen stops or goes away.
 */
public class MovieWebPresenterImpl implements ActivityPresenter {

    private PresenterView view;
    private final MovieApi movieApi;
    private final SettingsStore settingsStore;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MovieWebPresenterImpl(PresenterView view, MovieApi movieApi, SettingsStore settingsStore) {
        this.view = view;
        this.movieApi = movieApi;
        this.settingsStore = settingsStore;
        view.setPresenter(this);
    }

    @Override
    public void onStop() {
        disposables.clear();
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        view = null;
    }
}
