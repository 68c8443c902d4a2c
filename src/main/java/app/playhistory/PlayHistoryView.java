/*
 * Callbacks the history presenter uses to drive its screen: list updates with an optional diff,
 * per-item changes and removals, load-more completion, the login prompt, detail navigation and the
 * delete dialog.
 */
package app.playhistory;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import app.base.BaseView;

import com.jaltetor.tv.movie.model.result.PlayHistoryResult;

import java.util.List;

public interface PlayHistoryView extends BaseView<PlayHistoryPresenter> {
    void showHistory(List<PlayHistoryResult> items, DiffUtil.DiffResult diff);

    void onItemChanged(int position, Bundle bundle);

    void onLoadMoreFinished(boolean available);

    void showLoginLayout(boolean isVisible);

    void onItemRemoved(int position);

    void openMovieDetail(String targetId, boolean isSport);

    void openSportDetail(String targetId);

    void showDeleteDialog(int position);
}
