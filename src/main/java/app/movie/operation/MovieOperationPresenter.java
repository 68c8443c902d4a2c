/*
 * Callbacks through which the operation-panel handler pushes lists, the menu type and per-row
 * redraws to the panel; through DataCallback the handler passes itself in onData. The notify names
 * do not match the list they redraw. The handler sends menu rows to notifyPlayerChanged, More rows
 * to notifyGroupChanged, group rows to notifySpeedFocusChanged, episode rows to
 * notifyMoreFocusChanged and speed rows to notifySelectionItemChanged.
 */
package app.movie.operation;

import com.jaltetor.tv.movie.model.MovieOperationMenuItem;
import com.jaltetor.tv.movie.model.MovieOperationMoreItem;
import com.jaltetor.tv.movie.model.MovieOperationSpeedItem;
import com.jaltetor.tv.movie.model.MovieSelectionGroupItem;
import com.jaltetor.tv.movie.model.MovieSelectionItem;
import com.jaltetor.tv.movie.model.enums.MovieOperationMemuType;

import java.util.List;

import app.base.DataCallback;

public interface MovieOperationPresenter extends DataCallback<MovieOperationView> {

    void showPanel();

    void notifyMoreItemChanged(int position);

    void notifySpeedItemChanged(int position);

    void notifySelectionChanged(int groupIndex, int itemIndex);

    boolean isPanelShowing();

    void notifyGroupChanged(int index);

    void notifyItemAdded(int groupIndex);

    void setGroupItems(List<MovieSelectionGroupItem> items);


    void notifySelectionItemChanged(int index);

    void clearSelection();

    void notifyPlayerChanged(int index);

    void notifyGroupFocusChanged(int index);


    void setMenuItems(List<MovieOperationMenuItem> menuItems);

    void notifySpeedFocusChanged(int index);

    void setSpeedItems(List<MovieOperationSpeedItem> speedItems);

    void setMoreItems(List<MovieOperationMoreItem> moreItems);

    void notifyMoreFocusChanged(int index);

    void notifyMoreChanged(int index);

    void resetPanel();

    void setMenuType(MovieOperationMemuType memuType);

    void notifySelectionFocusChanged(int index);

    /**
     * The handler passes true here whenever there are several groups.
     */
    void setSelectionItems(List<MovieSelectionItem> selectionItems, boolean isOnlyOneGroup);
}
