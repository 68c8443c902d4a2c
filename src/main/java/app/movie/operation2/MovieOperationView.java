/*
 * Callbacks the menu presenter makes on its screen. The show methods hand over whole lists, the
 * refresh methods redraw one row after its flags change, and the scroll methods move a list to an
 * index. The notify methods report clicks, and the ready methods follow a scroll.
 */
package app.movie.operation2;

import com.jaltetor.tv.movie.model.MovieOperationMenuItem;
import com.jaltetor.tv.movie.model.MovieOperationMoreItem;
import com.jaltetor.tv.movie.model.MovieOperationSpeedItem;
import com.jaltetor.tv.movie.model.MovieSelectionGroupItem;
import com.jaltetor.tv.movie.model.MovieSelectionItem;
import com.jaltetor.tv.movie.model.enums.MovieOperationMemuType;

import java.util.List;

import app.base.DataCallback;

public interface MovieOperationView extends DataCallback<MovieOperationPresenter> {
    void onAdCountdownFinished();

    void notifyMoreItemSelected(int index);

    void notifySpeedItemSelected(int index);

    void notifySelectionItemSelected(int groupIndex, int index);

    /**
     * The presenter asks this when a click lands on the playlist item that is already selected;
     * false makes it ignore the click.
     */
    boolean canToggleSelection();

    void refreshMoreItem(int index);

    void scrollToGroup(int index);

    void showGroups(List<MovieSelectionGroupItem> groupItems);

    void refreshSpeedItem(int index);

    void notifySpeedListReady();

    void refreshMenuItem(int index);

    void scrollToMenuItem(int index);

    void showMenuItems(List<MovieOperationMenuItem> menuItems);

    void refreshGroupItem(int index);

    void showSpeedItems(List<MovieOperationSpeedItem> speedItems);

    void showMoreItems(List<MovieOperationMoreItem> moreItems);

    void refreshSelectionItem(int index);

    void scrollToSelectionItem(int index);

    void onSelectionListReady();

    void onMenuTypeChanged(MovieOperationMemuType memuType);

    void scrollToSpeedItem(int index);

    void showSelectionItems(List<MovieSelectionItem> selectionItems, boolean shouldExpandGroup);
}
