/*
 * Operations the category presenter calls on its screen: string and margin lookups, list updates
 * with an optional diff, title bar visibility and navigation.
 */
package movie.category;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import app.base.BaseView;

import com.jaltetor.tv.movie.model.HomeCategory2Item;

import java.util.List;

public interface CategoryView extends BaseView<CategoryPresenter> {

    String getStringRes(int resId);

    float getItemMargin();

    void setCategories(List<HomeCategory2Item> item, @Nullable
            DiffUtil.DiffResult diffResult);

    void setTitleBarVisible(boolean show);

    void openTvMode();

    void openFilter(HomeCategory2Item item);
}
