/*
 * Stand-in for AgentWeb's WebViewClient (com.just.agentweb), written from the app's calls: the
 * client the app subclasses, handed on to android.webkit.WebViewClient.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
