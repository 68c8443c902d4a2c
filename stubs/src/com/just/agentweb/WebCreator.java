/*
 * Stand-in for AgentWeb's WebCreator (com.just.agentweb), written from the app's calls: gives the
 * WebView that AgentWeb created.
 */
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {

    WebView getWebView();
}
