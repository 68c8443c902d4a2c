/*
 * Lets DiffUtil work out the smallest set of updates between two candidate word lists. Rows are
 * paired by local id. A paired row is rebound only when its name, focus flag or select flag
 * differs, and a null list counts as empty.
 */
package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import app.util.StringUtils;

import com.jaltetor.tv.movie.model.result.MovieCandidateWordResult;

import java.util.List;

/**
 * Diffs two lists of candidate words; a word keeps its local id across pages.
 */
public class CandidateDiffCallback extends DiffUtil.Callback {
    private List<MovieCandidateWordResult> oldList;
    private List<MovieCandidateWordResult> newList;

    public CandidateDiffCallback(List<MovieCandidateWordResult> oldList, List<MovieCandidateWordResult> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        MovieCandidateWordResult oldItem = oldList.get(oldPosition);
        MovieCandidateWordResult newItem = newList.get(newPosition);
        // The flags are compared along with the name so that a move of focus or selection redraws
        // the row. For example, a word whose id is kept but whose isFocus goes from true to false
        // is the same item with changed contents, so DiffUtil reports a change.
        return StringUtils.equalsStringNullSafe(oldItem.getName(), newItem.getName())
                && oldItem.isFocus() == newItem.isFocus()
                && oldItem.isSelect() == newItem.isSelect();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        // Two words with the same name but different local ids are treated as a removal plus an
        // insertion.
        return StringUtils.equalsStringNullSafe(oldList.get(oldPosition).getLocalId(), newList.get(newPosition).getLocalId());
    }

    @Override
    public int getNewListSize() {
        // A null list gives size 0.
        return newList == null ? 0 : newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }
}
