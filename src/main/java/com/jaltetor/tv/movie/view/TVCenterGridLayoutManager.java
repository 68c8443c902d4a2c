/*
 * Grid layout manager that adds smoothScrollToCenter. That method animates to an adapter position
 * using a single CenterSmoothScroller created in the constructor and reused on every call.
 */
package com.jaltetor.tv.movie.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.CenterSmoothScroller;

public class TVCenterGridLayoutManager extends GridLayoutManager
{
    private RecyclerView.SmoothScroller smoothScroller;

    public TVCenterGridLayoutManager(Context paramContext, int paramInt) {
        super(paramContext, paramInt);
        initSmoothScroller(paramContext);
    }

    public void smoothScrollToCenter(int paramInt) {
        if (this.smoothScroller == null) {
            return;
        }
        try {
            // The same scroller instance is retargeted on each call. Any exception thrown while
            // setting it up or starting it is printed and not rethrown.
            this.smoothScroller.setTargetPosition(paramInt);
            startSmoothScroll(this.smoothScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSmoothScroller(Context paramContext)
    {
        this.smoothScroller = new CenterSmoothScroller(paramContext);
    }
}
