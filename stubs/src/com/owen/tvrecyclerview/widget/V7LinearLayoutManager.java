/*
 * Stand-in for TvRecyclerView's V7LinearLayoutManager (com.owen:tv-recyclerview), written from the
 * app's calls: a LinearLayoutManager for TvRecyclerView.
 */
package com.owen.tvrecyclerview.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class V7LinearLayoutManager extends LinearLayoutManager {

    public V7LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
