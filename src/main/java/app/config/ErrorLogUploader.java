package app.config;

import android.os.Build;
import android.os.SystemClock;

import app.api.MovieApi;
import app.error.ServiceEvent;
import app.util.PrettyLogger;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.mode.db.LocalLogErrorCache;
import com.lorbetro.tv.yiqikantv.mode.db.TVLookDatabase;
import com.lorbetro.tv.yiqikantv.mode.request.RemoteErrorLogRequest;
import com.lorbetro.tv.yiqikantv.utils.NetworkUtils;

import fc.c_2;

import lb.g_2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Stores errors in the local database and uploads them to the server
 * when the user is logged in and the network is connected.
 */
public class ErrorLogUploader {
    private static ErrorLogUploader instance;
    private c_2<Throwable> errorSubject;
    private MovieApi apiService;
    private ob.a_2 disposables = new ob.a_2();
    private ob.a_2 uploadDisposables = new ob.a_2();

    /**
     * The batch currently being uploaded. It is null between uploads.
     */
    private List<LocalLogErrorCache> localErrorLogs = null;

    /**
     * Holds an elapsedRealtime value. 0 means no upload has been attempted yet.
     */
    private long lastUploadTime = 0;
    private boolean uploading = false;
    /**
     * Set only after a successful delete. Cleared when a run subscribes and when it finishes.
     */
    private boolean needsReupload = false;

    public static synchronized ErrorLogUploader getInstance() {
        if (instance == null) {
            instance = new ErrorLogUploader();
        }
        return instance;
    }

    /**
     * The observer starts here, so emitError works as soon as the instance exists.
     */
    private ErrorLogUploader() {
        initErrorObserver();
    }

    /**
     * Returns false when nothing is stored. The 100 here is also the full-batch size checked on
     * completion, so change both together.
     */
    private boolean loadLocalErrorLogs(String s) {
        localErrorLogs = TVLookDatabase.getInstance().getLocalLogErrorCacheDAO().localLogErrorList(100L);
        boolean canUpload = !StringUtils.isListEmpty(localErrorLogs);
        log("uploadLocalLogError 本地列表", localErrorLogs);
        return canUpload;
    }

    private List buildErrorLogRequests(String s) {
        List<RemoteErrorLogRequest> requestLogList = new ArrayList<>();
        for (LocalLogErrorCache errorCache: localErrorLogs) {
            RemoteErrorLogRequest req = new RemoteErrorLogRequest();
            req.setClientTime(errorCache.getUpdateTime());
            // Prefixes the current version to the version stored with the row, e.g. "2.3.2 /
            // 2.3.1".
            req.setClientVersion("2.3.2 / " + errorCache.getAppVersionName());
            req.setModel(Build.MODEL);
            req.setTitle(errorCache.getTitle());
            req.setContent(errorCache.getContent());
            requestLogList.add(req);
        }
        return requestLogList;
    }

    private lb.f_2 uploadErrorLogs(List requestLogList) {
        // Reset at send time, so the 10000 ms window in uploadIfDue counts from the actual
        // request.
        lastUploadTime = SystemClock.elapsedRealtime();
        return apiService.uploadErrorLogs(requestLogList);
    }

    /**
     * Rows are deleted only on a successful result. After a failure they stay for a later run.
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
     * Needs an api service, a logged-in user and no run in flight. uploading is cleared only in
     * the error and completion callbacks.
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

        uploading = true;
        lastUploadTime = SystemClock.elapsedRealtime();

        lb.e_2.B("")
                .K(ec.a_2.b())
                .t(s -> loadLocalErrorLogs(s))
                .C(s2 -> buildErrorLogRequests(s2))
                .u(list -> uploadErrorLogs(list))
                .r(baseResult -> clearUploadedLogs(baseResult))
                .o(3L, TimeUnit.SECONDS)
                .c(new g_2<BaseResult>() {
                    @Override
                    public void d(ob.b_2 d) {
                        ErrorLogUploader.this.addDisposable(d);
                        needsReupload = false;
                    }

                    @Override
                    public void l(BaseResult baseResult) {

                    }

                    @Override
                    public void b(Throwable e) {
                        e.printStackTrace();
                        // Stored rows stay in the database. Only the in-memory batch is dropped.
                        localErrorLogs = null;
                        uploading = false;
                    }

                    @Override
                    public void f() {
                        // A full batch may mean more logs are waiting
                        boolean canReload = !StringUtils.isListEmpty(localErrorLogs) && localErrorLogs.size() >= 100;
                        localErrorLogs = null;
                        uploading = false;
                        // Runs again only after a full, successfully deleted batch, draining 100
                        // rows at a time. For example, 250 rows take three runs. This call skips
                        // the throttle in uploadIfDue.
                        if (canReload && needsReupload) {
                            uploadPendingErrors();
                        }
                        needsReupload = false;
                    }
                });
    }

    /**
     * Reads Build fields by reflection. A field that throws, such as one with a null value, is
     * printed and left out.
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
     * Returns an empty string if writing the trace fails.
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
     * Emitted errors arrive here as lists over 10000 ms steps, and empty lists are dropped. Each
     * stored batch then triggers uploadIfDue.
     */
    private void initErrorObserver() {
        errorSubject = fc.a_2.<Throwable>T().R();
        errorSubject.K(ec.a_2.b())
                .e(10000L, TimeUnit.MILLISECONDS)
                .D(ec.a_2.b())
                .t(list -> isNotEmpty(list))
                .C(list -> saveThrowablesAsLogs(list))
                .c(new g_2<String>() {
                    @Override
                    public void d(ob.b_2 d) {
                    }

                    @Override
                    public void l(String s) {
                        uploadIfDue();
                    }

                    @Override
                    public void b(Throwable e) {
                        e.printStackTrace();
                        // Rebuilds the observer with a new errorSubject so emitError keeps feeding
                        // a live stream.
                        initErrorObserver();
                    }

                    @Override
                    public void f() {
                    }
                });
    }

    /**
     * Stores one row per throwable, owned by the current user. A ServiceEvent gets a fixed title;
     * anything else gets a title that includes its toString.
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
            localLogError.setOwnerId(MyApplication.getUser().getUserId());
            if (ex instanceof ServiceEvent) {
                localLogError.setTitle("获取配置异常");
            } else {
                localLogError.setTitle("自定义异常 " + ex.toString());
            }
            localLogError.setContent(new com.google.gson.e_2().r(infos));
            TVLookDatabase.getInstance().getLocalLogErrorCacheDAO().create(localLogError);
        }
        return "";
    }

    /**
     * Path used by recordError. Unlike the batched path, it stores no user-throwable or network
     * fields.
     */
    private void saveErrorLog(Throwable ex, String s) {
        HashMap<String, String> infos = buildDeviceInfo();
        infos.put("THROWABLE_MESSAGE", stackTraceOf(ex));
        infos.put("system_sdk_int", String.valueOf(android.os.Build.VERSION.SDK_INT));
        LocalLogErrorCache localLogError = new LocalLogErrorCache();
        localLogError.setOwnerId(MyApplication.getUser().getUserId());
        localLogError.setTitle(ex.toString());
        localLogError.setContent(new com.google.gson.e_2().r(infos));
        TVLookDatabase.getInstance().getLocalLogErrorCacheDAO().create(localLogError);
    }

    public void recordError(Throwable ex) {
        if (ex == null) {
            return;
        }
        lb.e_2.B("")
                .K(ec.a_2.b())
                .r(s -> saveErrorLog(ex, s))
                .c(new g_2<String>() {
                    @Override
                    public void d(ob.b_2 d) {
                        ErrorLogUploader.this.addDisposable(d);
                    }

                    @Override
                    public void l(String s) {

                    }

                    @Override
                    public void b(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void f() {

                    }
                });
    }

    /**
     * Null errors are ignored, and so is anything emitted before the observer exists.
     */
    public void emitError(Throwable ex) {
        if (ex == null) {
            return;
        }
        if (errorSubject != null) {
            log("initNotifyMomentSyncObserver", ex);
            errorSubject.l(ex);
        }
    }

    /**
     * Skips when logged out, offline, or within 10000 ms of the last attempt.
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

    private void addDisposable(ob.b_2 disposable) {
        disposables.a(disposable);
    }

    private void log(Object... obj) {
        PrettyLogger.prettyLog(this.getClass().getSimpleName(), obj);
    }

    private static boolean isNotEmpty(List list) {
        return !StringUtils.isListEmpty(list);
    }

    public void setApiService(MovieApi apiService) {
        this.apiService = apiService;
    }
}
