/*
 * Compares an old and a new TVCategory list for RecyclerView's DiffUtil. Rows are matched by
 * get_id, and a matched row counts as unchanged only when its category id, name and sort all
 * agree. A null or empty list reports size zero, so DiffUtil never indexes into it.
 */
package category;

import androidx.recyclerview.widget.DiffUtil;

import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.mode.db.TVCategory;

import java.util.List;

public class TVCategoryDiffCallback extends DiffUtil.Callback {
    private List<TVCategory> newList;
    private List<TVCategory> oldList;

    public TVCategoryDiffCallback(List<TVCategory> oldList, List<TVCategory> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        TVCategory oldCategory = this.oldList.get(oldPosition);
        TVCategory newCategory = this.newList.get(newPosition);
        // The first field that differs ends the comparison with false, so the later checks run
        // only while earlier fields match.
        if (!StringUtils.isLongEqual(oldCategory.getCategoryId(), newCategory.getCategoryId())) {
            return false;
        }
        if (!StringUtils.equalsNullSafe(oldCategory.getName(), newCategory.getName())) {
            return false;
        }
        return StringUtils.isLongEqual(oldCategory.getSort(), newCategory.getSort());
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return this.oldList.get(oldPosition).get_id() == this.newList.get(newPosition).get_id();
    }

    @Override
    public int getNewListSize() {
        List<TVCategory> list = this.newList;
        // A null list is reported as empty instead of throwing.
        if (list == null || list.size() <= 0) {
            return 0;
        }
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        List<TVCategory> list = this.oldList;
        if (list == null || list.size() <= 0) {
            return 0;
        }
        return this.oldList.size();
    }
}
