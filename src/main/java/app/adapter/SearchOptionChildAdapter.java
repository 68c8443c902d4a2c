package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.jaltetor.tv.television.all.R;
import com.lorbetro.tv.yiqikantv.mode.result.SearchOptionChild;

import java.util.List;

/**
 * One row of filter options (a year, an area, a type ...). The row's presenter moves the focus and
 * select flags on the items and asks for a rebind of the items it changed.
 */
public class SearchOptionChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SearchOptionChild> items;

    public void setItems(List<SearchOptionChild> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchOptionChild item = items.get(position);
        ChildViewHolder viewHolder = (ChildViewHolder) holder;
        viewHolder.name.setText(StringUtils.nullToEmpty(item.getName()));
        // Focus wins over selection, as in the other option lists.
        if (item.isFocus()) {
            viewHolder.name.setTextColor(ContextCompat.getColor(context, R.color.movie_selection_focus_select_text_color));
        } else {
            viewHolder.name.setTextColor(ContextCompat.getColor(context, item.isSelect() ? R.color.ornament_color : R.color.movie_text_color_level_1));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.movie_filter_child_adapter_item, parent, false);
        return new ChildViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ChildViewHolder extends RecyclerView.ViewHolder {
        private TextView name;

        ChildViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}
