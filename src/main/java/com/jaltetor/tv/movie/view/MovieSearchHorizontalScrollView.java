/*
 * A horizontal scroll view that ignores user touch scrolling until setScrollingEnabled(true) is
 * called. Scrolling starts disabled.
 */
package com.jaltetor.tv.movie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MovieSearchHorizontalScrollView extends HorizontalScrollView {
    private boolean scrollingEnabled = false;


    public MovieSearchHorizontalScrollView(Context context) {
        this(context, null);
    }

    public MovieSearchHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieSearchHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        init(context);
    }

    private void init(Context context) {

    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is gated. When disabled, returning false for the down event means this
        // view does not take the gesture, so its later events are normally not sent here.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            return scrollingEnabled && super.onTouchEvent(ev);
        }else {
            return super.onTouchEvent(ev);
        }
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When disabled, it never intercepts, so child views keep receiving their touches.
        // Scrolling through code such as scrollTo is not affected by the flag.
        return scrollingEnabled && super.onInterceptTouchEvent(event);
    }


    public void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
    }
}
