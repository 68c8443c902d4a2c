/*
 * Keeps D-pad focus inside a vertical list: moving up from the first item or down from the last
 * item leaves focus where it is instead of letting it escape.
 */
package com.lorbetro.tv.yiqikantv.ui.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public class GSLinearLayoutManager extends LinearLayoutManager {


    public GSLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        // focused must be an item view of this list. Only up and down shift the position. Example:
        // with 10 items, FOCUS_UP from position 0 gives -1, so the focused view is returned.
        int focusedPosition = getPosition(focused);
        int itemCount = getItemCount();
        if (direction == View.FOCUS_DOWN) {
            focusedPosition++;
        } else if (direction == View.FOCUS_UP) {
            focusedPosition--;
        }
        // Keep focus on the current item when the target position lies outside the list
        return focusedPosition >= 0 && focusedPosition < itemCount ? super.onInterceptFocusSearch(focused, direction) : focused;
    }
}
