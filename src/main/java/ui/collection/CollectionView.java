/*
 * Declares what the collection presenter can ask of its view: show items with an optional diff,
 * toggle the login prompt, open movie or sport details, confirm deletes, and update single rows or
 * paging state.
 */
package ui.collection;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import app.base.BaseView;
import com.lorbetro.tv.yiqikantv.mode.result.CollectionInfoResult;

import java.util.List;

public interface CollectionView extends BaseView<CollectionPresenter> {

    void showCollections(List<CollectionInfoResult> movieCollections, DiffUtil.DiffResult diff);

    void showLoginState(boolean isLogin);

    void openMovieDetail(String movieId, boolean hasHistory);

    void openSportDetail(String sportId);

    void notifyItemRemoved(int position);

    void confirmDelete(int position);

    void setLoadMoreResult(boolean hasMore);

    void notifyItemChanged(int position, Bundle payloads);

}
