/*
 * Draws sports group tabs as RecyclerView rows, each made of a name and an underline view.
 * setItems installs the list and rebinds everything. onCreateViewHolder inflates the row and
 * stores the Context, and onBindViewHolder colors the name and shows or hides the underline based
 * on focus and selection.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.jaltetor.tv.movie.model.SportSelectionGroupItem;
import com.jaltetor.tv.television.all.R;

import java.util.List;

public class SportSelectionGroupAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private SportSelectionGroupListener listener;
    /**
     * Read during binding for color lookups, after onCreateViewHolder has set it.
     */
    private Context context;

    private List<SportSelectionGroupItem> items;

    public void setItems(List<SportSelectionGroupItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SportSelectionGroupItem item = items.get(position);
        // The cast holds because every holder here comes from onCreateViewHolder.
        SportSelectionGroupViewHolder realItem = ((SportSelectionGroupViewHolder)holder);
        realItem.setItem(item);

        realItem.name.setText(StringUtils.nullToEmpty(item.getName()));

        // A focused group hides its underline and uses the level-1 color even when it is selected.
        // When it is unfocused, selection shows the underline and switches to the ornament color.
        // Example: focus false with select true gives ornament text with the line visible, while
        // focus true with select true gives level-1 text and no line.
        if (item.isFocus()) {
            realItem.bottomLine.setVisibility(View.GONE);
            realItem.name.setTextColor(ContextCompat.getColor(context, R.color.movie_text_color_level_1));
        } else {
            realItem.name.setTextColor(ContextCompat.getColor(context, item.isSelect() ? R.color.ornament_color : R.color.movie_text_color_level_1));
            // Visibility is set in both branches so a recycled row does not keep the previous
            // group's underline.
            realItem.bottomLine.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sport_selection_group_adapter_item, parent, false);
        SportSelectionGroupViewHolder viewHolder = new SportSelectionGroupViewHolder(itemView, listener);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Zero for a null list.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    public interface SportSelectionGroupListener {
    }

    public class SportSelectionGroupViewHolder extends RecyclerView.ViewHolder {
        private SportSelectionGroupItem item;
        private ConstraintLayout layout;
        private TextView name;
        /**
         * Bound to the bottom_line view; binding changes only its visibility.
         */
        private TextView bottomLine;
        private SportSelectionGroupListener listener;

        public SportSelectionGroupViewHolder(View itemView, SportSelectionGroupListener listener) {
            super(itemView);
            bindViews(itemView);
            this.listener = listener;
        }

        private void bindViews(View itemView) {
            layout = itemView.findViewById(R.id.layout);
            name = itemView.findViewById(R.id.name);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }

        public void setItem(SportSelectionGroupItem item) {
            this.item = item;
        }
    }

}
