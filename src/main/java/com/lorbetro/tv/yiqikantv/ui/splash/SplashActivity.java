/*
 * Runs the launch screen: each start checks write-storage permission and, once it is granted,
 * starts the shared ConfigLoader, whose listener reports loading visibility, a loaded config or a
 * network failure. A usable config makes AdManager request a splash ad, which is shown with a
 * one-second countdown driven on the main thread. The countdown, the ad-finished callback, key
 * presses and clicks all end in goToMain, which opens the next screen once and finishes. A network
 * failure instead shows a self-check report with retry and exit buttons. The flags hasJumped,
 * isForeground and isFirstStart, plus splashAd and countdown, are the state these paths share.
 */
package com.lorbetro.tv.yiqikantv.ui.splash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.util.StringUtils;

import app.dialog.IosAlertDialogFragment;
import dialog.IosAlertDialog;

import app.dialog2.ThrottledClickListener;

import core.AdManager;
import app.movie.core.BuildModeHelper;

import app.config.ConfigLoader;
import app.config.LottieAnimationHelper;
import app.config.UserManager;

import callback.ServiceStateListener;
import callback.SplashAdListener;

import common.ImageLoader;

import app.config.SettingsStore;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.bean.ConfigBean;
import com.lorbetro.tv.yiqikantv.mode.ServiceItem;
import com.lorbetro.tv.yiqikantv.mode.result.DomainListResult;
import com.lorbetro.tv.yiqikantv.mode.result.DomainListResultItem;
import com.lorbetro.tv.yiqikantv.ui.base.BaseLoginLoadingActivity;
import com.lorbetro.tv.yiqikantv.ui.main.TVMainActivity;
import com.jaltetor.tv.movie.activity.editconfig.EditConfigActivity;
import com.jaltetor.tv.movie.activity.index.MovieIndexActivity;
import com.jaltetor.tv.movie.activity.webview.MovieWebViewActivity;
import com.jaltetor.tv.movie.model.enums.LastPlayModelType;
import com.jaltetor.tv.movie.model.result.SplashAdItemResult;
import com.jaltetor.tv.television.all.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SplashActivity extends BaseLoginLoadingActivity {

    /**
     * Printed as the software version line of the network self-check report; it is a fixed string,
     * not read from the installed package.
     */
    private static final String _appVersion = "2.3.2";
    private ImageView logoImage;
    private TextView logoText;
    private LottieAnimationView loadingAnimation;
    private TextView loadingText;
    private SimpleDraweeView adImage;
    private TextView countdownText;
    private ImageView pressTipsImage;
    private SettingsStore settingsStore;
    //网络失败时记录所有需要验证的apiUrlList
    private ArrayList<String> failedUrlList = new ArrayList<>();
    /**
     * Plain-text copy of the last self-check report; cleared at the start of each build and set
     * only when the build completes without an exception.
     */
    private String networkCheckMessage = null;


    /**
     * Registered with ConfigLoader in initData; each callback just relays to this activity's own
     * handlers.
     */
    private ServiceStateListener serviceStateListener = new ServiceStateListener() {
        @Override
        public void onServiceSelected(boolean result, ServiceItem defaultItem, ServiceItem failItem) {
            logLifecycle("showRetryDialog", failItem);
            showNetworkErrorDialog(result, defaultItem, failItem);
        }

        @Override
        public void onToggled(boolean loadingVisible) {
            setLoadingVisible(loadingVisible);
        }

        @Override
        public void onConfigLoaded(ConfigBean configBean) {
            handleConfig(configBean);
        }
    };
    /**
     * Guards goToMain so the next screen is started only once, even though the countdown, the
     * ad-finished callback, skips and errors can each call it.
     */
    private boolean hasJumped = false;
    /**
     * True until the first onStop, so only the first onStart may prompt for permission; later
     * starts, such as returning from system settings, re-check silently.
     */
    private boolean isFirstStart = true;
    /**
     * Cleared in onPause and set in onResume; the auto-skip countdown leaves only while this is
     * true, so a paused screen waits for a tick after resuming.
     */
    private boolean isForeground = true;
    private SplashAdItemResult splashAd = null;
    /**
     * Seconds left on the ad, seeded from getTime() in showAd and lowered by one on each tick; it
     * may go below zero while the ticks continue.
     */
    private int countdown = 0;
    private Disposable countdownDisposable = null;
    private SplashAdListener splashAdListener = new SplashAdListener() {
        @Override
        public void onSplashAdLoaded(SplashAdItemResult adItem) {
            setLoadingVisible(false);
            loadAd(adItem);
        }

        @Override
        public void onSplashAdFinished() {
            goToMain();
        }
    };
    /**
     * Time of the last accepted right-key press from elapsedRealtime; -1 means none yet.
     */
    private long lastRightKeyTime = -1;

    /**
     * Calls from a thread other than the main one are dropped without effect, because views may
     * only be changed on the UI thread.
     */
    private void setLoadingVisible(boolean visible) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        loadingAnimation.setVisibility(visible ? View.VISIBLE : View.GONE);
        loadingText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Any earlier countdown is disposed first so only one interval runs. The first tick comes
     * after one second and the interval never completes by itself. For an auto-skip ad with
     * getTime() = 3, tick one gives 2 and tick two gives 1, which leaves after about two seconds.
     */
    private void startCountdown(final SplashAdItemResult adItem) {
        disposeCountdown();
        Observable.interval(1000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                // A failing timer goes straight to the next screen so the splash cannot stall.
                e.printStackTrace();
                goToMain();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                countdownDisposable = disposable;
                // Kept for disposeCountdown and also passed to addDestroySubscription.
                addDestroySubscription(disposable);
            }

            @Override
            public void onNext(Long item) {
                countdown -= 1;
                updateCountdownText(adItem);
                if (countdown <= 1 && isForeground && StringUtils.isTrueFlag(adItem.getIsAutoSkip())) {
                    goToMain();
                }

            }
        });
    }

    /**
     * Only ads with a link address get the animated hint. The cast requires
     * ad_tv_splash_click_cover to be an animation drawable.
     */
    private void showPressTips(SplashAdItemResult adItem) {
        if (adItem == null) {
            return;
        }
        if (StringUtils.isEmpty(adItem.getLinkAddress())) {
            return;
        }
        pressTipsImage.setVisibility(View.VISIBLE);
        pressTipsImage.setImageResource(R.drawable.ad_tv_splash_click_cover);
        AnimationDrawable animationDrawable = (AnimationDrawable) pressTipsImage.getDrawable();
        animationDrawable.start();
    }

    /**
     * Adds every API URL from the domain list to failedUrlList, but only when failItem has no
     * apiUrlItem. A null item, a missing domain result or an empty list adds nothing.
     */
    private void collectApiUrls(ServiceItem failItem) {
        if (failItem == null) {
            return;
        }
        if (failItem.apiUrlItem != null) {
            return;
        }
        if (failItem.domainListResult == null) {
            return;
        }
        if (StringUtils.isListEmpty(failItem.domainListResult.getApiUrlList())) {
            return;
        }
        for (DomainListResultItem listResultItem : failItem.domainListResult.getApiUrlList()) {
            failedUrlList.add(listResultItem.getUrl());
        }
    }

    /**
     * Appends "title检查: result". The failed result is colored red by measuring back from the
     * builder's end before the newline is added. With title "apiUrlList" and false, the last three
     * characters, 未通过, turn red.
     */
    private void appendCheckResult(SpannableStringBuilder sBuilder, String title, boolean isSuccess) {
        sBuilder.append(title).append("检查: ");
        String message = getCheckResultText(isSuccess);
        sBuilder.append(message);
        if (!isSuccess) {
            sBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), sBuilder.length() - message.length(), sBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        sBuilder.append("\n");
    }

    /**
     * Does nothing when no countdown was started or it is already disposed, so it may be called
     * repeatedly.
     */
    private void disposeCountdown() {
        if (countdownDisposable == null) {
            return;
        }
        if (countdownDisposable.isDisposed()) {
            return;
        }
        countdownDisposable.dispose();
    }

    /**
     * isSkip allows leaving at any time. Auto-skip ads ignore manual skips. Otherwise a skip works
     * only once countdown is zero or below: with getTime() = 3 that is after the third tick, about 3
     * s.
     */
    private void skipAd() {
        // Before showAd stores an ad, skip requests from the key or the countdown text do nothing.
        if (splashAd == null) {
            return;
        }
        if (StringUtils.isTrueFlag(splashAd.getIsSkip())) {
            goToMain();
            return;
        }
        if (StringUtils.isTrueFlag(splashAd.getIsAutoSkip())) {
            return;
        }
        if (countdown <= 0) {
            goToMain();
        }
    }

    /**
     * Rebuilds the self-check report from scratch, clearing failedUrlList and networkCheckMessage
     * first. Lines after the fixed header depend on failItem.getErrorType(), and the thresholds
     * add up. Type 1 marks the domain-list check failed and records failItem.url. Higher types
     * pass that line with the item's index, then type 2 and up may report a missing apiUrlList,
     * type 3 and up adds the apiUrlList result and collects its URLs, and type 4 and up marks
     * configGet failed. Any exception, such as a null defaultItem, returns the partial text and
     * leaves networkCheckMessage null.
     */
    private SpannableStringBuilder buildNetworkCheckMessage(boolean networkResult, ServiceItem defaultItem, ServiceItem failItem) {
        failedUrlList.clear();
        networkCheckMessage = null;
        SpannableStringBuilder sBuilder = new SpannableStringBuilder();
        try {
            sBuilder.append(getString(R.string.tip_network_error)).append("\n\n");
            sBuilder.append("网络自检结果:").append("\n");
            sBuilder.append("软件版本: ").append(_appVersion).append("\n");
            sBuilder.append("网络检查: ");
            sBuilder.append(getCheckResultText(networkResult));
            if (!networkResult) {
                // The red span covers exactly the three characters of the failed text.
                sBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), sBuilder.length() - getCheckResultText(false).length(), sBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            sBuilder.append("\n");
            sBuilder.append("BD线路检查: ");
            sBuilder.append(getCheckResultText(defaultItem.isRequestSuccess));
            if (!defaultItem.isRequestSuccess) {
                sBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), sBuilder.length() - getCheckResultText(false).length(), sBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The span's end is exclusive, so this error text, appended after it, stays
                // uncolored.
                sBuilder.append("(").append(StringUtils.nullToEmpty(defaultItem.getErrorMessage())).append(")");
            }
            sBuilder.append("\n");

            if (failItem != null) {
                // Type 1 means the domain-list request itself failed, so the requested URL joins
                // failedUrlList.
                if (failItem.getErrorType() == 1) {
                    sBuilder.append("getCheckDomainList检查: ");
                    sBuilder.append(getCheckResultText(false));
                    sBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), sBuilder.length() - getCheckResultText(false).length(), sBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    sBuilder.append("\n");
                    failedUrlList.add(failItem.url);
                } else {
                    sBuilder.append("getCheckDomainList线路").append(String.valueOf(failItem.getIndex())).append("检查: ");
                    sBuilder.append(getCheckResultText(true));
                    sBuilder.append("\n");
                }

                // An apiUrlList line appears only when a domain result exists but its list is
                // empty; a null result adds no line here.
                if (failItem.getErrorType() >= 2) {
                    String errorMessage = null;
                    DomainListResult domainListResult = failItem.domainListResult;
                    if (domainListResult != null
                            && StringUtils.isListEmpty(domainListResult.getApiUrlList())) {
                        errorMessage = "apiUrlList";
                    }
                    if (!StringUtils.isEmpty(errorMessage)) {
                        sBuilder.append(errorMessage).append("检查: ");
                        sBuilder.append("不存在");
                        // The literal 3 matches the length of 不存在, so only that word is colored.
                        sBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), sBuilder.length() - 3, sBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        sBuilder.append("\n");
                    }
                }
                if (failItem.getErrorType() >= 3) {
                    appendCheckResult(sBuilder, "apiUrlList", failItem.apiUrlItem != null);
                    collectApiUrls(failItem);
                }
                if (failItem.getErrorType() >= 4) {
                    sBuilder.append("configGet检查: ");
                    sBuilder.append(getCheckResultText(false));
                    sBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), sBuilder.length() - getCheckResultText(false).length(), sBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    sBuilder.append("\n");
                }
            }

            networkCheckMessage = sBuilder.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return sBuilder;
    }

    /**
     * Registers the listener but does not start loading. onCreate runs before onStart, so the
     * listener is in place before checkStoragePermission can call startConfigLoad.
     */
    private void initData() {
        this.settingsStore = new SettingsStore(MyApplication.getAppContext());
        UserManager.getInstance().refreshUser();
        ConfigLoader.getInstance().setListener(this.serviceStateListener);
    }

    /**
     * The Lottie animation starts playing but is hidden until ConfigLoader or handleConfig asks
     * for the loading state.
     */
    private void initView() {
        logoImage = findViewById(R.id.image_logo);
        logoText = findViewById(R.id.text_logo);
        loadingAnimation = findViewById(R.id.animation_loading);
        loadingText = findViewById(R.id.splash_loading_text);
        adImage = findViewById(R.id.ad_image);
        countdownText = findViewById(R.id.textView_countdown);
        pressTipsImage = findViewById(R.id.textView_press_tips);
        LottieAnimationHelper.getInstance().playLoadingAnimation(loadingAnimation);
        setLoadingVisible(false);

    }

    private void openLink(String path) {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        try {
            MovieWebViewActivity.start(this, path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two texts differ in length (2 and 3 characters), which is why the red spans measure the
     * failed text.
     */
    private String getCheckResultText(boolean boolean1) {
        return boolean1 ? "通过" : "未通过";
    }

    private void startConfigLoad() {
        ConfigLoader.getInstance().start();
    }

    private void onAdImageClick(View v) {
        openAdLink();
    }

    private void onCountdownClick(View v) {
        skipAd();
    }

    private void onPermissionDialogCancel(DialogFragment f) {
        finish();
    }

    private void onPermissionRequestCancel(DialogFragment f) {
        finish();
    }

    /**
     * Request code 7 is the one handled in onRequestPermissionsResult.
     */
    private void requestStoragePermission(DialogFragment f) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 7);
    }

    /**
     * Cancelling the network dialog exits the whole app, not just this screen.
     */
    private void onNetworkDialogCancel(DialogFragment f) {
        finishAndExit();
    }

    /**
     * Retry restarts the same ConfigLoader run; its outcome comes back through
     * serviceStateListener again.
     */
    private void onRetryClick(DialogFragment f) {
        ConfigLoader.getInstance().start();
        showProgress();
    }

    private void openAdLink() {
        if (splashAd == null) {
            return;
        }
        openLink(splashAd.getLinkAddress());
    }

    /**
     * A single right press reaches this method twice, from dispatchKeyEvent and from onKeyDown,
     * and the 300 ms window drops the second call. Skipping applies only while the countdown text
     * is on screen, which means an ad is shown.
     */
    private void onRightKey() {
        // ignore repeated presses within 300 ms
        long l = SystemClock.elapsedRealtime();
        if (lastRightKeyTime != -1 && l - lastRightKeyTime < 300) {
            return;
        }
        lastRightKeyTime = l;
        if (countdownText.isShown()) {
            skipAd();
        }
    }

    /**
     * With permission granted, loading starts. Without it, a prompt appears only when boolean1 is
     * true; otherwise the method returns and nothing loads.
     */
    private void checkStoragePermission(boolean boolean1) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            if (boolean1) {
                showPermissionRequestDialog();
            }
            return;
        }
        startConfigLoad();
    }

    /**
     * At zero or below, the jump_ad text is shown with characters 2 to 4 colored, which needs at
     * least four characters. Otherwise the span covers the number just before the last character.
     * For countdown 12 in a ten-character message, it runs from 10 - 2 - 1 = 7 up to 9, coloring
     * indices 7 and 8. Skippable ads also color characters 2 to 4.
     */
    private void updateCountdownText(final SplashAdItemResult adItem) {
        if (countdown <= 0) {
            String message = getString(R.string.jump_ad);
            SpannableStringBuilder sBuilder = new SpannableStringBuilder(message);
            sBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ornament_color)), 2, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            countdownText.setText(sBuilder);
            return;
        }

        String reduceCount = String.valueOf(countdown);
        String message = getString(R.string.jump_ad_with_second, countdown);
        SpannableStringBuilder sBuilder = new SpannableStringBuilder(message);
        sBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ornament_color)), message.length() - reduceCount.length() - 1, message.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        if (StringUtils.isTrueFlag(adItem.getIsSkip())) {
            sBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ornament_color)), 2, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            countdownText.setText(sBuilder);
            return;
        }
        countdownText.setText(sBuilder);
    }

    /**
     * Stores the ad for skipAd and openAdLink and seeds the countdown before the first draw.
     * Countdown clicks go through ThrottledClickListener, while ad-image clicks do not.
     */
    private void showAd(SplashAdItemResult adItem) {
        splashAd = adItem;
        countdown = adItem.getTime();
        showPressTips(adItem);
        countdownText.setVisibility(View.VISIBLE);
        updateCountdownText(adItem);
        ImageLoader.loadWithGrayPlaceholder(adImage, adItem.getPic());
        adImage.setOnClickListener(v -> onAdImageClick(v));
        countdownText.setOnClickListener(new ThrottledClickListener(v -> onCountdownClick(v)));
    }

    /**
     * Neither failure branch navigates; the splash stays on its toast. A usable config shows
     * loading and resets AdManager before setting the listener and requesting, and the result
     * arrives through splashAdListener.
     */
    private void handleConfig(ConfigBean configBean) {
        if (configBean == null) {
            showToastById(R.string.tip_network_error);
            return;
        }
        if (StringUtils.isEmpty(configBean.getApiUrl3())) {
            showToastById(R.string.config_erro_msg);
            return;
        }

        setLoadingVisible(true);
        AdManager.getInstance().reset();
        AdManager.getInstance().setListener(splashAdListener);
        AdManager.getInstance().requestSplashAd();
    }

    /**
     * Makes a round trip through the io scheduler so showAd and startCountdown run on the main
     * thread. just("") emits one item and then completes, so the work sits in onComplete.
     */
    private void loadAd(final SplashAdItemResult splashAdItemResult) {
        Observable.just("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onComplete() {

                showAd(splashAdItemResult);
                startCountdown(splashAdItemResult);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDestroySubscription(disposable);
            }


            @Override
            public void onNext(String str) {

            }

        });
    }

    /**
     * Non-cancelable. With useJump the positive button opens app settings; otherwise it re-checks
     * with prompting on, which leads to showPermissionRequestDialog and a new request. Cancel
     * finishes the splash.
     */
    private void showPermissionDialog(final boolean useJump) {
        new IosAlertDialogFragment.IosAlertDialogBuilder().setTitle(getString(R.string.alert_dialog_title_tips))
                .setCancelable2(false)
                .setMessage(useJump ? getString(R.string.need_write_external_storage_permissions_setting) : getString(R.string.need_write_external_storage_permissions))
                .setNegativeButton(getString(R.string.alert_dialog_cancel), f -> onPermissionDialogCancel(f))
                .setPositiveButton(getString(R.string.alert_dialog_positive), new IosAlertDialogFragment.IosPositiveListener() {
                    @Override
                    public void onPositiveClick(DialogFragment f) {
                        if (useJump) {
                            openAppSettings();
                        } else {
                            checkStoragePermission(true);
                        }
                    }
                })
                .show(this);
    }

    /**
     * Its positive button issues the system permission request; cancelling finishes the splash.
     */
    private void showPermissionRequestDialog() {
        new IosAlertDialogFragment.IosAlertDialogBuilder().setCancelable2(false)
                .setTitle(getString(R.string.alert_dialog_title_tips))
                .setMessage(getString(R.string.we_need_write_external_storage_permissions_setting))
                .setNegativeButton(getString(R.string.alert_dialog_cancel), f -> onPermissionRequestCancel(f))
                .setPositiveButton(getString(R.string.alert_dialog_positive), f -> requestStoragePermission(f)).show(this);
    }

    /**
     * The report is rebuilt on each failure, which also refills failedUrlList. The dialog cannot
     * be dismissed without choosing retry or cancel.
     */
    public void showNetworkErrorDialog(boolean isSuccess, ServiceItem defaultItem, ServiceItem errorItem) {
        new IosAlertDialog.Builder().setTitle(getString(R.string.alert_dialog_title_tips)).setMessage(buildNetworkCheckMessage(isSuccess, defaultItem, errorItem)).setGravity(Gravity.START)
                .setNegativeButton(getString(R.string.title_bar_cancel), f -> onNetworkDialogCancel(f))
                .setPositiveButton(getString(R.string.retry), f -> onRetryClick(f))
                .setCancelable3(false).show(this);
    }

    /**
     * Opens this package's system details page. On return, onStart re-checks without prompting, so
     * a newly granted permission starts loading.
     */
    public void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Handles the right key before normal dispatch and still passes the event on, so onKeyDown
     * sees it too; the debounce in onRightKey absorbs the duplicate.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        logLifecycle("xxxxx dispatchKeyEvent = " + event.getKeyCode());
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            logLifecycle("dispatchKeyEvent KeyEvent.KEYCODE_ENTER ------ ", event.getRepeatCount(), event.isTracking());
            onRightKey();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The countdown is disposed before the hasJumped check, so even a repeated call stops the
     * ticks. Dev builds with the edit-config flag open EditConfigActivity. Otherwise the stored
     * last-play type decides, and a type other than Movies or TV launches nothing, yet the splash
     * still finishes.
     */
    public void goToMain() {
        disposeCountdown();
        if (hasJumped) {
            return;
        }
        hasJumped = true;
        logLifecycle("0000000 intentToMainActivity 000000");
        if (BuildModeHelper.getInstance().isDevBuild() && new SettingsStore(this).isShowEditConfig()) {
            EditConfigActivity.start(this);
        } else {
            LastPlayModelType type = settingsStore.getLastPlayModelType();
            switch (type) {
                case Movies:
                    MovieIndexActivity.start(this);
                    break;
                case TV:
                    TVMainActivity.launch(this);
                    break;
            }
        }
        finish();
    }

    /**
     * Finishes this screen and then asks the application to exit entirely.
     */
    public void finishAndExit() {
        finish();
        MyApplication.getInstance().exitApp();
    }

    /**
     * Back leaves the app entirely rather than just closing the splash.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MyApplication.getInstance().exitApp();
    }

    /**
     * When launched into a task that already exists (brought to front, or not the task root), the
     * splash finishes at once so the existing stack is shown. The early return skips view and data
     * setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0 || !isTaskRoot()) {
            logLifecycle("极少数情况app在后台时打开会进入启动页，而不是直接进入后台的任务栈，");
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        initView();
        initData();
    }

    /**
     * Releases the shared loader and ad manager that this screen set listeners on.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ConfigLoader.getInstance().reset();
        AdManager.getInstance().destroy();
    }

    /**
     * Center, space and enter open the ad link and still fall through to the default handling;
     * openLink ignores ads without a link. The right key is consumed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            logLifecycle("keyCode = " + keyCode);
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_SPACE:
                case KeyEvent.KEYCODE_ENTER:
                    logLifecycle("onKeyDown KeyEvent.KEYCODE_ENTER ------ ", event.getRepeatCount(), event.isTracking());
                    openAdLink();
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    logLifecycle("right--->");
                    onRightKey();
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
        logLifecycle("hhhhhhh onPause");
    }

    /**
     * Empty grants, as from a cancelled request, count as a denial. If a rationale is still
     * allowed, the explanation dialog asks again; otherwise the user is sent to settings.
     */
    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grants) {
        super.onRequestPermissionsResult(code, permissions, grants);
        switch (code) {
            case 7:
                if (grants.length > 0 && grants[0] == PackageManager.PERMISSION_GRANTED) {
                    startConfigLoad();
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        logLifecycle("给用于予以权限解释, 对于已经拒绝过的情况，先提示申请理由，再进行申请");
                        showPermissionDialog(false);
                    } else {
                        logLifecycle("用户勾选了不再提醒，引导用户进入设置界面进行开启权限");
                        showPermissionDialog(true);
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        logLifecycle("hhhhhhh onResume");
    }

    /**
     * Runs on every start, so returning from settings re-checks the permission.
     */
    @Override
    protected void onStart() {
        super.onStart();
        checkStoragePermission(isFirstStart);
    }

    /**
     * After the first stop, later starts no longer prompt automatically.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isFirstStart = false;
    }
}
