/*
 * Stand-in for TvRecyclerView's SimpleOnItemListener (com.owen:tv-recyclerview), written from the
 * app's calls: an OnItemListener whose methods do nothing, for callers that override only some.
 */
package com.owen.tvrecyclerview.widget;

import android.view.View;

public class SimpleOnItemListener implements TvRecyclerView.OnItemListener {

    @Override
    public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
    }

    @Override
    public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
    }

    @Override
    public void onItemClick(TvRecyclerView parent, View itemView, int position) {
    }
}
