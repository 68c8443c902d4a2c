/*
 * Linear layout manager that adds smoothScrollToCenter. That method animates to an adapter
 * position with one CenterSmoothScroller, which the constructor creates and each call reuses.
 */
package com.jaltetor.tv.movie.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.CenterSmoothScroller;

public class TVCenterLinearLayoutManager extends LinearLayoutManager
{
    private RecyclerView.SmoothScroller smoothScroller;

    public TVCenterLinearLayoutManager(Context paramContext) {
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false means items are not laid out in
        // reverse.
        this(paramContext, 1, false);
    }

    public TVCenterLinearLayoutManager(Context paramContext, int paramInt, boolean paramBoolean) {
        super(paramContext, paramInt, paramBoolean);
        initSmoothScroller(paramContext);
    }

    public void smoothScrollToCenter(int paramInt) {
        if (this.smoothScroller == null) {
            return;
        }
        try {
            // Retargets the one shared scroller each time. Any exception from setting the target
            // or starting the scroll is printed and swallowed, so the caller never sees it.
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
