/*
 * Lists sport selection entries by name and colors each one from its flags. setItems replaces the
 * list and rebinds all rows. Binding reads the item's full-screen focus flag first and its select
 * flag second. The holders find their views but register no handlers, so the adapter only displays
 * state kept in the items.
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

import com.jaltetor.tv.movie.model.SportSelectionItem;
import com.jaltetor.tv.television.all.R;

import java.util.List;

public class SportSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SportSelectionItem> items;
    /**
     * Set in onCreateViewHolder from the parent; onBindViewHolder depends on it for color lookups.
     */
    private Context context;
    private SportSelectionListener listener;

    public void setItems(List<SportSelectionItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SportSelectionItem item = items.get(position);
        final SportSelectionViewHolder viewHolder = (SportSelectionViewHolder) holder;
        viewHolder.setItem(item);
        // A null name is shown as an empty string.
        viewHolder.nameView.setText(StringUtils.nullToEmpty(item.getName()));
        // Full-screen focus overrides selection: a focused entry gets the focus color even if it
        // is also selected. Otherwise select true gives the ornament color and select false gives
        // level-1.
        if (item.isFullScreenFocus()) {
            viewHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.movie_selection_focus_select_text_color));
        } else {
            viewHolder.nameView.setTextColor(ContextCompat.getColor(context, item.isSelect() ? R.color.ornament_color : R.color.movie_text_color_level_1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_selection_adapter_item, parent, false);
        SportSelectionViewHolder viewHolder = new SportSelectionViewHolder(view, listener);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        return null != items && items.size() > 0 ? items.size() : 0;
    }

    public class SportSelectionViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout layout;
        private TextView nameView;
        private SportSelectionListener listener;
        private SportSelectionItem item;

        /**
         * Stores the listener given at creation; no handler is attached to the views here.
         */
        public SportSelectionViewHolder(final View itemView, SportSelectionListener listener) {
            super(itemView);
            bindViews(itemView);
            this.listener = listener;
        }

        private void bindViews(final View itemView) {
            layout = itemView.findViewById(R.id.layout);
            nameView = itemView.findViewById(R.id.name);

        }

        public void setItem(SportSelectionItem item) {
            this.item = item;
        }
    }

    public interface SportSelectionListener {

    }
}
