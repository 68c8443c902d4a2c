/*
 * Shows a TV-style about screen with the app logo, a version row, and rows for the user agreement
 * and privacy policy. onCreate builds the presenter, binds the views and wires listeners, then
 * attaches the update manager and refreshes the presenter. Each row has a throttled click handler
 * plus a focus listener that redraws the shared focus border. The update-manager singleton is
 * configured and checked in initViews, attached in attachAndStart and released in onDestroy, so
 * those calls pair across the activity's lifetime.
 */
package com.jaltetor.tv.movie.activity.aboutus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseFragment;
import app.dialog2.ThrottledClickListener;
import app.config.AppUpdateManager;
import app.movie.core.BuildModeHelper;
import app.screen.Screen;
import app.screen.ScreenHost;
import app.screen.ScreenPresenter;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.ui.base.BaseLoginLoadingActivity;
import com.jaltetor.tv.movie.activity.webview.MovieWebViewActivity;
import com.jaltetor.tv.television.all.R;

import app.api.MovieApi;

import app.config.SettingsStore;

import app.network.ApiFactory;

/**
 * 关于我们界面
 */
public class MovieAboutUsActivity extends BaseLoginLoadingActivity implements ScreenHost, BaseFragment.FocusProvider {

    private ConstraintLayout layoutLogo;//logo布局
    private ImageView logoAppImage;//app logo图片
    private ImageView logoTextImage;//app logo文字图片
    private TextView appDescriptionView;//app描述

    private ConstraintLayout layoutVersion;//版本号
    private TextView titleView;//标题
    private TextView versionNameView;//软件版本号
    private ImageView versionImage;//软件版本号图片

    private ConstraintLayout layoutUserAgreement;//用户协议
    private TextView userAgreementNameView;//用户协议
    private ImageView userAgreementImage;//用户协议图片

    private ConstraintLayout layoutPrivacyPolicy;//隐私政策
    private TextView privacyPolicyNameView;//隐私政策
    private ImageView privacyPolicyImage;//隐私政策图片

    /**
     * Assigned by initPresenter or through setPresenter; onStop and onDestroy dereference it, so
     * it must be set before either runs.
     */
    private Screen presenter;

    /**
     * Starts a new instance with no extras; the screen reads nothing from the intent.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MovieAboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_about_us);
        // Must run before attachAndStart, which calls presenter.refresh(); initViews does not
        // touch the presenter.
        initPresenter();
        initViews();
        attachAndStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the version text on every resume; since the value is fixed, the result is the
        // same text each time.
        showVersionName();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenter teardown comes first, then the singleton is released to pair with the
        // attach(this) made in attachAndStart.
        presenter.onDestroy();
        AppUpdateManager.getInstance().release();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void setPresenter(Screen presenter) {
        this.presenter = presenter;
    }

    private void initPresenter() {
        // The API client is built from the config's apiUrl2, and settings are read through a store
        // created from getActivity2().
        presenter = new ScreenPresenter(this, new MovieApi(ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2)), new SettingsStore(getActivity2()));
    }

    private void initViews() {
        // Sets up the focus border that the three focus listeners below later update.
        initFocusBorder();
        titleView = findViewById(tv.danmaku.ijk.media.exo2.R.id.title);
        layoutLogo = findViewById(R.id.layout_logo);
        logoAppImage = findViewById(R.id.logo_app);
        logoTextImage = findViewById(R.id.logo_text);
        appDescriptionView = findViewById(R.id.app_description);

        layoutVersion = findViewById(R.id.layout_version);
        versionNameView = findViewById(R.id.version_name);
        versionImage = findViewById(R.id.version_image);
        layoutUserAgreement = findViewById(R.id.layout_user_agreement);
        userAgreementNameView = findViewById(R.id.user_agreement_name);
        userAgreementImage = findViewById(R.id.user_agreement_image);

        layoutPrivacyPolicy = findViewById(R.id.layout_privacy_policy);
        privacyPolicyNameView = findViewById(R.id.privacy_policy_name);
        privacyPolicyImage = findViewById(R.id.privacy_policy_image);

        // Sets the version text once during creation; onResume sets it again.
        showVersionName();
        logoTextImage.setImageDrawable(BuildModeHelper.getInstance().getPlaceholder(this));
        // A static method reference is enough here because the update check uses only the
        // singleton and no activity state.
        layoutVersion.setOnClickListener(new ThrottledClickListener(MovieAboutUsActivity::onUpdateClick));
        layoutVersion.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // hasFocus is ignored, so the border is updated on both focus gain and loss, with
                // a 1.1 scale and the chat_item_image_round corner radius.
                updateFocusBorder(v, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
            }
        });

        layoutUserAgreement.setOnClickListener(new ThrottledClickListener(this::onUserAgreementClick));
        layoutUserAgreement.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateFocusBorder(v, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
            }
        });

        layoutPrivacyPolicy.setOnClickListener(new ThrottledClickListener(this::onPrivacyPolicyClick));
        layoutPrivacyPolicy.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateFocusBorder(v, 1.1f, getResources().getDimension(R.dimen.chat_item_image_round));
            }
        });

        // The manager is flagged as used from this movie screen before the startup check runs with
        // false, unlike the true passed when the version row is clicked.
        AppUpdateManager.getInstance().setFromMovie(true);
        AppUpdateManager.getInstance().checkUpdate(false);
        // Posting defers the focus request until the view is attached and the current layout work
        // is done, so the version row starts with focus.
        layoutVersion.post(this::requestVersionFocus);
    }

    private void attachAndStart() {
        // Attaching happens after checkUpdate(false) was already issued in initViews.
        AppUpdateManager.getInstance().attach(this);
        presenter.refresh();
    }

    private void showVersionName() {
        // The version comes from the literal "2.3.2" formatted into the string resource, not from
        // package metadata.
        versionNameView.setText(getString(R.string.movie_version_name, "2.3.2"));
    }

    private static void onUpdateClick(View unused) {
        // Passing true marks this as a user-started check, in contrast to the silent check with
        // false at startup.
        AppUpdateManager.getInstance().checkUpdate(true);
    }

    private void onUserAgreementClick(View unused) {
        // The URL is read from the app config on each click and shown in MovieWebViewActivity.
        openWebPage(MyApplication.getAppConfig().userAgreement);
    }

    private void onPrivacyPolicyClick(View unused) {
        openWebPage(MyApplication.getAppConfig().privacyPolicy);
    }

    private void openWebPage(String url) {
        MovieWebViewActivity.start(this, url);
    }

    private void requestVersionFocus() {
        layoutVersion.requestFocus();
    }
}
