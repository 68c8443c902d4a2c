package areacode;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaltetor.tv.movie.model.KeyboardItem;
import com.lorbetro.tv.yiqikantv.mode.SelectAreaCodeItem;

import java.util.List;

/**
 * The area code search screen: a letter keyboard, the typed text and the list of area codes that
 * match it.
 */
public interface SearchAreaCodeView {
    void onAreaCodeSelected(SelectAreaCodeItem selectAreaCodeItem);

    boolean handleBackPressed();

    void selectKeyboardItem(int selectedPosition);

    void showAreaCodes(List<SelectAreaCodeItem> list, boolean isRefresh);

    void showSearchResult();

    void showHotSearch();

    boolean isSearchResultShown();

    void showFocusBorder(View view, float scale, float round);

    ConstraintLayout getSearchResultLayout();

    void showKeyboardItems(List<KeyboardItem> list);

    void showInputText(String text);

    void onSearchResultFocusChanged(boolean hasFocus);

    void setPresenter(SearchAreaCodePresenter presenter);
}
