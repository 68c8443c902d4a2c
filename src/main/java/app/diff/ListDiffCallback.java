/*
 * Compares an old and a new list of play-history results for RecyclerView's DiffUtil. DiffUtil
 * first asks areItemsTheSame, which pairs records by id, and calls areContentsTheSame only for
 * paired records. That second check compares the shown name, image and watch time and the focus,
 * select and multi-select flags, so a change in any of them makes the row rebind. createPayload
 * builds the bundle sent with a focus-only update.
 */
package app.diff;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import app.util.StringUtils;

import com.jaltetor.tv.movie.model.result.PlayHistoryResult;

import java.util.List;

/**
 * Diffs two pages-merged lists of play history; items are the same record when their ids match.
 */
public class ListDiffCallback extends DiffUtil.Callback {
    private List<PlayHistoryResult> oldList;
    private List<PlayHistoryResult> newList;

    public ListDiffCallback(List<PlayHistoryResult> oldList, List<PlayHistoryResult> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    /**
     * The payload the history adapters read to restyle only the name for the item's focus state.
     */
    public static Bundle createPayload() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_focusName", true);
        return bundle;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        // Fields not listed here are not compared, so a record that changes only in them keeps its
        // row as drawn.
        PlayHistoryResult oldItem = oldList.get(oldPosition);
        PlayHistoryResult newItem = newList.get(newPosition);
        return StringUtils.equalsStringNullSafe(oldItem.getName(), newItem.getName())
                && StringUtils.equalsStringNullSafe(oldItem.getImage(), newItem.getImage())
                && StringUtils.equalsStringNullSafe(oldItem.getWatchTime(), newItem.getWatchTime())
                && oldItem.isFocus() == newItem.isFocus()
                && oldItem.isSelect() == newItem.isSelect()
                && oldItem.isMultiSelect() == newItem.isMultiSelect();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return StringUtils.equalsStringNullSafe(oldList.get(oldPosition).getId(), newList.get(newPosition).getId());
    }

    @Override
    public int getNewListSize() {
        // A null list counts as empty, so diffing against a list that is not loaded yet reports
        // every item as inserted or removed instead of throwing.
        return newList == null ? 0 : newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }
}
