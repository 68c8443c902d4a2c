/*
 * Keeps one shared instance that pulls the remote category list, plus the IPTV collection
 * categories when IPTV is enabled in TvSettings, and reports the outcome to one registered
 * SyncCallback. Three flags coordinate the calls. syncing drops overlapping requests. synced makes
 * later calls answer onSuccess(false) without a request. syncSucceeded records that a value
 * arrived. The request runs on the io scheduler and delivers on the main thread, and its
 * subscription is held in syncDisposables so clearSyncDisposables or reset can cancel it. reset
 * clears syncing and synced and drops the cached MovieApi, so the next call rebuilds it from the
 * current app config.
 */
package app.config;

import app.api.MovieApi;
import app.network.ApiFactory;
import app.ui.ErrorMessages;
import app.util.PrettyLogger;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.bean.enums.CollectionType;
import com.jaltetor.tv.television.all.R;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 同步远程分类，同步完成后不再重复同步
 */
public class CategorySync {

    private static CategorySync mCategorySync;
    private MovieApi apiService;
    private boolean synced = false;
    private boolean syncing = false;
    private boolean syncSucceeded = false;
    private SyncCallback syncCallback;
    private CompositeDisposable syncDisposables = new CompositeDisposable();
    private CompositeDisposable categoryDisposables = new CompositeDisposable();

    private CategorySync() {

    }

    /**
     * Synchronized so that concurrent first calls still end up sharing a single instance.
     */
    public static synchronized CategorySync getInstance() {
        if (mCategorySync == null) {
            mCategorySync = new CategorySync();
        }
        return mCategorySync;
    }

    /**
     * Builds the client from apiUrl2 on first use. Because reset nulls it, a changed app config
     * takes effect on the next sync.
     */
    private MovieApi getApiService() {
        if (apiService == null) {
            apiService = new MovieApi(ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2));
        }
        return apiService;
    }

    public void syncRemoteCategories() {
        log("getRemoteTVCategoryAllList 开始", syncing, synced);
        // A second call while a request is in flight returns at once. It triggers no callback; the
        // callback fires only when the running request finishes.
        if (syncing) {
            return;
        }
        syncing = true;
        // Once a sync has finished, later calls skip the network. The callback gets false, which
        // separates "already synced" from a fresh success.
        if (synced) {
            // 只允许同步一次
            log("getRemoteTVCategoryAllList 上次已经同步完成");
            if (syncCallback != null) {
                syncCallback.onSuccess(false);
            }
            syncing = false;

        } else {
            log("getRemoteTVCategoryAllList 真正开始同步");

            Observable<Boolean> observable;
            // The setting is read on every uncompleted sync, so toggling IPTV between attempts
            // changes which requests are made.
            if (TvSettings.getInstance().isIpTvEnabled()) {
                // 同时同步IPTV分类
                observable = Observable.zip(getApiService().getRemoteCategoryList(0), getApiService().getRemoteCollectionCategoryList(CollectionType.IpTv), (oble1, oble2) -> {
                    // zip emits one value only after both requests have each produced one. The
                    // combined flag is true when either side reports true, e.g. true and false
                    // gives true.
                    return oble1 || oble2;
                });
            } else {
                observable = getApiService().getRemoteCategoryList(0);
            }

            // No observeOn precedes the flag updates other than the main-thread one, so onNext,
            // onError and onComplete all change the flags on the main thread.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSyncDisposable(d);
                        }

                        @Override
                        public void onNext(Boolean result) {
                            log("getRemoteTVCategoryAllList 同步 onNext", result);
                            // Any emitted value marks the sync done, whatever its boolean. An
                            // emitted false still sets synced, so later calls skip the request.
                            syncSucceeded = true;
                            synced = true;
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            log("getRemoteTVCategoryAllList 同步onError");
                            // synced stays false here, so a later call to syncRemoteCategories
                            // tries the request again.
                            syncing = false;
                            if (syncCallback != null) {
                                syncCallback.onError(ErrorMessages.errorMessage(e));
                            }
                        }

                        @Override
                        public void onComplete() {
                            log("getRemoteTVCategoryAllList 同步 onComplete", syncSucceeded, synced);
                            syncing = false;
                            if (syncCallback != null) {
                                // If the stream completes without emitting, synced is still false.
                                // For example, zip ends empty when one source completes with no
                                // value. The caller then gets the network_error string instead of
                                // a success.
                                if (synced) {
                                    syncCallback.onSuccess(syncSucceeded);
                                } else {
                                    syncCallback.onError(MyApplication.getInstance().getString(R.string.network_error));
                                }
                            }
                        }
                    });
        }
    }

    public void clearCategoryDisposables() {
        categoryDisposables.clear();
    }

    public void clearSyncDisposables() {
        syncDisposables.clear();
    }

    public void reset() {
        clearCategoryDisposables();
        clearSyncDisposables();
        // Clearing syncing matters because the cleared subscription will never reach onComplete or
        // onError to reset it.
        syncing = false;
        synced = false;
        apiService = null;
    }

    private void addSyncDisposable(Disposable d) {
        syncDisposables.add(d);
    }

    private void log(Object... args) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), args);
    }

    /**
     * Same as syncRemoteCategories.
     */
    public void startSync() {
        syncRemoteCategories();
    }

    /**
     * Receives a sync's outcome on the main thread. Only the most recently set callback is
     * notified.
     */
    public interface SyncCallback {
        /**
         * synced is true for a fresh successful sync and false when an earlier sync had already
         * completed.
         */
        void onSuccess(boolean synced);

        void onError(String error);
    }

    public void setSyncCallback(SyncCallback callback) {
        this.syncCallback = callback;
    }

    /**
     * Setting true suppresses further requests. Setting false allows a new sync without the other
     * effects of reset.
     */
    public void setSynced(boolean synced) {
        this.synced = synced;
    }
}
