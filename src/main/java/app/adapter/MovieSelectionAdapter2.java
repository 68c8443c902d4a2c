/*
 * Shows MovieSelectionItem names as RecyclerView rows and colors each name from the item's flags.
 * setItems swaps the list and redraws everything; onCreateViewHolder inflates a row and records
 * the parent's context, which onBindViewHolder then uses to resolve colors. Focus outranks
 * selection, so a focused item gets the focus color whatever its select flag, and only unfocused
 * items choose between the ornament color when selected and the default level-1 color.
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

import com.jaltetor.tv.movie.model.MovieSelectionItem;
import com.jaltetor.tv.television.all.R;

import java.util.List;

public class MovieSelectionAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference from setItems; while null, getItemCount reports zero rows.
     */
    private List<MovieSelectionItem> items;
    /**
     * Set in onCreateViewHolder and read during binding, so it is filled once the first row has
     * been created.
     */
    private Context context;
    private ItemListener listener;


    public void setItems(List<MovieSelectionItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MovieSelectionItem item = items.get(position);
        // The cast holds because onCreateViewHolder only ever builds this ViewHolder.
        ViewHolder myViewHolder = (ViewHolder) holder;
        myViewHolder.setItem(item);
        myViewHolder.nameView.setText(StringUtils.nullToEmpty(item.getName()));
        if (item.isFocus()) {
            myViewHolder.nameView.setTextColor(ContextCompat.getColor(this.context, R.color.movie_selection_focus_select_text_color));
        } else {
            // Unfocused only: selected gives the ornament color, otherwise the level-1 text color.
            myViewHolder.nameView.setTextColor(ContextCompat.getColor(this.context, item.isSelect() ? R.color.ornament_color : R.color.movie_text_color_level_1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // 创建ViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_selection_adapter_item, parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    public int getItemCount() {
        // Zero for a null or empty list, otherwise its size.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    /**
     * Keeps the row's looked-up views and the item last bound to it; the name view must exist in
     * the layout, since binding uses it unchecked.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout layout;
        private TextView nameView;
        private MovieSelectionItem item;
        private ItemListener listener;

        public ViewHolder(View itemView, ItemListener listener) {
            super(itemView);
            initViews(itemView);
            this.listener = listener;
        }

        private void initViews(View view) {
            layout = view.findViewById(R.id.layout);
            nameView = view.findViewById(R.id.name);
        }

        public void setItem(MovieSelectionItem item) {
            this.item = item;
        }
    }

    /**
     * Declares no methods, so a listener carries no callbacks.
     */
    public interface ItemListener {
    }
}
