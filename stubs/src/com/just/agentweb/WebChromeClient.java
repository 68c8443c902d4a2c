/*
 * Stand-in for AgentWeb's WebChromeClient (com.just.agentweb), written from the app's calls: the
 * client the app subclasses, handed on to android.webkit.WebChromeClient.
 */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
