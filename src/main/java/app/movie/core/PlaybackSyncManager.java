/*
 * Builds play-history requests from movie progress, sport matches and live channels, and passes
 * each one to send. send signs the request and posts it on the io scheduler, to the authenticated
 * or the per-device endpoint depending on login state at the moment of sending. Each entry point
 * returns without a request when its input or its target id is missing. Results are only logged,
 * and every subscription is tracked in one CompositeDisposable.
 */
package app.movie.core;

import app.config.ServerClock;
import app.config.UserManager;
import app.network.ApiFactory;
import app.network.ApiService;
import app.util.AesCipherUtils;
import app.util.PrettyLogger;
import app.util.StringUtils;

import com.jaltetor.tv.movie.model.SportDetail;
import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.mode.db.MoviePlaybackProgress;
import com.lorbetro.tv.yiqikantv.mode.db.TVChannel;
import com.lorbetro.tv.yiqikantv.mode.enums.PlayHistoryType;
import com.lorbetro.tv.yiqikantv.mode.request.AddPlayHistoryRequest;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends what the user played to the server's play history: movies and series (with the saved
 * progress), sport matches and live channels. A logged-in user's record goes to the user's
 * history, a logged-out device's record to the history kept per device.
 */
public class PlaybackSyncManager {

    private static PlaybackSyncManager instance;

    /**
     * Holds in-flight uploads; each observer deletes its own disposable on completion or error, so
     * the set does not grow with every upload.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static synchronized PlaybackSyncManager getInstance() {
        if (instance == null) {
            instance = new PlaybackSyncManager();
        }
        return instance;
    }

    private PlaybackSyncManager() {
    }

    /**
     * Uploads the progress of one movie or series episode. A null progress sends nothing.
     */
    public void syncProgress(boolean isSports, MoviePlaybackProgress progress) {
        // An empty movie id is dropped as well, and the target id is also one of the three values
        // the sign covers.
        if (progress == null || StringUtils.isEmpty(progress.getMovieId())) {
            return;
        }
        AddPlayHistoryRequest request = new AddPlayHistoryRequest();
        // The isSports flag only picks the history type; every other field is copied from the
        // progress the same way in both cases.
        request.setHistoryType((isSports ? PlayHistoryType.Sports : PlayHistoryType.Movie).getValue());
        request.setTargetId(progress.getMovieId());
        request.setMoviePlayType(progress.getResourceTypeName());
        request.setPlayItem(progress.getResourceChildName());
        request.setDuration(progress.getDuration());
        request.setDurationTime(progress.getWatchedDuration());
        request.setStartTime(progress.getMovieStartPosition());
        request.setEndTime(progress.getMovieEndPosition());
        request.setPlayStartTime(progress.getPlayStartTime());
        request.setPlayEndTime(progress.getPlayEndTime());
        send(request);
    }

    /**
     * Uploads a sport match as played (a schedule record).
     */
    public void uploadHistory(SportDetail sportDetail) {
        if (sportDetail == null || StringUtils.isEmpty(sportDetail.getMovieId())) {
            return;
        }
        AddPlayHistoryRequest request = new AddPlayHistoryRequest();
        request.setHistoryType(PlayHistoryType.Sports.getValue());
        request.setTargetId(sportDetail.getMovieId());
        request.setIsSchedule(1);
        request.setPlayItem(sportDetail.getNumberOfMatches());
        // Start and end are the same server-clock instant, so the record marks a moment of play
        // rather than a watched span.
        long now = ServerClock.getInstance().getCurrentTimeMillis();
        request.setPlayStartTime(now);
        request.setPlayEndTime(now);
        send(request);
    }

    /**
     * Saves a loaded sport match to the play history, as uploadHistory does.
     */
    public void saveDetail(SportDetail sportDetail) {
        uploadHistory(sportDetail);
    }

    /**
     * Uploads a live channel as played; the channel is named by its station number, as for
     * collections.
     */
    public void addPlayRecord(TVChannel channel) {
        if (channel == null) {
            return;
        }
        AddPlayHistoryRequest request = new AddPlayHistoryRequest();
        request.setHistoryType(PlayHistoryType.IpTv.getValue());
        request.setTargetId(StringUtils.integerToString(channel.getStationNumber()));
        request.setPlayItem(channel.getName());
        long now = ServerClock.getInstance().getCurrentTimeMillis();
        request.setPlayStartTime(now);
        request.setPlayEndTime(now);
        send(request);
    }

    private void send(AddPlayHistoryRequest request) {
        // If signing throws, the trace is printed and the request is still sent, possibly without
        // a sign.
        try {
            sign(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new API client is built for each upload, from the app config's apiUrl2.
        ApiService api = ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2);
        // Login state is read when the request is sent, so a logout between playing and uploading
        // moves the record to the per-device history.
        Observable<BaseResult<String>> call = UserManager.getInstance().isLoggedIn()
                ? api.addPlayHistory(request)
                : api.addNoAuthPlayHistory(request);
        call.subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseResult<String>>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // The disposable is kept in a field so that the terminal callbacks can
                        // remove exactly this upload from the shared set.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BaseResult<String> result) {
                        PrettyLogger.prettyLog("PlaybackSyncManager", request.getHistoryType(), request.getTargetId(), result.getResultCode());
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposables.delete(disposable);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        disposables.delete(disposable);
                    }
                });
    }

    /**
     * Device id, time stamp and sign, signed the way the login log of the home screen is.
     */
    private static void sign(AddPlayHistoryRequest request) throws Exception {
        // The device id from DownloadInfoCache and a server-clock timestamp are set first, because
        // the signed text reads them back from the request.
        request.setOnlyIdentificationm(DownloadInfoCache.getInstance().loadInfo());
        request.setTs(ServerClock.getInstance().getCurrentTimeMillis());
        // The text joins onlyIdentificationm, targetId and ts as a query string; for example,
        // device d1, target 42 and ts 1000 give onlyIdentificationm=d1&targetId=42&ts=1000, which
        // is then AES-encrypted with the fixed key.
        byte[] cipherText = AesCipherUtils.encryptUtf8(
                String.format("onlyIdentificationm=%s&targetId=%s&ts=%s",
                        request.getOnlyIdentificationm(),
                        request.getTargetId(),
                        request.getTs()),
                "YOUR_AES_KEY_16B"
        );
        // The sign is the MD5 of the ciphertext bytes, written out by Guava's HashCode.toString as
        // lower-case hex.
        request.setSign(com.google.common.hash.Hashing.md5().hashBytes(cipherText).toString());
    }
}
