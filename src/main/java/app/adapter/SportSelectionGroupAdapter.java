/*
 * Lists sport selection groups by name in the selection group item layout. setItems swaps in a new
 * list and rebinds every row. Text color comes from two full-screen flags: full-screen focus
 * first, then full-screen select. The holders only keep their views and bound item and attach no
 * handlers, so interaction is handled outside this adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.jaltetor.tv.movie.model.SportSelectionGroupItem;
import com.jaltetor.tv.television.all.R;

import java.util.List;

public class SportSelectionGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SportSelectionGroupItem> items;
    /**
     * Filled in by onCreateViewHolder, which always runs before binding, and used to resolve color
     * resources.
     */
    private Context context;
    private SportSelectionGroupListener listener;

    public void setItems(List<SportSelectionGroupItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SportSelectionGroupItem item = items.get(position);
        final SportSelectionGroupViewHolder viewHolder = (SportSelectionGroupViewHolder) holder;
        viewHolder.setItem(item);
        // Shows an empty label when the name is null.
        viewHolder.nameView.setText(StringUtils.nullToEmpty(item.getName()));
        // Full-screen focus takes priority and gives the focus color whatever the select state.
        if (item.isFullScreenFocus()) {
            viewHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.movie_selection_focus_select_text_color));
        } else {
            // Reads isFullScreenSelect, not a plain select flag, so an unfocused group is tinted
            // with the ornament color only when that flag is true; otherwise it gets level-1.
            viewHolder.nameView.setTextColor(ContextCompat.getColor(context, item.isFullScreenSelect() ? R.color.ornament_color : R.color.movie_text_color_level_1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_operation_selection_group_adapter_item, parent, false);
        SportSelectionGroupViewHolder viewHolder = new SportSelectionGroupViewHolder(view, listener);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Zero for a null or empty list.
        return null != items && items.size() > 0 ? items.size() : 0;
    }

    public class SportSelectionGroupViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout layout;
        private TextView nameView;
        private SportSelectionGroupListener listener;
        private SportSelectionGroupItem item;

        /**
         * Keeps the listener passed in at creation along with the bound views.
         */
        public SportSelectionGroupViewHolder(final View itemView, SportSelectionGroupListener listener) {
            super(itemView);
            bindViews(itemView);
            this.listener = listener;
        }

        private void bindViews(final View itemView) {
            layout = itemView.findViewById(R.id.layout);
            nameView = itemView.findViewById(R.id.name);

        }

        public void setItem(SportSelectionGroupItem item) {
            this.item = item;
        }
    }

    public interface SportSelectionGroupListener {

    }
}
