/*
 * Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), written from the app's calls. The player is a
 * renderer and a device: this stand-in draws no video and decodes nothing; it takes the URL and
 * headers and reports state and position to the app's callbacks as the real one would.
 * GSYVideoGLView: a GLSurfaceView render view (for shader effects) that passes its surface to the
 * player. The stand-in sets no GL renderer, so it draws nothing.
 */
package com.shuyu.gsyvideoplayer.render.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender;
import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

public class GSYVideoGLView extends GLSurfaceView implements IGSYRenderView {

    /** The GL view takes the size the layout gives it. */
    public static final int MODE_LAYOUT_SIZE = 0;

    /** A shader effect for the GL view. */
    public interface ShaderInterface {
        String getShader(GLSurfaceView mGlSurfaceView);
    }

    private IGSYSurfaceListener surfaceListener;

    public GSYVideoGLView(Context context) {
        super(context);
    }

    @Override
    public View getRenderView() {
        return this;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        if (surfaceListener != null) {
            surfaceListener.onSurfaceAvailable(holder.getSurface());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        if (surfaceListener != null) {
            surfaceListener.onSurfaceDestroyed(holder.getSurface());
        }
    }

    /** Puts a new GL view, centred, into the player's texture container. */
    public static GSYVideoGLView addGLView(Context context, ViewGroup textureViewContainer, int rotate,
                                           IGSYSurfaceListener gsySurfaceListener,
                                           MeasureHelper.MeasureFormVideoParamsListener videoParamsListener,
                                           ShaderInterface effect, float[] transform,
                                           GSYVideoGLViewBaseRender customRender, int renderMode) {
        if (textureViewContainer.getChildCount() > 0) {
            textureViewContainer.removeAllViews();
        }
        GSYVideoGLView view = new GSYVideoGLView(context);
        view.surfaceListener = gsySurfaceListener;
        view.setRotation(rotate);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        textureViewContainer.addView(view, params);
        return view;
    }
}
