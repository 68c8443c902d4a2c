/*
 * Callbacks a WorldCupPresenter uses to drive its screen: loading state, messages, item lists with
 * an optional DiffUtil result, single-item updates, and navigation to the detail or search screen.
 */
package worldcup;

import androidx.recyclerview.widget.DiffUtil;

import app.base.BaseView;

import com.jaltetor.tv.movie.model.SportWorldCupItem;

import java.util.List;

public interface WorldCupView extends BaseView<WorldCupPresenter> {

    void setLoading(boolean isLoading);

    void openDetail(String id);

    void setTitleBarVisible(boolean isFrozen);

    void showTitleBar();

    void openSearch();

    void updateItem(int pos, Object payload);

    void showMessage(String s);

    void showItems(List<SportWorldCupItem> data, DiffUtil.DiffResult diff);
}
