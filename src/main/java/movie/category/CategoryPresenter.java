/*
 * Contract that the category screen's view calls into for item layout, clicks, loading and focus
 * position.
 */
package movie.category;

import android.graphics.Rect;

import app.base.BasePresenter;

public interface CategoryPresenter extends BasePresenter {
    Rect getItemDecorationRect(int index);

    int getSpanSize2(int index);

    void onItemClick(int position);

    void load();

    void onPositionChanged(int position);
}
