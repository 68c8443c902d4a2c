/*
 * Receives its presenter through onData and hides itself when the countdown ends.
 */
package ui.playback;

import app.base.DataCallback;

public interface AdCountdownView extends DataCallback<AdCountdownPresenter> {

    /**
     * 倒计时结束时隐藏
     */
    void hideAd();
}
