package com.lorbetro.tv.yiqikantv.ui.view.gsyplayer;

import android.content.Context;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.render.view.GSYTextureView;
import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;

/**
 * Builds the texture render view for a player that implements ConfigStore.Listener.
 */
public class GSYTextureView2 {

    private GSYTextureView2() {
    }

    /**
     * Puts a new texture view into the container; the surface goes to surfaceListener and the view
     * measures itself from the player's video size.
     */
    public static GSYTextureView addTextureView(Context context, ViewGroup textureViewContainer, int rotate,
                                                IGSYSurfaceListener surfaceListener,
                                                ConfigStore.Listener videoParamsListener) {
        return GSYTextureView.addTextureView(context, textureViewContainer, rotate, surfaceListener, videoParamsListener);
    }
}
