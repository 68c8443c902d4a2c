/*
 * Callbacks the presenter uses to drive the mine page: opening other screens, showing the login
 * page or logout dialog, filling the three grids, updating one history item and refreshing the
 * user header.
 */
package app.ui.mine;

import android.os.Bundle;

import com.lorbetro.tv.yiqikantv.mode.db.PlaybackRecord;
import com.jaltetor.tv.movie.model.HomeMyCollectionItem;
import com.jaltetor.tv.movie.model.HomeMyMoreItem;
import com.jaltetor.tv.movie.model.enums.HistoryPageType;

import java.util.List;

import app.base.BaseView;

public interface MyView extends BaseView<MyPresenter> {
    void openSettings();
    void openMovieDetail(String id);

    void showLoginPage();

    void openAboutUs();

    void openHistory(HistoryPageType pageType);

    void showHistoryItems(List<PlaybackRecord> records);

    void showMoreItems(List<HomeMyMoreItem> items);

    /**
     * position indexes the history adapter; payload goes to notifyItemChanged for a partial
     * rebind.
     */
    void updateHistoryItem(int position, Bundle payload);

    void showCollectionItems(List<HomeMyCollectionItem> items);

    void showLogoutDialog();

    void refreshUserInfo();
}
