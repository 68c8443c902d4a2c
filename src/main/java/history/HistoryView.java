package history;

import androidx.fragment.app.Fragment;

import com.jaltetor.tv.movie.model.HistoryIndexTitleItem;

import java.util.List;

import app.base.BaseView;

/**
 * View contract of the history and collection screen.
 */
public interface HistoryView extends BaseView<HistoryPresenter> {

    void setTitleItems(List<HistoryIndexTitleItem> items);

    void notifyItemChangedAt(int index);

    /**
     * Selects the title at index and moves focus to the list.
     */
    void selectAndFocus(int index);

    /**
     * Puts showFragment into the content container in place of hideFragment.
     */
    void showFragment(Fragment hideFragment, Fragment showFragment);
}
