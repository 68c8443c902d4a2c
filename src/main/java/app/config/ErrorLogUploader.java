/*
 * Turns reported errors into rows of device details plus stack trace in the local error table, and
 * posts queued rows to the server in batches. emitError feeds a serialized subject that buffers
 * throwables for ten seconds, saves each batch with saveThrowablesAsLogs, then calls uploadIfDue.
 * recordError saves one error at once on an io thread and starts no upload. uploadPendingErrors
 * reads a batch, posts it through apiService, deletes it on a success result and may chain another
 * round. localErrorLogs, uploading, lastUploadTime and needsReupload hold the state of the upload
 * in flight, and setApiService must be called before any upload can start.
 */
package app.config;

import android.os.Build;
import android.os.SystemClock;

import app.api.MovieApi;
import app.config.ServiceEvent;
import app.util.PrettyLogger;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.mode.db.LocalLogErrorCache;
import com.lorbetro.tv.yiqikantv.mode.db.TVLookDatabase;
import com.lorbetro.tv.yiqikantv.mode.request.RemoteErrorLogRequest;
import com.lorbetro.tv.yiqikantv.utils.NetworkUtils;

import io.reactivex.subjects.Subject;

import io.reactivex.Observer;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Stores errors in the local database and uploads them to the server
 * when the user is logged in and the network is connected.
 */
public class ErrorLogUploader {
    private static ErrorLogUploader instance;
    /**
     * Entry point for emitError. initErrorObserver replaces it with a new subject when the
     * pipeline fails.
     */
    private Subject<Throwable> errorSubject;
    private MovieApi apiService;
    /**
     * Holds the subscriptions of in-flight uploads and single saves. Each one removes its own
     * disposable when it ends.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private CompositeDisposable uploadDisposables = new CompositeDisposable();

    /**
     * The batch of the upload in flight. loadLocalErrorLogs sets it, clearUploadedLogs and
     * onComplete read it, and it is reset to null when the upload ends.
     */
    private List<LocalLogErrorCache> localErrorLogs = null;

    /**
     * elapsedRealtime of the last upload start. uploadIfDue uses it to keep starts at least ten
     * seconds apart, and 0 means no upload yet.
     */
    private long lastUploadTime = 0;
    /**
     * Prevents overlapping uploads. It is set before the chain starts and cleared only in onError
     * or onComplete.
     */
    private boolean uploading = false;
    /**
     * Set only when a batch was deleted after a success result. onComplete starts another round
     * only when it is true.
     */
    private boolean needsReupload = false;

    public static synchronized ErrorLogUploader getInstance() {
        if (instance == null) {
            instance = new ErrorLogUploader();
        }
        return instance;
    }

    private ErrorLogUploader() {
        initErrorObserver();
    }

    /**
     * Runs on the io thread inside the upload chain. Returning false for an empty table filters
     * out the single item, so the chain completes without calling the server.
     */
    private boolean loadLocalErrorLogs(String s) {
        localErrorLogs = TVLookDatabase.getInstance().getLocalLogErrorCacheDAO().localLogErrorList(100L);
        boolean canUpload = !StringUtils.isListEmpty(localErrorLogs);
        log("uploadLocalLogError 本地列表", localErrorLogs);
        return canUpload;
    }

    /**
     * Each cached row becomes one request. Its update time is sent as client time, and its stored
     * version name is prefixed with a fixed string. Build.MODEL is read at upload time, not when
     * the error was saved.
     */
    private List buildErrorLogRequests(String s) {
        List<RemoteErrorLogRequest> requestLogList = new ArrayList<>();
        for (LocalLogErrorCache errorCache: localErrorLogs) {
            RemoteErrorLogRequest req = new RemoteErrorLogRequest();
            req.setClientTime(errorCache.getUpdateTime());
            req.setClientVersion("2.3.2 / " + errorCache.getAppVersionName());
            req.setModel(Build.MODEL);
            req.setTitle(errorCache.getTitle());
            req.setContent(errorCache.getContent());
            requestLogList.add(req);
        }
        return requestLogList;
    }

    /**
     * Stamps lastUploadTime again just before the request, so the ten second spacing counts from
     * the actual call.
     */
    private ObservableSource<BaseResult> uploadErrorLogs(List requestLogList) {
        lastUploadTime = SystemClock.elapsedRealtime();
        return apiService.uploadErrorLogs(requestLogList);
    }

    /**
     * Uploaded rows are deleted one by one only on a success result. On any other result they stay
     * in the table for a later attempt, and needsReupload stays false.
     */
    private void clearUploadedLogs(BaseResult baseResult) {
        if (StringUtils.isSuccess(baseResult)) {
            if (!StringUtils.isListEmpty(localErrorLogs)) {
                for (LocalLogErrorCache errorLog: localErrorLogs) {
                    TVLookDatabase.getInstance().getLocalLogErrorCacheDAO().delete(errorLog);
                    log("uploadLocalLogError delete", errorLog);
                }
            }
            needsReupload = true;
        }
    }

    /**
     * Returns silently when there is no api service, no login, or another upload is running.
     */
    private void uploadPendingErrors() {
        log("uploadLocalLogError kaishi");
        if (apiService == null) {
            return;
        }
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }
        if (uploading) {
            return;
        }

        // Both fields are set on the calling thread before subscribing, so a second call made
        // right away is refused.
        uploading = true;
        lastUploadTime = SystemClock.elapsedRealtime();

        // A single dummy item drives load, build, upload and cleanup on io threads. The three
        // second delay means onComplete, and any follow-up round, runs three seconds after the
        // response.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .filter(s -> loadLocalErrorLogs(s))
                .map(s2 -> buildErrorLogRequests(s2))
                .flatMap(list -> uploadErrorLogs(list))
                .doOnNext(baseResult -> clearUploadedLogs(baseResult))
                .delay(3L, TimeUnit.SECONDS)
                .subscribe(new Observer<BaseResult>() {
                    private Disposable upstream;

                    @Override
                    public void onSubscribe(Disposable d) {
                        upstream = d;
                        ErrorLogUploader.this.addDisposable(d);
                        // Cleared at subscription, so only a success in this round can allow a
                        // follow-up.
                        needsReupload = false;
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the batch reference is dropped and the guard released. The
                        // rows stay in the table, and no retry is scheduled from here.
                        disposables.delete(upstream);
                        localErrorLogs = null;
                        uploading = false;
                    }

                    @Override
                    public void onComplete() {
                        // A full batch may mean more logs are waiting
                        boolean canReload = !StringUtils.isListEmpty(localErrorLogs) && localErrorLogs.size() >= 100;
                        disposables.delete(upstream);
                        localErrorLogs = null;
                        uploading = false;
                        // Example: a round that deleted 100 rows after a success starts again at
                        // once. A round of 40 rows, or one without a success result, stops. The
                        // call goes straight to uploadPendingErrors, bypassing the network and
                        // spacing checks of uploadIfDue. uploading was already cleared above, so
                        // the guard lets it through.
                        if (canReload && needsReupload) {
                            uploadPendingErrors();
                        }
                        needsReupload = false;
                    }
                });
    }

    /**
     * Builds a fresh map for each error. It holds fixed app identifiers, the current ServerClock
     * time and every declared static field of Build, read by reflection and stored as its toString
     * value. A field that cannot be read, for example one holding null, is printed and skipped.
     */
    private HashMap<String, String> buildDeviceInfo() {
        HashMap<String, String> infos = new HashMap<>();
        infos.put("VERSION_NAME", "2.3.2");
        infos.put("VERSION_CODE", String.valueOf(20221122));
        infos.put("APPLICATION_ID", "com.jaltetor.tv.television.all");
        infos.put("CRASH_TIME", String.valueOf(ServerClock.getInstance().getCurrentTimeMillis()));
        for (Field field : Build.class.getDeclaredFields()) {
            try {
                field.setAccessible(true);
                infos.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return infos;
    }

    /**
     * Prints the throwable and then each cause again in turn. Since printStackTrace already
     * includes the cause chain, a cause can appear more than once. Returns an empty string if
     * writing fails.
     */
    private String stackTraceOf(Throwable ex) {
        String errorMsg = "";
        try {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            ex.printStackTrace(printWriter);
            Throwable cause = ex.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            printWriter.flush();
            printWriter.close();
            errorMsg = writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return errorMsg;
    }

    /**
     * Errors emitted within each ten second window are collected into one list. Empty windows are
     * dropped by the filter, and each non-empty one is saved and then followed by uploadIfDue.
     * toSerialized lets emitError be called from several threads.
     */
    private void initErrorObserver() {
        errorSubject = io.reactivex.subjects.PublishSubject.<Throwable>create().toSerialized();
        errorSubject.subscribeOn(Schedulers.io())
                .buffer(10000L, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .filter(list -> isNotEmpty(list))
                .map(list -> saveThrowablesAsLogs(list))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        uploadIfDue();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        initErrorObserver();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Each error gets the device map, its stack trace and extra flags, and the row is owned by the
     * current app user's id. ServiceEvent errors get one fixed title, and all others a title built
     * from toString. The empty string it returns only gives the map step a value to pass on.
     */
    private String saveThrowablesAsLogs(List list) {
        log("initNotifyMomentSyncObserver", list);
        for (Object item: list) {
            Throwable ex = (Throwable) item;
            HashMap<String, String> infos = buildDeviceInfo();
            infos.put("THROWABLE_MESSAGE", stackTraceOf(ex));
            infos.put("is_user_throwable", "1");
            infos.put("system_sdk_int", String.valueOf(android.os.Build.VERSION.SDK_INT));
            infos.put("Network_isConnected", String.valueOf(NetworkUtils.isConnected()));
            LocalLogErrorCache localLogError = new LocalLogErrorCache();
            localLogError.setOwnerId(MyApplication.getAppUser().getUserId());
            if (ex instanceof ServiceEvent) {
                localLogError.setTitle("获取配置异常");
            } else {
                localLogError.setTitle("自定义异常 " + ex.toString());
            }
            localLogError.setContent(new com.google.gson.Gson().toJson(infos));
            TVLookDatabase.getInstance().getLocalLogErrorCacheDAO().create(localLogError);
        }
        return "";
    }

    /**
     * Like saveThrowablesAsLogs for a single error, but without the user-throwable and network
     * fields, and the title is toString alone.
     */
    private void saveErrorLog(Throwable ex, String s) {
        HashMap<String, String> infos = buildDeviceInfo();
        infos.put("THROWABLE_MESSAGE", stackTraceOf(ex));
        infos.put("system_sdk_int", String.valueOf(android.os.Build.VERSION.SDK_INT));
        LocalLogErrorCache localLogError = new LocalLogErrorCache();
        localLogError.setOwnerId(MyApplication.getAppUser().getUserId());
        localLogError.setTitle(ex.toString());
        localLogError.setContent(new com.google.gson.Gson().toJson(infos));
        TVLookDatabase.getInstance().getLocalLogErrorCacheDAO().create(localLogError);
    }

    /**
     * Ignores null. Otherwise it saves one error on an io thread and returns at once. It starts no
     * upload, so the row waits for a round triggered through emitError or uploadIfDue.
     */
    public void recordError(Throwable ex) {
        if (ex == null) {
            return;
        }
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .doOnNext(s -> saveErrorLog(ex, s))
                .subscribe(new Observer<String>() {
                    private Disposable upstream;

                    @Override
                    public void onSubscribe(Disposable d) {
                        upstream = d;
                        ErrorLogUploader.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        disposables.delete(upstream);
                    }

                    @Override
                    public void onComplete() {
                        disposables.delete(upstream);
                    }
                });
    }

    /**
     * Ignores null. Otherwise it hands the error to the buffered pipeline, which saves it when the
     * current ten second window closes.
     */
    public void emitError(Throwable ex) {
        if (ex == null) {
            return;
        }
        if (errorSubject != null) {
            log("initNotifyMomentSyncObserver", ex);
            errorSubject.onNext(ex);
        }
    }

    /**
     * Runs only when logged in and connected, and not within ten seconds of the last start.
     * Math.abs accepts either sign of the difference. Example: a last start at 50000 ms and now
     * 57000 ms gives 7000 < 10000, so nothing happens.
     */
    public void uploadIfDue() {
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }

        if (!NetworkUtils.isConnected()) {
            return;
        }
        if (lastUploadTime > 0) {
            if (Math.abs(lastUploadTime - SystemClock.elapsedRealtime()) < 10000) {
                return;
            }
        }
        uploadPendingErrors();
    }

    private void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    private void log(Object... obj) {
        PrettyLogger.prettyLog(this.getClass().getSimpleName(), obj);
    }

    private static boolean isNotEmpty(List list) {
        return !StringUtils.isListEmpty(list);
    }

    /**
     * Until this is set, every upload attempt returns early.
     */
    public void setApiService(MovieApi apiService) {
        this.apiService = apiService;
    }
}
