package app.sport.operation;

import com.jaltetor.tv.movie.model.MovieOperationMenuItem;
import com.jaltetor.tv.movie.model.MovieOperationMoreItem;
import com.jaltetor.tv.movie.model.MovieOperationSpeedItem;
import com.jaltetor.tv.movie.model.SportSelectionGroupItem;
import com.jaltetor.tv.movie.model.SportSelectionItem;
import com.jaltetor.tv.movie.model.enums.MovieOperationMemuType;

import java.util.List;

import app.base.DataCallback;

/**
 * The presenter passes itself in through onData while it is being constructed. show* methods
 * receive whole lists, and refresh* methods redraw one row by position. onAdCountDownFinished
 * fires after seven countdown steps pass with no select or update call. isFullScreenSelected
 * decides whether a click on the sport item already selected is reported again. scrollSpeedTo may
 * receive -1 when no speed item starts selected. onSportItemSelected gets the group index and the
 * index inside that group.
 */
public interface MovieOperationView extends DataCallback<MovieOperationPresenter> {

    /**
     * 是否可见
     *
     * @param visible
     */
    void setMenuVisible(boolean visible);

    /**
     * 渲染操作菜单项
     *
     * @param menuItems
     */
    void showMenuItems(List<MovieOperationMenuItem> menuItems);

    /**
     * 滚动到指定的菜单项
     *
     * @param index
     */
    void scrollMenuTo(int index);

    /**
     * 设置指定菜单项的焦点
     * 仅做单个刷新
     *
     * @param position
     */
    void refreshMenuItem(int position);

    /**
     * 菜单类型切换
     *
     * @param menuType
     */
    void onMenuTypeChanged(MovieOperationMemuType menuType);

    /**
     * 渲染赛事组列表
     *
     * @param sportGroups
     */
    void showSportGroups(List<SportSelectionGroupItem> sportGroups);

    /**
     * 滚动到指定的赛事组
     *
     * @param position
     */
    void scrollSportGroupTo(int position);

    /**
     * 赛事组焦点切换或者选择状态更新
     *
     * @param position
     */
    void refreshSportGroupFocus(int position);

    /**
     * 渲染赛事列表
     *
     * @param sportSelections
     * @param canListFocusable 列表是否可获取焦点
     */
    void showSportItems(List<SportSelectionItem> sportSelections, boolean canListFocusable);

    /**
     * 刷新赛事列表
     */
    void refreshSportList();

    /**
     * 滚动到指定的赛事位置
     *
     * @param position
     */
    void scrollSportItemTo(int position);

    /**
     * 赛事列表焦点切换或者选择状态更新
     *
     * @param position
     */
    void refreshSportItemFocus(int position);

    /**
     * 渲染倍率列表
     *
     * @param sportSpeedItems
     */
    void showSpeedItems(List<MovieOperationSpeedItem> sportSpeedItems);

    /**
     * 倍率选择和焦点更新
     *
     * @param position
     */
    void refreshSpeedItem(int position);

    /**
     * 倍率列表的滚动
     *
     * @param position
     */
    void scrollSpeedTo(int position);

    /**
     * 刷新倍率列表更新
     */
    void refreshSpeedList();

    /**
     * 渲染更多列表
     *
     * @param moreItems
     */
    void showMoreItems(List<MovieOperationMoreItem> moreItems);

    /**
     * 更多列表条目选择以及焦点更新
     *
     * @param position
     */
    void refreshMoreItem(int position);

    /**
     * 广告倒计时结束
     */
    void onAdCountDownFinished();

    /**
     * 是否为全屏选择
     *
     * @return
     */
    boolean isFullScreenSelected();

    /**
     * 更多条目选择
     *
     * @param position
     */
    void onMoreItemSelected(int position);

    /**
     * 倍率条目选择
     *
     * @param position
     */
    void onSpeedItemSelected(int position);

    /**
     * 赛事条目选择
     *
     * @param groupPosition 赛事组索引
     * @param itemPosition  赛事索引
     */
    void onSportItemSelected(int groupPosition, int itemPosition);
}
