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
}
