/*
 * Runs one horizontal row of choices for a single search option group. Moving focus along the row
 * only moves the focus flag. A click marks the child as selected, clears the child clicked before
 * it and reports it through onChildSelected. Each selection with a valid index first reports this
 * group's index through onGroupSelected. Construction fills the row from the option's children and
 * restores the first child already flagged as selected; a null recycler, a null option or an
 * option without children sets nothing up.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.SearchOptionChildAdapter;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.mode.result.SearchOption;
import com.lorbetro.tv.yiqikantv.mode.result.SearchOptionChild;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.jaltetor.tv.movie.view.TVCenterLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SearchOptionPresenter extends BaseLogger {
    private SearchOption option;
    private Context context;
    /**
     * The parentPosition given at construction, reported through onGroupSelected.
     */
    private int groupIndex;
    private TvRecyclerView recyclerView;
    private SearchOptionChildAdapter adapter;
    private TVCenterLinearLayoutManager layoutManager;
    private List<SearchOptionChild> options = new ArrayList<>();

    private SearchOptionListener listener;

    public interface SearchOptionListener {
        /**
         * The default does nothing, so implementers only need to handle child choices.
         */
        default void onGroupSelected(int groupPosition) {
        }

        void onChildSelected( SearchOption option, SearchOptionChild data);
    }

    /**
     * Follows focus moves as well as clicks, -1 before any; lastSelectedIndex tracks only the last
     * clicked child.
     */
    private int selectedIndex = -1;
    private SearchOptionChild selectedChild = null;
    private SearchOptionChild lastSelectedChild = null;
    private int lastSelectedIndex = -1;

    public SearchOptionPresenter(int parentPosition, TvRecyclerView recyclerView, SearchOption option) {
        init(parentPosition, recyclerView, option);
    }

    /**
     * Unmarks the child clicked before and, if its index is still in range, unmarks that position
     * too and redraws it.
     */
    private void clearLastSelection() {
        if (lastSelectedChild == null) {
            return;
        }
        lastSelectedChild.setSelect(false);
        if (StringUtils.isValidIndex(lastSelectedIndex, options)) {
            options.get(lastSelectedIndex).setSelect(false);
            notifyItemAt(lastSelectedIndex);
        }
    }

    private void setupRecyclerView(TvRecyclerView recyclerView, SearchOption searchOption) {
        if (searchOption == null || StringUtils.isListEmpty(searchOption.getOptions())) {
            return;
        }
        options = searchOption.getOptions();
        adapter = new SearchOptionChildAdapter();
        layoutManager = new TVCenterLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnInBorderKeyEventListener(new TvRecyclerView.OnInBorderKeyEventListener() {
            @Override
            public boolean onInBorderKeyEvent(int direction, View focused) {
                log("recyclerView", "onInBorderKeyEvent: ", direction);
                // At the row's border, left and right key events are reported as handled, and
                // other directions are not.
                if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
                    return true;
                }
                return false;
            }
        });
        recyclerView.setOnItemListener(new SimpleOnItemListener() {
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                log("recyclerView onItemSelected", position);
                selectChild(position, false, true);
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                log("recyclerView onItemClick", position);
                selectChild(position, true, true);
            }
        });

        recyclerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                log("mSelectionGroupList setOnFocusChangeListener", hasFocus);
                onFocusChanged(hasFocus);
            }
        });

        adapter.setItems(options);
        // Restores a preselected child: a click without focus marks it and moves the recycler's
        // selection to it, without calling onChildClicked. setListener can only run after
        // construction, so the listener is still null here and no callbacks fire.
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).isSelect()) {
                selectChild(i, true, false);
                break;
            }
        }
    }

    private void init(int parentPosition, TvRecyclerView recyclerView, SearchOption option) {
        if (recyclerView == null || option == null) {
            return;
        }
        this.groupIndex = parentPosition;
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
        this.option = option;
        setupRecyclerView(recyclerView, option);
    }

    private void onChildClicked(int position, SearchOptionChild child) {
        log(" ---- onClickItem --- ", position, child);
        if (listener != null) {
            listener.onChildSelected(option, child);
        }
    }

    /**
     * Copies the row's focus onto the current child, so it shows focus only while the row has it.
     */
    private void onFocusChanged(boolean focused) {
        if (selectedIndex >= 0 && selectedIndex < options.size()) {
            options.get(selectedIndex).setFocus(focused);
            notifyItemAt(selectedIndex);

        }
    }

    /**
     * Example: after child 2 was clicked, moving focus to 3 leaves 2 marked as selected but
     * unfocused, and gives 3 focus only. Clicking 3 then gets past the same-index check because 3
     * is not yet selected; it marks 3, and clearLastSelection unmarks 2. Focusing again on the
     * current index, or clicking it while it is already selected, returns early.
     */
    private void selectChild(int index, boolean selectFrom, boolean focused) {
        if (StringUtils.isListEmpty(options) || index < 0 || index >= options.size()) {
            return;
        }
        if (listener != null) {
            listener.onGroupSelected(groupIndex);
        }

        if (selectedIndex >= 0 && selectedIndex < options.size()) {
            SearchOptionChild preItem = options.get(selectedIndex);
            if (selectedIndex == index && selectedChild != null) {
                if (selectFrom && !preItem.isSelect()) {
                } else {
                    return;
                }
            } else {
                if (selectFrom) {
                    preItem.setSelect(false);
                }
                preItem.setFocus(false);
                notifyItemAt(selectedIndex);
            }
        }

        selectedIndex = index;
        selectedChild = null;
        selectedChild = options.get(index);
        if (selectFrom) {
            selectedChild.setSelect(true);
        }
        selectedChild.setFocus(focused);
        notifyItemAt(index);
        if (selectedChild.isSelect() && !focused) {
            moveSelection(index);
        }

        if (selectFrom) {
            clearLastSelection();
            lastSelectedChild = selectedChild;
            lastSelectedIndex = index;

            if (focused) {
                onChildClicked(index, selectedChild);
            }
        }

        // Every call that gets past the early returns ends with the chosen child centred in the
        // row.
        layoutManager.smoothScrollToCenter(index);
    }


    private void notifyItemAt(int index) {
        adapter.notifyItemChanged(index);
    }

    private void moveSelection(int index) {
        recyclerView.setSelectedPosition(index);
    }

    public void setListener(SearchOptionListener listener) {
        this.listener = listener;
    }

}
