/*
 * Smooth scroller that ignores the snap preference and returns the offset that puts the target
 * item's midpoint on the container's midpoint.
 */
package app.dialog2;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class CenterSmoothScroller extends LinearSmoothScroller {
    public CenterSmoothScroller(Context context) {
        super(context);
    }

    /**
     * Example: box 0..100 and view 200..240 give 50 - 220 = -170. The result is negative, so the
     * item moves back by 170 and ends centred at 50.
     */
    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // snapPreference用来判断RecyclerView内的Item与容器首部或者尾部对齐
        // 这里不需要考虑，直接让Item在容器内居中
        return boxStart + (boxEnd - boxStart) / 2  - (viewStart + (viewEnd - viewStart) / 2) ;
    }
}
