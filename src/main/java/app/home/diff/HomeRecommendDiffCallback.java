/*
 * Lets DiffUtil compare two builds of the home recommend list. Entries pair by id string, and a
 * paired entry counts as unchanged only when its name, picture, title, view type, span size, focus
 * flag and select flag all match. getPayload gives the bundle for a focus-only update, and the
 * size methods treat a null list as empty.
 */
package app.home.diff;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import app.util.StringUtils;

import com.jaltetor.tv.movie.model.HomeRecommend2Item;

import java.util.List;

/**
 * Diffs two builds of the home recommend list; items are the same when their id strings match.
 */
public class HomeRecommendDiffCallback extends DiffUtil.Callback {
    private List<HomeRecommend2Item> oldList;
    private List<HomeRecommend2Item> newList;

    public HomeRecommendDiffCallback(List<HomeRecommend2Item> oldList, List<HomeRecommend2Item> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    /**
     * The payload that asks the adapter to restyle only the item's focus state.
     */
    public static Bundle getPayload() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_focusName", true);
        return bundle;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        HomeRecommend2Item oldItem = oldList.get(oldPosition);
        HomeRecommend2Item newItem = newList.get(newPosition);
        return StringUtils.equalsStringNullSafe(oldItem.getName(), newItem.getName())
                && StringUtils.equalsStringNullSafe(oldItem.getPic(), newItem.getPic())
                && StringUtils.equalsStringNullSafe(oldItem.getTitle(), newItem.getTitle())
                && oldItem.getViewItemType() == newItem.getViewItemType()
                && oldItem.getSpanSize() == newItem.getSpanSize()
                && oldItem.isFocus() == newItem.isFocus()
                && oldItem.isSelect() == newItem.isSelect();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return StringUtils.equalsStringNullSafe(oldList.get(oldPosition).getIdString(), newList.get(newPosition).getIdString());
    }

    @Override
    public int getNewListSize() {
        // Returning zero for null keeps the callback usable before the first build exists.
        return newList == null ? 0 : newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }
}
