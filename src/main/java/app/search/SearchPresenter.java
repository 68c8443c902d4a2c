/*
 * Lists the events a search screen sends its presenter: init, on-screen keyboard key presses,
 * hot-search item clicks, delete, clear and scroll-type changes.
 */
package app.search;

import com.jaltetor.tv.movie.model.enums.MovieSearchViewScrollType;

import app.base.BasePresenter;

public interface SearchPresenter extends BasePresenter {
    void init();

    /**
     * 关键词输入框点击了键盘
     */
    void onKeyboardItemClick(int pos);

    /**
     * 热搜列表项点击
     */
    void onHotSearchItemClick(int pos);

    void onDeleteClick();

    void onClearClick();


    void onScrollChange(MovieSearchViewScrollType scrollType);

}
