package ui.playback;

import app.base.BasePresenter;

/**
 * Countdown that ends by calling the view's hideAd(). It is restarted by user seek activity.
 */
public interface AdCountdownPresenter extends BasePresenter {

    /**
     * 开始倒计时
     */
    void startCountdown();

    /**
     * 取消倒计时
     */
    void cancelCountdown();

    /**
     * 进度条进度改变
     * @param Pi_progress 进度
     * @param Pb_visible 是否由用户触发
     */
    void onAdStateChanged(int Pi_progress, boolean Pb_visible);
}
