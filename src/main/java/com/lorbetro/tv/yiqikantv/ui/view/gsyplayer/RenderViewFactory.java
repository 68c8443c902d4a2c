package com.lorbetro.tv.yiqikantv.ui.view.gsyplayer;

import android.content.Context;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.render.view.GSYSurfaceView;
import com.shuyu.gsyvideoplayer.render.view.GSYTextureView;
import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

import q9.c_2;

public class RenderViewFactory extends n9.a_2 {
    /**
     * 初始化显示
     */
    public void initRender(Context context, ViewGroup viewContainer, int rotate, c_2 videoSizeParams, MeasureHelper.MeasureFormVideoParamsListener mGsyVideoGLViewCallBack, ConfigStore.Listener mGsyTextureViewCallBack, GSYVideoGLView.c_2 mCallback2, float[] mMatrixGL, p9.a_2 mRenderer, int mRenderType) {
        // Render type 1 creates a GSYSurfaceView and 2 a GSYVideoGLView. Any other type creates
        // GSYTextureView2 when a ConfigStore listener is given, and otherwise GSYTextureView with
        // the measure listener. The created view is stored in a.
        if (GSYVideoType.getRenderType() == 1) {
            a = GSYSurfaceView.e(context, viewContainer, rotate, videoSizeParams, mGsyVideoGLViewCallBack);
        } else if (GSYVideoType.getRenderType() == 2) {
            a = GSYVideoGLView.e(context, viewContainer, rotate, videoSizeParams, mGsyVideoGLViewCallBack, mCallback2, mMatrixGL, mRenderer, mRenderType);
        } else if (mGsyTextureViewCallBack != null) {
            a = GSYTextureView2.e(context, viewContainer, rotate, videoSizeParams, mGsyTextureViewCallBack);
        } else {
            a = GSYTextureView.e(context, viewContainer, rotate, videoSizeParams, mGsyVideoGLViewCallBack);
        }
    }
}
