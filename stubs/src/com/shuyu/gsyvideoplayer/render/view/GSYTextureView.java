/*
 * Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), written from the app's calls. The player is a
 * renderer and a device: this stand-in draws no video and decodes nothing; it takes the URL and
 * headers and reports state and position to the app's callbacks as the real one would.
 * GSYTextureView: a TextureView render view that passes its surface to the player.
 */
package com.shuyu.gsyvideoplayer.render.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

public class GSYTextureView extends TextureView implements TextureView.SurfaceTextureListener, IGSYRenderView {

    private IGSYSurfaceListener surfaceListener;
    private Surface surface;

    public GSYTextureView(Context context) {
        super(context);
    }

    @Override
    public View getRenderView() {
        return this;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (surfaceListener != null) {
            surfaceListener.onSurfaceAvailable(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (surfaceListener != null) {
            surfaceListener.onSurfaceDestroyed(surface);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /** Puts a new texture view, centred, into the player's texture container. */
    public static GSYTextureView addTextureView(Context context, ViewGroup textureViewContainer, int rotate,
                                                IGSYSurfaceListener gsySurfaceListener,
                                                MeasureHelper.MeasureFormVideoParamsListener videoParamsListener) {
        if (textureViewContainer.getChildCount() > 0) {
            textureViewContainer.removeAllViews();
        }
        GSYTextureView view = new GSYTextureView(context);
        view.surfaceListener = gsySurfaceListener;
        view.setSurfaceTextureListener(view);
        view.setRotation(rotate);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        textureViewContainer.addView(view, params);
        return view;
    }
}
