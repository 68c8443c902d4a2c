/*
 * Queues URL downloads, runs them on RxJava io threads with a concurrency cap, saves files under
 * app directories, and reports progress and results to AppState.listeners. addDownload records the
 * url-to-tag pair in downloadTasks and calls startNextDownload. That method claims idle tasks in
 * downloadingUrls and starts each one. When a task completes or fails it is removed from both
 * maps, and startNextDownload runs again to fill the freed slot. downloadToFile streams the body
 * through an OkHttp client whose progress interceptor calls progressCallback, throttled per URL
 * through startTimes. Successful files are recorded in RemoteFileCacheStore.
 */
package app.config;

import android.os.SystemClock;

import app.network.ApiFactory;
import app.network.ProgressInterceptor;
import app.config.AppState;
import app.util.FileExtensionUtils;
import app.util.IdGenerator;
import app.util.PrettyLogger;
import app.util.StringUtils;

import callback.TrackingListener;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.mode.db.RemoteFileCache;
import com.lorbetro.tv.yiqikantv.utils.NetworkUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {

    /**
     * Progress is reported at most about once per 100 ms for each URL, plus the final done event.
     */
    private final static long progressUpdateInterval = 100L;

    private static DownloadManager me = null;

    private OkHttpClient httpClient;

    private CompositeDisposable downloadDisposables = new CompositeDisposable();

    private CompositeDisposable pendingDisposables = new CompositeDisposable();

    /**
     * Keyed by URL, which is also the request tag. It holds the time of the last progress report,
     * and the entry is removed when the transfer ends.
     */
    private ConcurrentHashMap<Object, Long> startTimes = new ConcurrentHashMap<Object, Long>();

    /**
     * URL to caller tag for every queued or running download. The entry is removed only when the
     * task completes or errors.
     */
    private ConcurrentHashMap<String, Object> downloadTasks = new ConcurrentHashMap<String, Object>();

    /**
     * URLs currently running. Each value is the downloadTasks entry that was claimed.
     */
    private ConcurrentHashMap<String, Object> downloadingUrls = new ConcurrentHashMap<String, Object>();

    private boolean downloading = false;

    public static synchronized DownloadManager getInstance() {
        if (me == null) {
            me = new DownloadManager();
        }
        return me;
    }

    public void log(Object... va) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), va);
    }

    private void createHttpClient() {
        // Built on first use so progressCallback is wired in as the progress listener.
        httpClient = ApiFactory.newProgressClient(progressCallback);
    }

    private DownloadManager() {
        this.httpClient = null;
    }

    private ProgressInterceptor.ProgressListener progressCallback = new ProgressInterceptor.ProgressListener() {

        @Override
        public void onProgress(Object tag, long bytesRead, long contentLength, boolean done) {
            // Unknown lengths (0 or less) and URLs without a start time produce no progress
            // events.
            if (tag == null || contentLength <= 0 || startTimes == null) {
                return;
            }
            Long start = startTimes.get(tag);
            if (start == null) {
                return;
            }
            // Example: 512 of 2048 bytes read gives (int)(512 * 100.0 / 2048) = 25 percent. The
            // time is reset after each report.
            if ((SystemClock.elapsedRealtime() - start > progressUpdateInterval || done)) {
                startTimes.put(tag, SystemClock.elapsedRealtime());
                ConcurrentHashMap<Integer, TrackingListener> listeners = AppState.listeners;
                if (listeners != null) {
                    for (TrackingListener i : listeners.values()) {
                        if (i != null) {
                            // Here the tag is the URL, so the caller's own tag is looked up in
                            // downloadTasks.
                            i.onEventTracked(String.valueOf(tag), downloadTasks.get(String.valueOf(tag)), bytesRead, contentLength, (int) (bytesRead * 100.0F / contentLength));
                        }
                    }
                }
            }
        }
    };

    private String downloadAndSave(Object id, String url) {
        // The file name comes from IdGenerator.nextId() plus the URL's extension, not from the
        // URL's own file name.
        String fileName = IdGenerator.nextId() + "." + FileExtensionUtils.getExtension(url);
        String filePath = "";
        // 判断是否是版本更新的下载
        if (AppUpdateManager.getInstance().isVersionTag((String) id)) {
            filePath = DirectoryManager.getInstance().getShareDir() + fileName;
        } else {
            filePath = DirectoryManager.getInstance().getMessageDir(AppState.userKeys.get((String) id)) + fileName;
        }
        boolean isSuccess = downloadToFile(url, filePath);
        File file = new File(filePath);
        log("beginDownload isSuccess", isSuccess);
        if (isSuccess) {
            RemoteFileCache cache = new RemoteFileCache();
            cache.setOwnerId(MyApplication.getAppUser().getUserId());
            cache.setAddress(url);
            cache.setExtension(FileExtensionUtils.getExtension(filePath));
            cache.setLocalPath(filePath);
            cache.setName(file.getName());
            cache.setSize(file.length());
            RemoteFileCacheStore.getInstance().saveRemoteFileCache(cache);
        } else {
            // A failed download's partial file is removed, so the method returns "" and onNext
            // reports a failure.
            file.delete();
        }
        return file.exists() ? file.getPath() : "";
    }

    private void startDownload(String url, Object tag) {
        log("beginDownload", url);
        DownloadManager that = this;
        // There is no observeOn, so onNext, onError and onComplete, and the listener calls they
        // make, run on the io thread.
        Observable.just(url)
                .subscribeOn(Schedulers.io())
                .map(item -> that.downloadAndSave(tag, item))
                .subscribe(new Observer<String>() {
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String item) {
                        log("beginDownload onNext1", item, downloadTasks.size(), downloadTasks);
                        ConcurrentHashMap<Integer, TrackingListener> listeners = AppState.listeners;
                        if (listeners != null) {
                            for (TrackingListener i : listeners.values()) {
                                if (i != null) {
                                    // A non-empty path means success and goes to onStringEvent; an
                                    // empty path goes to onObjectEvent, the same event used for
                                    // offline and error cases.
                                    if (!StringUtils.isEmpty(item)) {
                                        // The task is still in downloadTasks here because
                                        // onComplete removes it only after onNext.
                                        i.onStringEvent(item, url, downloadTasks.get(url));
                                    } else {
                                        i.onObjectEvent(url, downloadTasks.get(url));
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions thrown inside downloadAndSave, such as a non-String tag,
                        // arrive here. Listeners get the original tag directly, since the map
                        // entry is removed first.
                        e.printStackTrace();
                        downloadDisposables.delete(disposable);
                        downloadTasks.remove(url);
                        downloadingUrls.remove(url);
                        ConcurrentHashMap<Integer, TrackingListener> listeners = AppState.listeners;
                        if (listeners != null) {
                            for (TrackingListener i : listeners.values()) {
                                if (i != null) {
                                    i.onObjectEvent(url, tag);
                                }
                            }
                        }
                        startNextDownload();
                    }

                    @Override
                    public void onComplete() {
                        downloadDisposables.delete(disposable);
                        downloadTasks.remove(url);
                        downloadingUrls.remove(url);
                        startNextDownload();
                    }

                });
    }

    private void startNextDownload() {
        log("getNextDownloadFile begin", downloadingUrls.size(), downloadTasks.size());
        // When offline, queued tasks stay in downloadTasks until a later addDownload or a finished
        // download calls this again.
        if (!NetworkUtils.isNetworkAvailable() || downloadTasks.size() <= 0) {
            return;
        }
        Iterator<Map.Entry<String, Object>> iter = downloadTasks.entrySet().iterator();
        // 版本更新的下载允许更多的并发任务
        while (iter.hasNext()) {
            Map.Entry<String, Object> t = iter.next();
            // 判断是否正在下载
            boolean downloading = downloadingUrls.get(t.getKey()) != null;
            if (downloading) {
                // 任务已经在下载，跳过
                continue;
            }
            // 获取下载限制数量
            long limit = 0;
            // Version-update tasks allow up to 14 running and others 7. The check is "greater
            // than", so one more can start. Example: with 7 running, a normal task still starts as
            // the 8th, and with 8 running the next one is skipped.
            if (isRestricted(t.getValue())) {
                limit = 14;
            } else {
                limit = 7;
            }
            // 判断下载任务数量
            if (downloadingUrls.size() > limit) {
                continue;
            }
            // This runs on caller and io threads. putIfAbsent makes only one of them claim a URL,
            // so the same download is never started twice.
            if (downloadingUrls.putIfAbsent(t.getKey(), t) != null) {
                continue;
            }
            log("getNextDownloadFile get one", t);
            // startDownload only subscribes, so the loop keeps going and can start several tasks
            // in one pass.
            startDownload(t.getKey(), t.getValue());
        }
    }

    /**
     * 是否是版本更新的下载任务
     */
    private boolean isRestricted(Object t) {
        // A null tag counts as a normal task. Any other tag is cast to String.
        if (t == null) {
            return false;
        }
        boolean isVersionTag = AppUpdateManager.getInstance().isVersionTag((String) t);
        return isVersionTag;
    }

    private boolean downloadToFile(String url, String destinationFilename) {
        try {
            if (httpClient == null) {
                createHttpClient();
            }

            // The start time must exist before the request runs, because progressCallback ignores
            // URLs that have no entry.
            startTimes.put(url, SystemClock.elapsedRealtime());
            // Tagging the request with the URL lets the progress interceptor's events match the
            // startTimes key.
            Request request = new Request.Builder().url(url).tag(url).build();

            try (Response responseBody = httpClient.newCall(request).execute()) {
                File file = new File(destinationFilename);
                // Removes any old file so the new body is written from scratch.
                if (file.exists()) {
                    file.delete();
                }

                try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                    // On a failed status the file is still created but left empty, and the false
                    // result makes the caller delete it.
                    if (responseBody.isSuccessful() && responseBody.body() != null) {
                        sink.writeAll(responseBody.body().source());
                    }
                }
                startTimes.remove(url);
                return responseBody.isSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
            startTimes.remove(url);
            return false;
        }

    }

    /**
     * True while the URL is queued or running.
     */
    public boolean isPending(String key) {
        return this.downloadTasks.containsKey(key);
    }

    public void addDownload(String url, Object tag) {
        log("downloadFile", downloading, url);
        // Ignores empty or non-web URLs and URLs that are already queued or running.
        if (StringUtils.isEmpty(url) || !StringUtils.isWebUrl(url) || downloadTasks.containsKey(url) == true) {
            return;
        }
        // When offline, listeners are told at once and the URL is not queued.
        if (!NetworkUtils.isNetworkAvailable()) {
            ConcurrentHashMap<Integer, TrackingListener> listeners = AppState.listeners;
            if (listeners != null) {
                for (TrackingListener i : listeners.values()) {
                    if (i != null) {
                        i.onObjectEvent(url, tag);
                    }
                }
            }
            return;
        }
        downloading = true;
        downloadTasks.put(url, tag);
        startNextDownload();
    }

    private void addDisposable(Disposable disposable) {
        downloadDisposables.add(disposable);
    }

    public void addListener(TrackingListener trackingListener) {
        if (trackingListener != null) {
            // Listeners are keyed by hashCode, so adding the same listener again replaces it, and
            // listeners with equal hash codes replace each other.
            AppState.listeners.put(trackingListener.hashCode(), trackingListener);
        }
    }

}
