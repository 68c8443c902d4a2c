/*
 * Hosts a single web page in an AgentWeb view inside the container layout, under a toolbar whose
 * title follows the page. Callers open it through start, which passes the address as the "url"
 * extra. onCreate binds the views, reads that extra and hands it to loadUrl, and the toolbar's
 * navigation button finishes the activity.
 */
package com.lorbetro.tv.yiqikantv.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.jaltetor.tv.television.all.R;

@Deprecated
public class WebViewActivity extends AppCompatActivity {
    private LinearLayout container;
    protected AgentWeb agentWeb;

    private Toolbar toolbar;
    private TextView titleView;

    /**
     * Holds the address read from the launch intent. start and onCreate must use the same "url"
     * key, or this field ends up null.
     */
    private String url;

    private void initViews() {
        container = (LinearLayout) findViewById(R.id.container);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.toolbar_title);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The static entry point: it packs the address under the key that onCreate reads back.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // initViews must run before loadUrl, because the web view is attached to container and the
        // page callbacks write to titleView, and both are set in initViews.
        if (getIntent() != null) {
            initViews();
            url = getIntent().getStringExtra("url");
            loadUrl(url);
        }
    }

    /**
     * The web view fills container. The title bar first
     * shows the address when a page starts loading, then switches to the page title once it
     * arrives.
     */
    protected void loadUrl(String url) {
        // The AgentWeb instance is kept in a protected field, so subclasses, which can also
        // override loadUrl, can reach it after loading starts.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // Runs for every page load in this view, including links followed inside
                        // it, so the title resets to the new address each time before the page
                        // title arrives.
                        titleView.setText(url);
                    }
                })
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        titleView.setText(title);
                    }
                })

                .createAgentWeb()
                .ready()
                .go(url);
    }
}
