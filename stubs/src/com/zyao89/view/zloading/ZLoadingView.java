/*
 * Stand-in for ZLoading's ZLoadingView (com.zyao89:zloading), written from the app's calls (found
 * by id in app/tv/settings/ChannelAdapter.java). A plain view that draws nothing.
 */
package com.zyao89.view.zloading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ZLoadingView extends ImageView {

    public ZLoadingView(Context context) {
        super(context);
    }

    public ZLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
