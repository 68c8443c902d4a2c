/*
 * Drives the My page view. loadData fills the fixed collection and more menus and starts a history
 * load; the load's callback appends the all-history entry and hands the list to the view. Clicks
 * are resolved by position against the lists last shown, and a focus change marks one record and
 * sends a focus payload. Logout calls the server and, on success, clears the local session and
 * reloads. onResume and onLoginResult refresh the user and the history, while onStop and onDestroy
 * drop loads that are still running.
 */
package app.ui.mine;

import android.os.Bundle;

import app.api.MovieApi;
import app.config.LocalSessionManager;
import app.config.SettingsStore;
import app.config.UserManager;
import app.movie.core.PlaybackHistoryManager;
import app.util.StringUtils;

import com.jaltetor.tv.movie.model.HomeMyCollectionItem;
import com.jaltetor.tv.movie.model.HomeMyMoreItem;
import com.jaltetor.tv.movie.model.enums.HistoryPageType;
import com.jaltetor.tv.movie.model.enums.HomeMyCollectionType;
import com.jaltetor.tv.movie.model.enums.HomeMyMoreType;
import com.jaltetor.tv.movie.model.enums.PlayHistoryShowType;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.mode.db.PlaybackRecord;
import com.lorbetro.tv.yiqikantv.mode.request.UserLogoutRequest;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The "My" page: the user's last played movies with an entry to the whole history, the collection
 * entry, the more menu (settings, about us) and login / logout.
 */
public class MyPresenterImpl implements MyPresenter {
    private MyView view;
    private MovieApi movieApi;
    private SettingsStore settingsStore;
    /**
     * Holds only the logout request; history loads are disposed through PlaybackHistoryManager
     * instead.
     */
    private CompositeDisposable requestDisposables = new CompositeDisposable();

    /**
     * These are the lists the view was last given, and click and focus positions index into them,
     * so each one is replaced only together with the call that shows it.
     */
    private List<PlaybackRecord> historyItems = new ArrayList<>();
    private List<HomeMyMoreItem> moreItems = new ArrayList<>();
    private List<HomeMyCollectionItem> collectionItems = new ArrayList<>();

    public MyPresenterImpl(MyView view, MovieApi movieApi, SettingsStore settingsStore) {
        this.view = view;
        this.movieApi = movieApi;
        this.settingsStore = settingsStore;
        view.setPresenter(this);
    }

    @Override
    public void loadData() {
        // Both menus are rebuilt on every call, so the positions stay fixed: 0 for Collection, 0
        // for Setting and 1 for AboutUs.
        collectionItems = new ArrayList<>();
        collectionItems.add(new HomeMyCollectionItem(HomeMyCollectionType.Collection));
        view.showCollectionItems(collectionItems);

        moreItems = new ArrayList<>();
        moreItems.add(new HomeMyMoreItem(HomeMyMoreType.Setting));
        moreItems.add(new HomeMyMoreItem(HomeMyMoreType.AboutUs));
        view.showMoreItems(moreItems);

        view.refreshUserInfo();
        loadHistory();
    }

    /**
     * The last played movies of a logged-in user, followed by the entry that opens the whole
     * history. A logged-out user gets only that entry.
     */
    private void loadHistory() {
        // The api is handed to the manager before each load, so the load uses this presenter's
        // api.
        PlaybackHistoryManager.getInstance().setHistoryApi(movieApi);
        PlaybackHistoryManager.getInstance().loadHistory(records -> {
            List<PlaybackRecord> items = new ArrayList<>();
            if (!StringUtils.isListEmpty(records)) {
                items.addAll(records);
            }
            // The entry is a bare record marked only by its show type and is always added last;
            // with three records the list holds four items, and position 3 opens the whole
            // history.
            PlaybackRecord allItem = new PlaybackRecord();
            allItem.setShowType(PlayHistoryShowType.All);
            items.add(allItem);
            // The field is swapped only when the load reports back, so clicks made before then
            // resolve against the previous list.
            historyItems = items;
            view.showHistoryItems(historyItems);
        });
    }

    @Override
    public void onHistoryItemClick(int position) {
        // Out-of-range positions are ignored rather than throwing.
        if (!StringUtils.isValidIndex(position, historyItems)) {
            return;
        }
        PlaybackRecord record = historyItems.get(position);
        if (record.getShowType() == PlayHistoryShowType.All) {
            view.openHistory(HistoryPageType.History);
        } else {
            view.openMovieDetail(record.getMovieId());
        }
    }

    @Override
    public void onLoginButtonClick() {
        if (UserManager.getInstance().isLoggedIn()) {
            view.showLogoutDialog();
        } else {
            view.showLoginPage();
        }
    }

    @Override
    public void onMoreItemClick(int position) {
        if (!StringUtils.isValidIndex(position, moreItems)) {
            return;
        }
        // Only the two types built in loadData are handled; any other type does nothing.
        switch (moreItems.get(position).getType()) {
            case Setting:
                view.openSettings();
                break;
            case AboutUs:
                view.openAboutUs();
                break;
        }
    }

    @Override
    public void onHistoryItemSelected(int pos) {
        setHistoryFocus(pos, true);
    }

    /**
     * Called for the item that loses the selection when another one is selected.
     */
    @Override
    public void onHistoryItemPreSelected(int i) {
        setHistoryFocus(i, false);
    }

    private void setHistoryFocus(int position, boolean focus) {
        if (!StringUtils.isValidIndex(position, historyItems)) {
            return;
        }
        PlaybackRecord record = historyItems.get(position);
        // Focus and select move together, and the payload asks the view for a partial rebind of
        // this one position.
        record.setFocus(focus);
        record.setSelect(focus);
        Bundle payload = new Bundle();
        payload.putBoolean("key_focusName", true);
        view.updateHistoryItem(position, payload);
    }

    @Override
    public void onLoginResult() {
        view.refreshUserInfo();
        loadHistory();
    }

    @Override
    public void onCollectionItemClick(int position) {
        if (!StringUtils.isValidIndex(position, collectionItems)) {
            return;
        }
        if (collectionItems.get(position).getType() == HomeMyCollectionType.Collection) {
            view.openHistory(HistoryPageType.Collection);
        }
    }

    @Override
    public void onLogout() {
        UserLogoutRequest request = new UserLogoutRequest();
        request.setDeviceType("android");
        movieApi.logout(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        requestDisposables.add(d);
                        // The progress shows from subscription onward. onComplete or onError hides
                        // it, and a failed result shows its error in onNext while onComplete still
                        // hides the progress.
                        view.showProgress();
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        if (StringUtils.isSuccessResult(result)) {
                            // The session is cleared only after the server confirms; the user info
                            // and history then reload as logged out.
                            LocalSessionManager.getInstance().logout();
                            view.refreshUserInfo();
                            loadHistory();
                        } else {
                            view.showResultError(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.dismissProgress();
                        view.showError(e);
                    }

                    @Override
                    public void onComplete() {
                        view.dismissProgress();
                    }
                });
    }

    /**
     * MyFragment calls this from onPause: loads still running are dropped.
     */
    @Override
    public void onStop() {
        PlaybackHistoryManager.getInstance().disposeLoads();
    }

    /**
     * MyFragment calls this from onDestroyView: every request still running is dropped.
     */
    @Override
    public void onDestroy() {
        // clear disposes the logout request but keeps the set usable if the view is created again.
        requestDisposables.clear();
        PlaybackHistoryManager.getInstance().disposeLoads();
    }

    /**
     * MyFragment calls this from onResume: the user and the history may have changed meanwhile.
     */
    @Override
    public void onResume() {
        view.refreshUserInfo();
        // Reloading on resume also picks up a login or logout made on another screen.
        loadHistory();
    }
}
