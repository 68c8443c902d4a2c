/*
 * Fetches the system notice and shows it in a PublicNoticeDialog. init provides the activity,
 * listener, SettingsStore and MovieApi. refresh then clears the held notice and calls fetchNotice,
 * which filters the response on an io thread with shouldShowNotice and passes what remains, on the
 * main thread, to onNoticeFetched. EveryTime notices always pass the filter, OnceADay notices pass
 * once per DateUtils.todayCompact value recorded in SettingsStore, and other types are dropped.
 * release clears subscriptions and references, so init must run again before the next refresh.
 */
package app.config;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.DialogFragment;

import app.util.PrettyLogger;
import app.util.DateUtils;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.bean.enums.PublishNoticeType;
import com.lorbetro.tv.yiqikantv.mode.result.PublishNotice;
import com.lorbetro.tv.yiqikantv.ui.activity.WebViewActivity;

import callback.NoticeListener;
import callback.PanelHider;

import dialog.PublicNoticeDialog;

import app.api.MovieApi;
import app.config.SettingsStore;
import app.network.ApiFactory;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PublicNoticeManager {

    private static PublicNoticeManager instance;
    private CompositeDisposable fetchDisposables;
    private CompositeDisposable noticeDisposables;

    private FragmentActivity activity;
    private PanelHider loadingView;
    private MovieApi api;
    private PublicNoticeDialog noticeDialog;
    private SettingsStore noticeStore;
    private NoticeListener callback;
    /**
     * Shows whether onNext ran for the current fetch, so onComplete can hide the loading view when
     * the filter dropped the response and no dialog will take it over.
     */
    private boolean noticeLoaded;
    /**
     * The notice already handled; onNoticeFetched ignores any further one until refresh sets this
     * back to null.
     */
    private PublishNotice notice;

    public static synchronized PublicNoticeManager getInstance() {
        if (instance == null) {
            instance = new PublicNoticeManager();
        }
        return instance;
    }

    private PublicNoticeManager() {
        this.fetchDisposables = new CompositeDisposable();
        this.noticeDisposables = new CompositeDisposable();
        this.noticeLoaded = false;
    }

    // 显示公告对话框
    private void showNotice(final PublishNotice notice) {
        if (activity == null) {
            hideLoading();
            return;
        }

        try {
            // The loading view is passed to the dialog; if building or showing it throws, the
            // loading view is hidden here instead.
            noticeDialog = new PublicNoticeDialog.Builder()
                    .setNotice(notice)
                    .setPopup(loadingView)
                    .setListener(new PublicNoticeDialog.NoticeListener() {
                        @Override
                        public void onOpenNow(DialogFragment d, PublishNotice notice) {
                            // Only a non-empty URL opens the web page; otherwise the button does
                            // nothing.
                            if (notice != null && !StringUtils.isEmpty(notice.getUrl())) {
                                openNoticeUrl(notice.getUrl());
                            }
                        }

                        @Override
                        public void onClose(DialogFragment d) {
                        }
                    })
                    .show(activity);
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    // 拉取公告
    private void fetchNotice() {
        // Reset before every request. A null api means init was not called or release already ran,
        // and the method returns without hiding the loading view.
        noticeLoaded = false;

        if (api == null) {
            return;
        }

        PublicNoticeManager manager = this;

        api.getSystemNotice()
                .subscribeOn(Schedulers.io())
                .filter(result -> manager.shouldShowNotice(result))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<PublishNotice>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addFetchDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResult<PublishNotice> result) {
                        noticeLoaded = true;

                        log("公告", result);

                        onNoticeFetched(result.getData());
                    }

                    @Override
                    public void onError(Throwable error) {
                        log("getRemoteConfig onError", error);

                        error.printStackTrace();

                        if (callback != null) {
                            callback.onNoticeError(error.getMessage());
                        }

                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // Completion without any onNext means the notice was filtered out, so the
                        // loading view is hidden here.
                        if (!noticeLoaded) {
                            hideLoading();
                        }
                    }
                });
    }

    // 公告拉取完成
    private void onNoticeFetched(PublishNotice notice) {
        try {
            // A second notice arriving before refresh is logged and ignored, so the dialog is not
            // shown twice.
            if (this.notice != null) {
                log("getServiceConfigSuccess");
                return;
            }

            this.notice = notice;

            if (notice != null) {
                if (callback != null) {
                    callback.onNoticeLoaded(notice);
                }

                showNotice(notice);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 判断是否可以展示公告
    private boolean shouldShowNotice(BaseResult<PublishNotice> result) {

        // Requires a successful result with data and non-empty content before the type is checked.
        boolean canShow = StringUtils.hasSuccessData(result);
        if (canShow) {
            canShow = canShow && !StringUtils.isEmpty(result.getData().getContent());
        }

        if (canShow) {
            if (result.getData().getType() == PublishNoticeType.EveryTime.getValue()) {
                return true;
            }

            if (result.getData().getType() == PublishNoticeType.OnceADay.getValue()) {
                final String today = DateUtils.todayCompact();
                // The date is checked, then saved every time: the first OnceADay check for a
                // todayCompact value returns true and records it, and later checks with the same
                // value return false.
                canShow = !noticeStore.isNoticeShownDate(today);
                noticeStore.saveNoticeShownDate(today);
            } else {
                canShow = false;
            }
        }

        return canShow;
    }

    // 隐藏加载
    public void hideLoading() {
        if (loadingView == null) {
            return;
        }
        loadingView.hide();
    }

    // 重新拉取公告
    public void refresh() {
        this.notice = null;
        this.fetchNotice();
    }

    // 初始化
    public void init(FragmentActivity activity, NoticeListener callback) {
        this.callback = callback;
        this.activity = activity;
        // A new SettingsStore and a new MovieApi built on apiUrl2 are created on each init.
        this.noticeStore = new SettingsStore(activity);
        this.api = new MovieApi(ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2));
    }

    // 打开公告 URL
    public void openNoticeUrl(String noticeUrl) {
        if (activity == null) {
            return;
        }

        WebViewActivity.start(activity, noticeUrl);
    }

    // 释放资源
    public void release() {
        // Clearing disposes the in-flight request, so its callbacks do not run after the
        // references below are set to null.
        cancelNoticeRequests();
        cancelFetchRequests();
        this.callback = null;
        this.activity = null;
        this.noticeStore = null;
        this.api = null;
    }

    private void addFetchDisposable(Disposable disposable) {
        this.fetchDisposables.add(disposable);
    }

    private void cancelNoticeRequests() {
        this.noticeDisposables.clear();
    }

    private void cancelFetchRequests() {
        this.fetchDisposables.clear();
    }

    public void log(Object... objects) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), objects);
    }

    public void setLoadingView(PanelHider loadingView) {
        this.loadingView = loadingView;
    }
}
