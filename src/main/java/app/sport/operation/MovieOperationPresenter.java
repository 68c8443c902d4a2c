package app.sport.operation;

import app.base.BasePresenter;
import callback.SportMenuProvider;

/**
 * Positions index the list last shown for that section, and out-of-range values are ignored. click
 * changes the selection and reports it to the view; focus only sets the highlight. Every select or
 * update call puts the idle countdown back to its full length; the focus setters do not.
 */
public interface MovieOperationPresenter extends BasePresenter {

    /**
     * 选择以及设置菜单项的焦点
     *
     * @param position
     */
    void selectMenuItem(int position, boolean focus);

    /**
     * 刷新播放菜单操作选项
     *
     * @param isPlaylistFirst
     */
    void refreshMenu(boolean isPlaylistFirst, boolean isFullScreen);

    /**
     * 选择赛事组，并设置焦点
     *
     * @param position
     */
    void selectSportGroup(int position, boolean focus);

    /**
     * 选择赛事，并设置焦点
     *
     * @param position
     */
    void selectSportItem(int position, boolean click, boolean focus);

    /**
     * 停止倒计时
     */
    void stopAdCountDown();

    /**
     * 选择倍率，并设置焦点
     *
     * @param position
     */
    void selectSpeedItem(int position, boolean click, boolean focus);

    /**
     * 选择更多，并设置焦点
     *
     * @param position
     */
    void updateMoreItem(int position, boolean click, boolean focus);

    // ===================== 聚焦状态更新 =====================

    /**
     * 设置菜单的焦点状态
     *
     * @param focus
     */
    void setMenuFocus(boolean focus);

    /**
     * 设置赛事组的全屏焦点状态
     *
     * @param focus
     */
    void setSportGroupFullScreenFocus(boolean focus);

    /**
     * 设置赛事项的全屏焦点状态
     *
     * @param focus
     */
    void setSportItemFullScreenFocus(boolean focus);

    /**
     * 设置倍率的焦点状态
     *
     * @param focus
     */
    void setSpeedFocus(boolean focus);

    /**
     * 设置更多的焦点状态
     *
     * @param focus
     */
    void setMoreFocus(boolean focus);

    /**
     * 赛事列表的数据提供
     *
     * @param provider
     */
    void setDataProvider(SportMenuProvider provider);
}
