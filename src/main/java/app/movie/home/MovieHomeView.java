/*
 * Callbacks the home presenter uses to render the tab list (the whole list with an optional diff,
 * or one row), move and scroll the highlight, swap the content fragment, and show the filter panel
 * or its empty state.
 */
package app.movie.home;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;

import app.base.BaseView;

import com.jaltetor.tv.movie.model.HomeCategory2Item;
import com.jaltetor.tv.movie.model.MovieIndexTitleItem;

import java.util.List;

public interface MovieHomeView extends BaseView<MovieHomePresenter> {

    void showInitialPosition(int position);

    void switchFragment(Fragment from, Fragment to);

    void showCategories(List<MovieIndexTitleItem> categoryItems, DiffUtil.DiffResult categoryDiffResult);

    void refreshItem(int index);

    void setLoading(boolean needShow);

    void showFilterPanel(HomeCategory2Item homeCategory2Item);

    void scrollToItem(int index);

    void showEmptyFilter();
}
