/*
 * Shows the web page named by the web_address intent extra in an AgentWeb view placed inside the
 * layout_content frame. start() packs the address into the intent. onCreate builds the presenter
 * from a SettingsStore and a MovieApi over the apiUrl2 service, finds the frame, then loads the
 * page; loadWebAddress relies on that order because it needs contentLayout. onStop and onDestroy
 * forward to the presenter, and onDestroy also destroys the AgentWeb instance when one was
 * created.
 */
package com.jaltetor.tv.movie.activity.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.base.BaseFragment;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.ui.base.BaseLoginLoadingActivity;
import com.just.agentweb.AgentWeb;
import com.jaltetor.tv.television.all.R;

import app.api.MovieApi;

import app.network.ApiService;
import app.network.ApiFactory;

import app.config.SettingsStore;

import contract.ActivityPresenter;
import contract.MovieWebPresenterImpl;
import contract.PresenterView;

import app.util.StringUtils;

public class MovieWebViewActivity extends BaseLoginLoadingActivity implements PresenterView, BaseFragment.FocusProvider {

    /**
     * Stays null when the address was empty, which is why onDestroy checks it before use.
     */
    private AgentWeb agentWeb;
    private FrameLayout contentLayout;
    private ActivityPresenter presenter;


    /**
     * A missing extra gives null, which is passed on unchanged to the empty check in
     * loadWebAddress.
     */
    private void loadAddressFromIntent() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("web_address");
        loadWebAddress(url);
    }

    private void initPresenter() {
        SettingsStore settingsStore = new SettingsStore(getActivity2());
        ApiService apiService = ApiFactory.createApi(MyApplication.getAppConfig().apiUrl2);
        MovieApi movieApi = new MovieApi(apiService);
        presenter = new MovieWebPresenterImpl(this, movieApi, settingsStore);
    }

    private void loadWebAddress(String url) {
        if(StringUtils.isEmpty(url)) return;
        // The web view fills contentLayout.
        AgentWeb agentWeb2 = AgentWeb.with(this)
                .setAgentWebParent(contentLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
        this.agentWeb = agentWeb2;
        WebView webView = agentWeb2.getWebCreator().getWebView();
        // Posting defers the focus request to a later turn of the main thread's message queue,
        // after the freshly attached web view is in the hierarchy.
        webView.post(webView::requestFocus);
    }

    public static void start(Context context, String address) {
        Intent intent = new Intent(context, MovieWebViewActivity.class);
        intent.putExtra("web_address", address);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_web_view);
        initPresenter();
        initContentView();
        loadAddressFromIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is assigned in onCreate before this can run, so it needs no null check unless
        // setPresenter was given null.
        this.presenter.onDestroy();
        AgentWeb agentWeb2 = this.agentWeb;
        if (agentWeb2 != null) {
            agentWeb2.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.presenter.onStop();
    }

    private void initContentView() {
        this.contentLayout = findViewById(R.id.layout_content);
    }

    @Override
    public void setPresenter(ActivityPresenter presenter) {
        this.presenter = presenter;
    }
}
