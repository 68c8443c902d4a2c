/*
 * Stand-in for AgentWeb's WebLifeCycle (com.just.agentweb), written from the app's calls: passes the
 * activity's pause/resume/destroy on to the WebView.
 */
package com.just.agentweb;

public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
