/*
 * Supplies a logged-in user's recent movie playback records through HistoryCallback. loadHistory
 * picks the source from AppState.playHistorySynced. When the flag is false, it requests page 1 of
 * size 3 from the MovieApi given to setHistoryApi, replaces the stored movie records with the
 * response and marks the history synced. When the flag is true, it reads up to 3 records from the
 * local database instead, and deleteRecords clears the flag so the next load goes back to the
 * server. Work runs on the io scheduler and results arrive on the main thread, with subscriptions
 * held in loadRequests until disposeLoads or disposeAll clears them.
 */
package app.movie.core;

import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.bean.base.BaseListResult;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.mode.db.PlaybackRecord;
import com.lorbetro.tv.yiqikantv.mode.db.PlaybackRecordDAO;
import com.lorbetro.tv.yiqikantv.mode.db.TVLookDatabase;
import com.lorbetro.tv.yiqikantv.mode.enums.PlayHistoryType;
import com.lorbetro.tv.yiqikantv.mode.enums.PlaybackType;
import com.jaltetor.tv.movie.model.result.PlayHistoryResult;

import app.api.MovieApi;
import io.reactivex.schedulers.Schedulers;
import app.network.ApiException;
import io.reactivex.Observable;
import io.reactivex.Observer;
import app.config.ServerClock;
import app.config.UserManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.config.AppState;

import java.util.ArrayList;
import java.util.List;

public class PlaybackHistoryManager {
    private static PlaybackHistoryManager instance= null;

    /**
     * Holds the subscriptions of both load paths; clearing it cancels pending loads, so their
     * callbacks are not invoked.
     */
    private CompositeDisposable loadRequests;
    private CompositeDisposable clearRequests;
    private MovieApi historyApi;

    public static synchronized PlaybackHistoryManager getInstance() {
        if (instance == null) {
            instance = new PlaybackHistoryManager();
        }

        return instance;
    }

    private PlaybackHistoryManager() {
        loadRequests = new CompositeDisposable();
        clearRequests = new CompositeDisposable();

    }

    /**
     * Runs on an io thread and asks the DAO for at most 3 records of the movie playback type for
     * the given user.
     */
    private static List<PlaybackRecord> loadRecords(String userId) {
        List<PlaybackRecord> localRecords = TVLookDatabase.getInstance().getPlaybackRecordDAO().loadLimitPlaybackRecords(userId, PlaybackType.Movie.getValue(), 3);
        return localRecords;
    }


    /**
     * Runs on an io thread inside the remote chain. An unsuccessful result becomes an
     * ApiException, which reaches onError and skips the callback.
     */
    private static List<PlaybackRecord> mapHistory(BaseResult result) throws ApiException {
        if (!StringUtils.isSuccess(result)) {
            throw new ApiException(result);
        }


        List<PlaybackRecord> records = new ArrayList<>();
        BaseListResult<PlayHistoryResult> appResult = (BaseListResult<PlayHistoryResult>) result.getData();
        if(appResult==null)
        {
            // A null payload is treated as an empty list, so the delete below still runs and the
            // caller receives an empty list.
            appResult = new BaseListResult<>();
        }
        // Existing movie records of the public user are deleted before the inserts, so afterwards
        // the database holds only what the server returned.
        PlaybackHistoryManager.getInstance().deleteByType(UserManager.getInstance().getPublicUser().userId, PlaybackType.Movie);
        long index =ServerClock.getInstance().getCurrentTimeMillis();
        if(!StringUtils.isListEmpty(appResult.getItems())) {

            for (int i = 0; i < appResult.getItems().size(); i++) {
                PlayHistoryResult item = appResult.getItems().get(i);
                final PlaybackRecord rec = new PlaybackRecord();

                rec.setName(item.getName());
                // playTime comes from the device clock, while updateTime below is derived from
                // ServerClock.
                rec.setPlayTime(System.currentTimeMillis());
                rec.setUserId(MyApplication.getAppUser().getUserId());
                rec.setStationNumber(item.getTargetId());
                rec.setMovieId(item.getTargetId());
                rec.setIcon(item.getImage());
                rec.setPlaybackType(PlaybackType.Movie.getValue());
                // Subtracting the loop index keeps the server's order: with a clock of 1000 and
                // three items, the update times become 1000, 999 and 998, so the first item is
                // newest.
                rec.setUpdateTime(index-i);
                TVLookDatabase.getInstance().getPlaybackRecordDAO().insertPlaybackRecord(rec);

                records.add(rec);
            }


        }

        return records;
    }

    private void loadLocalHistory(final HistoryCallback callback) {
        // With no API set, or with no logged-in user, this returns without calling the callback at
        // all.
        if (historyApi == null) {
            return;
        }

        if(!UserManager.getInstance().isLoggedIn()) {
            return;
        }
        // The user id is read on the calling thread, the query runs on an io thread, and the list
        // is delivered on the main thread.
        Observable.just(MyApplication.getAppUser().getUserId()).subscribeOn(Schedulers.io()).map(s -> loadRecords(s)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<PlaybackRecord>>() {


            @Override
            public void onNext(List<PlaybackRecord> list) {

                if(callback!=null)
                {
                    callback.onHistoryLoaded(list);
                }

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();


            }

            @Override
            public void onSubscribe(Disposable d) {

                addDisposable(d);

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void loadRemoteHistory(final HistoryCallback callback) {
        if (historyApi == null) {
            return;
        }
        if(!UserManager.getInstance().isLoggedIn()) {
            return;
        }

        historyApi.getPlayHistory(PlayHistoryType.Movie.getValue(), 1, 3)//获取播放历史
                .subscribeOn(Schedulers.io()).map(PlaybackHistoryManager::mapHistory).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<PlaybackRecord>>() {

            @Override
            public void onNext(List<PlaybackRecord> list) {
                // Set before the callback, so any later loadHistory reads the freshly written
                // local records instead of calling the server again.
                AppState.playHistorySynced = true;
                if(callback!=null)
                {
                    callback.onHistoryLoaded(list);
                }

            }

            @Override
            public void onError(Throwable e) {

                // Errors, including an ApiException from mapHistory, are only printed: the
                // callback is not called and playHistorySynced is left unchanged.
                e.printStackTrace();


            }

            @Override
            public void onSubscribe(Disposable d) {

                addDisposable(d);

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void deleteRecords(List<String> stationNumbers) {

        // Deletes one record per station number for the current app user; an empty list deletes
        // nothing but still resets the sync flag.
        for (String station : stationNumbers) {
            TVLookDatabase.getInstance().getPlaybackRecordDAO().deletePlaybackRecordByUserIdAndStationNumber(MyApplication.getAppUser().getUserId(), station);
        }

        // Forces the next loadHistory to fetch from the server again.
        AppState.playHistorySynced = false;

    }

    public void loadHistory(final HistoryCallback callback) {
        // A logged-out user gets an immediate null list rather than an empty one.
        if(!UserManager.getInstance().isLoggedIn()) {

            if(callback!=null)
            {
                callback.onHistoryLoaded(null);
            }

            return;
        }

        // 已同步过远端记录时读取本地数据库
        if(AppState.playHistorySynced) {
            loadLocalHistory(callback);
        }
        else
        {
            loadRemoteHistory(callback);
        }
    }

    public void disposeAll() {
        // clear() disposes every tracked subscription but leaves the containers usable for later
        // loads.
        disposeClears();
        disposeLoads();

    }

    private void addDisposable(Disposable d) {
        loadRequests.add(d);
    }

    private PlaybackRecordDAO getPlaybackDao() {
        return TVLookDatabase.getInstance().getPlaybackRecordDAO();
    }

    public void deleteByUser(String userId) {
        getPlaybackDao().deletePlaybackRecordByUserId(userId);
    }

    public void deleteByType(String userId,PlaybackType type) {
        // The type's numeric value is passed to the DAO as a string.
        getPlaybackDao().deletePlaybackRecordByUserIdAndPlaybackType(userId,String.valueOf(type.getValue()));
    }
    public void setHistoryApi(MovieApi historyApi) {
        // Must be called before loadHistory can deliver anything; until then both load paths
        // return silently.
        this.historyApi = historyApi;


    }

    public void disposeClears() {
        clearRequests.clear();

    }

    public void disposeLoads() {
        loadRequests.clear();

    }
    public interface HistoryCallback {
        /**
         * Receives null when the user is logged out; otherwise it receives the loaded list, which
         * may be empty.
         */
        void onHistoryLoaded(List<PlaybackRecord> record);
    }
}
