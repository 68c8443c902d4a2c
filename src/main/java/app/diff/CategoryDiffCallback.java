/*
 * Lets DiffUtil compare two lists that hold either MovieIndexTitleItem or HomeCategory2Item. idOf
 * and nameOf choose the getter with instanceof and treat any object that is not a title item as a
 * grid item. Contents match only when the names match. After that, title items must also keep
 * their focus and select flags, and grid items must keep their span size. Both lists have to hold
 * the same element type, because each new item is cast to the class of the old item at that
 * position.
 */
package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import app.util.StringUtils;

import com.jaltetor.tv.movie.model.HomeCategory2Item;
import com.jaltetor.tv.movie.model.MovieIndexTitleItem;

import java.util.List;

/**
 * Diffs two builds of a category list: the home title bar (MovieIndexTitleItem) or the category
 * grid (HomeCategory2Item). Items are the same category when their id strings match.
 */
public class CategoryDiffCallback extends DiffUtil.Callback {
    private List<?> oldList;
    private List<?> newList;

    public CategoryDiffCallback(List<?> oldList, List<?> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    /**
     * An element that is neither type fails this cast with a ClassCastException.
     */
    private static String idOf(Object item) {
        if (item instanceof MovieIndexTitleItem) {
            return ((MovieIndexTitleItem) item).getIdString();
        }
        return ((HomeCategory2Item) item).getIdString();
    }

    /**
     * A title item's shown text is its value, while a grid item's is its name.
     */
    private static String nameOf(Object item) {
        if (item instanceof MovieIndexTitleItem) {
            return ((MovieIndexTitleItem) item).getValue();
        }
        return ((HomeCategory2Item) item).getName();
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        Object oldItem = oldList.get(oldPosition);
        Object newItem = newList.get(newPosition);
        // The name is checked first, so a renamed category is rebound whichever type it is.
        if (!StringUtils.equalsStringNullSafe(nameOf(oldItem), nameOf(newItem))) {
            return false;
        }
        if (oldItem instanceof MovieIndexTitleItem) {
            MovieIndexTitleItem oldTitle = (MovieIndexTitleItem) oldItem;
            // The cast relies on the old item's type, so a grid item in the new list at this point
            // would throw.
            MovieIndexTitleItem newTitle = (MovieIndexTitleItem) newItem;
            // Comparing the flags makes a focus or selection move in the title bar rebind those
            // titles.
            return oldTitle.isFocus() == newTitle.isFocus() && oldTitle.isSelect() == newTitle.isSelect();
        }
        // A changed span size makes the item count as changed, so the grid rebinds it at its new
        // width.
        return ((HomeCategory2Item) oldItem).getSpanSize() == ((HomeCategory2Item) newItem).getSpanSize();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return StringUtils.equalsStringNullSafe(idOf(oldList.get(oldPosition)), idOf(newList.get(newPosition)));
    }

    @Override
    public int getNewListSize() {
        // A null list counts as 0 items.
        return newList == null ? 0 : newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }
}
