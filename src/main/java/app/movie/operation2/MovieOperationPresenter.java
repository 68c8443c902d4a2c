/*
 * Operations a player menu panel accepts from its view: opening the menu, moving focus and
 * clicking in the menu, playlist groups and items, speed and "more" lists, setting the provider of
 * those lists, and stopping the idle countdown.
 */
package app.movie.operation2;

import app.base.BasePresenter;

import callback.MovieMenuProvider;

public interface MovieOperationPresenter extends BasePresenter {
    void selectMoreItem(int index, boolean notify, boolean focus);

    void setSpeedFocus(boolean focus);

    void selectMenuItem(int index, boolean focus);

    void selectGroupItem(int groupIndex, boolean focus);

    void setMenuProvider(MovieMenuProvider movieModel);

    void showMenu(boolean z);

    void setSelectionFullScreenFocus(boolean focus);

    void cancelAdCountdown();

    void selectSelectionItem(int index, boolean notify, boolean focus);

    void setGroupFullScreenFocus(boolean focus);

    void setMenuFocus(boolean focus);

    void setMoreFocus(boolean focus);

    void selectSpeedItem(int index, boolean notify, boolean focus);
}
