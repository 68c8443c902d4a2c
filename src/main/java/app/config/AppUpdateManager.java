/*
 * Runs the in-app update flow as one shared instance. checkUpdate builds a VersionResult from the
 * app config and, when its version code is above 20221122, shows a VersionUpdateDialog. Confirming
 * install there queues the download with DownloadManager under a tag from buildVersionTag. The
 * downloadListener registered by attach matches progress, completion and failure events against
 * that tag. Results are passed to UpdateNotifier and the dialog on the main thread, and a
 * successful download opens the package installer. attach must run before checkUpdate, because
 * with a null activity checkUpdate only hides the loading view.
 */
package app.config;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.DialogFragment;

import app.util.PrettyLogger;
import app.util.FileSizeFormatter;
import app.util.StringUtils;

import callback.OverlayHider;
import callback.TrackingListener;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.bean.AppConfig;
import com.lorbetro.tv.yiqikantv.mode.result.VersionResult;
import com.lorbetro.tv.yiqikantv.utils.NetworkUtils;
import com.jaltetor.tv.television.all.R;

import dialog.VersionUpdateDialog;

import app.config.PlayerConfig;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AppUpdateManager {

    /**
     * Created lazily inside the synchronized getInstance, so concurrent first calls still share
     * one manager and its download state.
     */
    private static AppUpdateManager instance;
    private CompositeDisposable updateDisposables;
    /**
     * Holds the subscriptions of the progress and finish pipelines; release clears it so pending
     * main-thread deliveries are dropped.
     */
    private CompositeDisposable downloadDisposables;

    /**
     * Built by showUpdateDialog; every call to it is null-checked and wrapped in try/catch, and
     * release sets it to null so later download events no longer reach a dialog.
     */
    private VersionUpdateDialog updateService;

    private FragmentActivity activity;
    private OverlayHider loadingView;
    /**
     * Set by startDownload and set back to null by the listener on completion or failure; while it
     * is empty, progress events are dropped and isDownloaded returns false.
     */
    private String downloadTag;
    /**
     * Set by onDownloadFinished and, below Android N, replaced by the copy returned from
     * DownloadFileSaver when that copy is non-null.
     */
    private File apkFile;
    private boolean fromMovie = false;

    public static synchronized AppUpdateManager getInstance() {
        if (instance == null) {
            instance = new AppUpdateManager();
        }
        return instance;
    }

    private AppUpdateManager() {
        this.downloadDisposables = new CompositeDisposable();
        this.updateDisposables = new CompositeDisposable();
    }

    // 用户确认更新
    private void onVersionLoaded(VersionResult result) {
        // Called from the dialog's install listener; with no activity there is nothing to notify
        // or install into, so no download is queued.
        if (activity == null) {
            return;
        }

        // The dialog is told the download started before it is queued, so it can switch to
        // progress mode before the first progress event.
        hideUpdateService(result);
        startDownload(result);
    }

    // 通知对话框下载开始
    private void hideUpdateService(VersionResult result) {
        // A failing dialog call is only logged, so startDownload still runs after it.
        try {
            if (updateService != null) {
                updateService.onDownloadStarted();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 隐藏加载
    private void hideLoading() {
        if (loadingView == null) {
            return;
        }
        loadingView.hide();
    }

    // 更新检查进度
    private void updateCheckProgress(int progress) {
        // Reached only from showDownloadProgress's main-thread onNext, so the dialog is updated on
        // the UI thread.
        try {
            if (updateService != null) {
                updateService.updateProgress(progress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 通知下载结束
    private void notifyDownloadEnd(boolean success) {
        try {
            if (updateService != null) {
                updateService.onDownloadFinished(success);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 显示下载进度
    private void showDownloadProgress(int progress, final String message) {

        // Wraps one progress value and moves its delivery to the main thread, whatever thread the
        // download listener fires on, before UpdateNotifier and the dialog touch views.
        Observable
                .just(progress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDownloadDisposable(d);
                    }

                    @Override
                    public void onNext(Integer val) {
                        // A progress value that arrives after the tag was cleared by completion or
                        // failure is dropped, so it cannot overwrite the final result shown to the
                        // user.
                        if (!StringUtils.isEmpty(downloadTag)) {
                            UpdateNotifier.getInstance().showDownloadProgress(activity, val, message);
                            updateCheckProgress(val);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 开始下载
    private void startDownload(VersionResult result) {
        // The notification appears at 0% with no message before the download is queued, and is
        // then updated by later progress events.
        UpdateNotifier.getInstance().showDownloadProgress(activity, 0, null);

        // The tag is the prefix plus the address, for example "a.apk" gives "VERSION_APP_a.apk";
        // it must be stored before queuing so the listener can match the first event.
        this.downloadTag = buildVersionTag(result.getFileDownloadAddress());
        DownloadManager.getInstance().addDownload(result.getFileDownloadAddress(), this.downloadTag);

    }

    // 安装APK (Android 7.0+ 使用 FileProvider)
    private void installApk(Context context, File apkFile) {
        Intent intent = new Intent();
        // The installer is started in its own task, with read and write grants on the URI so it
        // can open the file.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android 7.0+ 必须使用 FileProvider
            uri = FileProvider.getUriForFile(context, PlayerConfig.FILE_PROVIDER_AUTHORITY, apkFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            uri = Uri.fromFile(apkFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    // 缓存APK
    private void cacheApk(File apkFile, Boolean success) {
        // Only below Android N is the APK copied into the downloads folder, and the field switches
        // to the copy only when saveToDownloads returns a file; on N and above the original path
        // stays.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            File targetFile = DownloadFileSaver.getInstance().saveToDownloads(apkFile);
            if (targetFile != null) {
                this.apkFile = targetFile;
            }
        }
    }

    // 显示更新对话框
    private void showUpdateDialog(final VersionResult result, boolean force, boolean showTip) {
        if (activity == null) {
            hideLoading();
            return;
        }

        // The loading view is handed to the dialog, and a dismissal hides it only when showTip is
        // false, because setHideOnDismiss receives the negation of showTip.
        updateService = new VersionUpdateDialog.Builder()
                .setVersion(result)
                .setHideOnDismiss(!showTip)
                .setPopup(loadingView)
                .setInstallListener(new VersionUpdateDialog.InstallListener() {
                    @Override
                    public void onInstall(DialogFragment c) {
                        onVersionLoaded(result);
                    }
                })
                .show(activity);
    }

    // 下载结束动作
    public void onDownloadFinished(final boolean success, File apkFile) {
        // The field is set first so that cacheApk, running in doOnNext on the io thread, can
        // replace it before onNext reads it on the main thread.
        this.apkFile = apkFile;

        AppUpdateManager manager = this;

        // cacheApk runs on an io thread and the notifications and install run on the main thread;
        // an exception from cacheApk ends in onError, which reports failure.
        Observable
                .just(success)
                .subscribeOn(Schedulers.io()).doOnNext(value -> manager.cacheApk(apkFile, value))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDownloadDisposable(d);
                    }

                    @Override
                    public void onNext(Boolean val) {
                        log("updateDownloadEnd", success, AppUpdateManager.this.apkFile);

                        UpdateNotifier.getInstance().showDownloadResult(activity, success);

                        // Only a successful download with a file present cancels the notification
                        // and starts the installer; the failure path passes a null file and only
                        // reports the result.
                        if (success && AppUpdateManager.this.apkFile != null) {
                            UpdateNotifier.getInstance().cancelUpdateNotification(activity);
                            installApk(activity, AppUpdateManager.this.apkFile);
                        }

                        notifyDownloadEnd(success);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error in the pipeline is reported to the notifier and the dialog as
                        // a failed download, so the dialog never stays in progress mode.
                        e.printStackTrace();
                        UpdateNotifier.getInstance().showDownloadResult(activity, false);
                        notifyDownloadEnd(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 检查更新
    public void checkUpdate(boolean showTip) {
        // With no activity or no network the check ends silently after hiding the loading view.
        if (activity == null || !NetworkUtils.isNetworkAvailable()) {
            hideLoading();
            return;
        }

        // While the tagged download is still pending, a toast replaces a new check, so repeated
        // checks do not queue a second download.
        if (isDownloaded()) {
            hideLoading();
            ToastHelper.getInstance().show(activity, activity.getString(R.string.downloaded_new_version));
            return;
        }

        // The result is built only from the cached app config; no network request is made here.
        VersionResult result = new VersionResult();
        final AppConfig config = MyApplication.getAppConfig();
        result.setVersionCode(config.androidTVUpdateVersion);
        result.setDisableVersionCode(config.androidTVDisableVersion);
        result.setVersionName(config.androidVersion);
        result.setUpdateContent(config.androidTVExplain);

        // This uses >= while the check below uses >, and the value set here is overwritten when
        // the dialog branch runs. For example, disable 20221122 with version 20230101 sets
        // must-update here, then resets it to false below.
        if (MyApplication.getAppConfig().androidTVDisableVersion >= 20221122) {
            result.setIsMustUpdate(StringUtils.booleanToInt(true));
        }

        result.setFileDownloadAddress(config.androidTVAppUrl);
        result.setNotificationTitle(activity.getResources().getString(R.string.update_version_title,
                activity.getResources().getString(com.umeng.umzid.R.string.app_name)));
        result.setDownloadPage(config.appPageUrl);
        result.setFromMovie(fromMovie);

        // Only version codes strictly above 20221122 show the dialog; for example 20221122 itself
        // takes the else branch even if the disable code is higher.
        if (result.getVersionCode() > 20221122L) {

            boolean mustUpdate = result.getDisableVersionCode() > 20221122L;
            result.setIsMustUpdate(StringUtils.booleanToInt(mustUpdate));

            // 版本升级提示
            showUpdateDialog(result, mustUpdate, showTip);

        } else {
            // The "already latest" toast appears only when showTip is true, so a silent check just
            // hides the loading view.
            if (showTip) {
                ToastHelper.getInstance().show(activity, activity.getString(R.string.is_new_version_now));
            }
            hideLoading();
        }
    }

    // 绑定到Activity
    public void attach(FragmentActivity activity) {
        // The activity is replaced on every attach, and the listener is added to DownloadManager
        // again each time.
        this.activity = activity;
        DownloadManager.getInstance().addListener(this.downloadListener);
    }

    // 释放资源
    public void release() {
        // clear() rather than dispose() keeps both containers usable, so a later download in the
        // same process can still add subscriptions.
        this.updateService = null;
        clearUpdateDisposables();
        clearDownloadDisposables();
    }

    private void addDownloadDisposable(Disposable disposable) {
        downloadDisposables.add(disposable);
    }

    // 判断是否已下载
    private boolean isDownloaded() {
        // True only while a tag is set and DownloadManager still reports it as pending.
        return !StringUtils.isEmpty(downloadTag) && DownloadManager.getInstance().isPending(downloadTag);
    }

    // 清空更新订阅
    public void clearUpdateDisposables() {
        updateDisposables.clear();
    }

    // 清空下载订阅
    public void clearDownloadDisposables() {
        this.downloadDisposables.clear();
    }

    public void log(Object... objs) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), objs);
    }

    public String buildVersionTag(String address) {
        return "VERSION_APP_" + address;
    }

    /**
     * Null-safe counterpart of buildVersionTag, so a tag can be recognised as belonging to an
     * update download.
     */
    public boolean isVersionTag(String tag) {
        return StringUtils.startsWithSafe(tag, "VERSION_APP_");
    }

    public void setLoadingView(OverlayHider loadingView) {
        this.loadingView = loadingView;
    }

    public void setFromMovie(boolean fromMovie) {
        this.fromMovie = fromMovie;
    }

    // 下载事件监听
    private TrackingListener downloadListener = new TrackingListener() {

        @Override
        public void onEventTracked(String type, Object tag, long downloadSize, long totalSize, final int progress) {
            if (tag == null) {
                return;
            }

            try {
                if (tag instanceof String && StringUtils.equalsStringNullSafe(downloadTag, (String) tag)) {

                    // If the activity is null, getString throws here; the catch below only logs
                    // it, and the event is lost.
                    final String message = activity.getString(R.string.downloading_new_version_size,
                            FileSizeFormatter.formatSize(downloadSize), FileSizeFormatter.formatSize(totalSize));
                    showDownloadProgress(progress, message);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onStringEvent(String type, String data, Object tag) {
            if (tag == null) {
                return;
            }

            try {
                if (tag instanceof String && StringUtils.equalsStringNullSafe(downloadTag, (String) tag)) {
                    // The tag is cleared before finishing, so progress events that arrive later
                    // are ignored and isDownloaded turns false. The finished file's path comes in
                    // the type argument.
                    downloadTag = null;
                    final File apkFile = new File(type);
                    onDownloadFinished(true, apkFile);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onObjectEvent(String type, Object message) {
            try {
                log("initDownloadManager downloadFailure APP", type, message);
                if (message == null) {
                    return;
                }

                // For failures the tag arrives in message, not in a tag argument, and a match
                // finishes the download as failed with no file.
                if (message instanceof String && StringUtils.equalsStringNullSafe(downloadTag, (String) message)) {
                    downloadTag = null;
                    onDownloadFinished(false, null);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
