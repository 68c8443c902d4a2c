/*
 * Extends the GSY render view holder so the player can choose a surface, GL or texture view,
 * including the GSYTextureView2 variant that reports to a ConfigStore listener. The player's
 * addTextureView creates one and keeps it as mTextureView.
 */
package com.lorbetro.tv.yiqikantv.ui.view.gsyplayer;

import android.content.Context;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.render.GSYRenderView;
import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender;
import com.shuyu.gsyvideoplayer.render.view.GSYSurfaceView;
import com.shuyu.gsyvideoplayer.render.view.GSYTextureView;
import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;

public class RenderViewFactory extends GSYRenderView {
    /**
     * 初始化显示
     */
    public void initRender(Context context, ViewGroup viewContainer, int rotate, IGSYSurfaceListener videoSizeParams, MeasureHelper.MeasureFormVideoParamsListener mGsyVideoGLViewCallBack, ConfigStore.Listener mGsyTextureViewCallBack, GSYVideoGLView.ShaderInterface mCallback2, float[] mMatrixGL, GSYVideoGLViewBaseRender mRenderer, int mRenderType) {
        // Render type 1 creates a GSYSurfaceView and 2 a GSYVideoGLView. Any other type creates
        // GSYTextureView2 when a ConfigStore listener is given, and otherwise GSYTextureView with
        // the measure listener. The created view is stored in mShowView.
        if (GSYVideoType.getRenderType() == 1) {
            // The global GSYVideoType render type picks the branch, not the mRenderType parameter,
            // which only reaches the GL view.
            mShowView = GSYSurfaceView.addSurfaceView(context, viewContainer, rotate, videoSizeParams, mGsyVideoGLViewCallBack);
        } else if (GSYVideoType.getRenderType() == 2) {
            mShowView = GSYVideoGLView.addGLView(context, viewContainer, rotate, videoSizeParams, mGsyVideoGLViewCallBack, mCallback2, mMatrixGL, mRenderer, mRenderType);
        } else if (mGsyTextureViewCallBack != null) {
            // The player passes itself as this listener, so texture rendering from the player
            // takes this branch.
            mShowView = GSYTextureView2.addTextureView(context, viewContainer, rotate, videoSizeParams, mGsyTextureViewCallBack);
        } else {
            mShowView = GSYTextureView.addTextureView(context, viewContainer, rotate, videoSizeParams, mGsyVideoGLViewCallBack);
        }
    }
}
