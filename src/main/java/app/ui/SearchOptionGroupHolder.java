/*
 * Shows search option groups in a vertical TvRecyclerView and passes on selections from the group
 * adapter. When the adapter reports a selected group, the recycler moves its selected position to
 * that row; when it reports a child choice, the choice goes to the SearchOptionListener given to
 * setListener. The holder keeps the last list passed to setOptions so selectLast can target the
 * final row.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.SearchOptionGroupAdapter;
import app.ui.SearchOptionPresenter.SearchOptionListener;

import com.lorbetro.tv.yiqikantv.mode.result.SearchOption;
import com.lorbetro.tv.yiqikantv.mode.result.SearchOptionChild;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SearchOptionGroupHolder extends BaseLogger {
    private TvRecyclerView recyclerView;
    private Context context;
    private List<SearchOption> options = new ArrayList<>();
    private SearchOptionGroupAdapter adapter;

    private SearchOptionListener listener;

    public SearchOptionGroupHolder(TvRecyclerView recyclerView) {
        init(recyclerView);
    }

    private void setupRecyclerView() {
        adapter = new SearchOptionGroupAdapter();
        V7LinearLayoutManager layoutManager = new V7LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Focus changes on the group list are only logged.
        recyclerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                log("onFocusChange");
            }
        });

        adapter.setGroupListener(new SearchOptionGroupAdapter.OptionGroupListener() {
            @Override
            public void onGroupSelected(int groupPosition) {
                if (recyclerView != null) {
                    recyclerView.setSelectedPosition(groupPosition);
                }
            }

            @Override
            public void onChildSelected(SearchOption option, SearchOptionChild data) {
                if (listener != null) {
                    listener.onChildSelected(option, data);
                }
            }
        });
    }

    private void init(TvRecyclerView recyclerView) {
        // Without a recycler nothing is set up, and the null adapter then makes setOptions return
        // at once.
        if (recyclerView == null) {
            return;
        }
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
        setupRecyclerView();
    }


    /**
     * The list is stored as given, so selectLast uses its size.
     */
    public void setOptions(List<SearchOption> options) {
        if (adapter == null) {
            return;
        }
        this.options = options;
        adapter.setOptions(options);
    }

    public void selectLast() {
        if (recyclerView != null) {
            // Targets the last group row; with an empty list the position passed is -1.
            recyclerView.setSelectedPosition(options.size() - 1);
        }
    }

    public void setListener(SearchOptionListener listener) {
        this.listener = listener;
    }
}
