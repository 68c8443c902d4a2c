/*
 * Calls the recommend fragment forwards: item events by adapter position, loading by label and
 * category, and per-position grid span and decoration rect.
 */
package app.home.recommend;

import android.graphics.Rect;

import app.base.BasePresenter;

public interface MovieRecommendPresenter extends BasePresenter {

    void onItemSelected(int pos);
    void onItemUnfocused(int pos);
    void onItemFocused(int pos);

    void onItemLongClick(int pos);

    void onItemClick(int pos);

    void loadMovies(String labelId, String category);

    int getSpanSize3(int pos);

    Rect getItemRect(int pos);
}
