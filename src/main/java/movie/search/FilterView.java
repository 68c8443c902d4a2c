/*
 * Callbacks a presenter uses to drive the filter screen: results with an optional DiffUtil result,
 * loading, empty, error and paging state, the option lists and per-item payload updates.
 */
package movie.search;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import com.lorbetro.tv.yiqikantv.mode.result.SearchMovieInfoByKey;
import com.lorbetro.tv.yiqikantv.mode.result.SearchOption;

import java.util.List;

import app.base.BaseView;

public interface FilterView extends BaseView<FilterPresenter> {
    void setHasMore(boolean hasMore);

    void showEmpty(boolean empty);

    void setLoading(boolean loading);

    void setLeftColumn(boolean leftColumn);


    /**
     * The presenter passes a null diffResult when page 1 replaced the list, and a diff from the
     * old list to the merged one after later pages.
     */
    void showMovies(List<SearchMovieInfoByKey> movies, DiffUtil.DiffResult diffResult);

    void showDetail(int adapterPosition);

    void openMovie(String modelId);


    void showFirstResults();


    void showError(String message);

    void showOptions(List<SearchOption> options);

    void updateItem(int position, Bundle payload);
}
