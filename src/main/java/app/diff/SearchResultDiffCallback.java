/*
 * Lets DiffUtil compare two lists of search results. Entries pair up when their movie ids are
 * equal, and a paired entry is rebound only when its name, picture, focus flag or select flag
 * differs. The size methods treat a null list as empty.
 */
package app.diff;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.mode.result.SearchMovieInfoByKey;

import java.util.List;

/**
 * Diffs two lists of search results; items are the same movie when their movie ids match.
 */
public class SearchResultDiffCallback extends DiffUtil.Callback {
    private List<SearchMovieInfoByKey> oldList;
    private List<SearchMovieInfoByKey> newList;

    public SearchResultDiffCallback(List<SearchMovieInfoByKey> oldList, List<SearchMovieInfoByKey> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    /**
     * The payload that asks the adapter to restyle only the item's focus state.
     */
    public static Bundle createPayload() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_focusName", true);
        return bundle;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        SearchMovieInfoByKey oldItem = oldList.get(oldPosition);
        SearchMovieInfoByKey newItem = newList.get(newPosition);
        // No other field of the result is compared, so a change only in such a field leaves the
        // row as it was drawn.
        return StringUtils.equalsStringNullSafe(oldItem.getName(), newItem.getName())
                && StringUtils.equalsStringNullSafe(oldItem.getPic(), newItem.getPic())
                && oldItem.isFocus() == newItem.isFocus()
                && oldItem.isSelect() == newItem.isSelect();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Pairing by movie id lets DiffUtil report a result that moved as a move rather than as a
        // removal plus an insertion.
        return StringUtils.equalsStringNullSafe(oldList.get(oldPosition).getMovieId(), newList.get(newPosition).getMovieId());
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }
}
