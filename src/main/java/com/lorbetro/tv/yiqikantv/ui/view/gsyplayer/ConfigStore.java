package com.lorbetro.tv.yiqikantv.ui.view.gsyplayer;

import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

/**
 * Callback types shared by the app's players and RenderViewFactory.
 */
public interface ConfigStore {

    /**
     * Implemented by a player that wants its texture render view built by GSYTextureView2; the
     * view asks it for the video size while measuring.
     */
    interface Listener extends MeasureHelper.MeasureFormVideoParamsListener {
    }

    /**
     * A Listener player that the sport operation panel drives: the "more", speed and sport
     * selection items it picks are handed on through these calls.
     */
    interface OperationPresenter extends Listener {
        void onSpeedChanged(int progress);

        void onSeekProgress(int seekProgress);

        void onSizeChanged(int height, int width);
    }
}
