/*
 * Operations the presenter drives on the recommend screen: showing a list with an optional diff,
 * loading and error states, title bar control, opening detail or search, and the margin, title
 * offset and item widths it needs for layout.
 */
package app.home.recommend;

import androidx.recyclerview.widget.DiffUtil;

import com.jaltetor.tv.movie.model.HomeRecommend2Item;

import java.util.List;

import app.base.BaseView;

public interface MovieRecommendView extends BaseView<MovieRecommendPresenter> {
    void showRecommendList(List<HomeRecommend2Item> lists, DiffUtil.DiffResult result);

    void setLoading(boolean isLoading);

    float getItemMargin();

    int getTitleMarginTop();

    int calcItemWidth(int spanSize);

    void openMovieDetail(String pk, boolean is_play);

    void hideTitleBar();

    void openSearch();

    void updateItem(int pos, Object payload);

    void setTitleBarVisible(boolean visible);

    void showLoadingError(String msg);
}
