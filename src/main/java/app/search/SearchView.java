/*
 * The search screen contract that SearchPresenterImpl drives. It exposes the containers the
 * presenter's helpers attach to. It receives keyboard keys, typed text, hot-search lists and
 * scroll positions. It answers focus and candidate-list queries.
 */
package app.search;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.jaltetor.tv.movie.model.KeyboardItem;
import com.jaltetor.tv.movie.model.MovieHotSearchItem;

import java.util.List;

import app.base.BaseView;

public interface SearchView extends BaseView<SearchPresenter> {
    void setSearchLoading(boolean b);

    void scrollToPosition(int postion);

    void showSearchKeyword(String keyword);

    void setKeyboardVisible(boolean show);

    ConstraintLayout getKeyboardContainer();

    /**
     * The presenter passes true for a freshly loaded or rebuilt list, and false after trimming
     * history, where it follows up with removeHotSearchRange.
     */
    void showHotSearchItems(List<MovieHotSearchItem> items, boolean isAppend);

    void hideCandidateList();

    void hideLoading();

    void removeHotSearchRange(int startIndex, int endIndex);

    TvRecyclerView getRecyclerView();

    boolean isKeyboardFocused();

    void setKeyboardItems(List<KeyboardItem> keyboardItems);

    /**
     * Given 14 for the 36-key keyboard.
     */
    void setKeyboardSpanCount(int spanCount);

    void collapseKeyboard();

    void setInputText(String targetText);

    void onViewDrag(View view, float ratio, float density);

    boolean isCandidateShown();

    void showCandidateEmpty();
}
