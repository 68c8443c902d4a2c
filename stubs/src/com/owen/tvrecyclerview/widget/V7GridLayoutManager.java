/*
 * Stand-in for TvRecyclerView's V7GridLayoutManager (com.owen:tv-recyclerview), written from the
 * app's calls: a GridLayoutManager for TvRecyclerView.
 */
package com.owen.tvrecyclerview.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class V7GridLayoutManager extends GridLayoutManager {

    public V7GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
