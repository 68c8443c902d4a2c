package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.SearchOptionPresenter;
import app.util.StringUtils;

import com.jaltetor.tv.television.all.R;
import com.lorbetro.tv.yiqikantv.mode.result.SearchOption;
import com.lorbetro.tv.yiqikantv.mode.result.SearchOptionChild;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

/**
 * The vertical list of filter groups. Each row shows the group's name and a horizontal list of its
 * options, driven by a SearchOptionPresenter whose events are passed on to the group listener.
 */
public class SearchOptionGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SearchOption> options;
    private OptionGroupListener groupListener;

    public void setOptions(List<SearchOption> options) {
        this.options = options;
        notifyDataSetChanged();
    }

    public void setGroupListener(OptionGroupListener groupListener) {
        this.groupListener = groupListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchOption option = options.get(position);
        GroupViewHolder viewHolder = (GroupViewHolder) holder;
        viewHolder.name.setText(StringUtils.nullToEmpty(option.getName()));
        // A new presenter binds the row's option list and restores the option flagged as selected.
        SearchOptionPresenter presenter = new SearchOptionPresenter(position, viewHolder.childList, option);
        presenter.setListener(new SearchOptionPresenter.SearchOptionListener() {
            @Override
            public void onGroupSelected(int groupPosition) {
                if (groupListener != null) {
                    groupListener.onGroupSelected(groupPosition);
                }
            }

            @Override
            public void onChildSelected(SearchOption option, SearchOptionChild data) {
                if (groupListener != null) {
                    groupListener.onChildSelected(option, data);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_filter_adapter_item, parent, false);
        return new GroupViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return options == null ? 0 : options.size();
    }

    /**
     * Told which group row an option was focused or clicked in, and which option was clicked.
     */
    public interface OptionGroupListener {
        void onGroupSelected(int groupPosition);

        void onChildSelected(SearchOption option, SearchOptionChild data);
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TvRecyclerView childList;

        GroupViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            childList = itemView.findViewById(R.id.tv_recycler_view);
        }
    }
}
