/*
 * Shows playback speed choices as RecyclerView rows, each made of a label and a tick icon.
 * setItems replaces the list and rebinds everything. onCreateViewHolder inflates a row and keeps
 * the parent Context, which onBindViewHolder then uses to color the label and choose the tick
 * drawable from the item's focus and select flags.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.jaltetor.tv.movie.model.MovieOperationSpeedItem;
import com.jaltetor.tv.television.all.R;

import java.util.List;

public class MovieOperationSpeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MovieOperationSpeedListener listener;
    /**
     * Captured when a holder is created; binding depends on it, which works because RecyclerView
     * always creates a holder before binding it.
     */
    private Context context;

    private List<MovieOperationSpeedItem> items;

    public void setItems(List<MovieOperationSpeedItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MovieOperationSpeedItem item = items.get(position);
        // The cast holds because this adapter only creates MovieOperationSpeedViewHolder rows.
        MovieOperationSpeedViewHolder realHolder = ((MovieOperationSpeedViewHolder)holder);
        realHolder.setItem(item);

        // The label is read through the item's type, so each item needs a non-null type here.
        realHolder.name.setText(StringUtils.nullToEmpty(item.getType().getDescription()));
        // Only the selected speed shows a tick, and GONE also frees its space.
        realHolder.icon.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);

        // Both branches reset the color and the drawable so a recycled row never keeps the last
        // item's look. A focused, unselected row still gets the focus color, but its tick stays
        // hidden because visibility was set above from isSelect alone.
        if (item.isFocus()) {
            realHolder.name.setTextColor(ContextCompat.getColor(context, R.color.movie_selection_focus_select_text_color));
            realHolder.icon.setImageDrawable(ContextCompat.getDrawable(context,  R.drawable.ic_select_focus));
        } else {
            realHolder.name.setTextColor(ContextCompat.getColor(context, item.isSelect() ? R.color.ornament_color : R.color.movie_text_color_level_1));
            realHolder.icon.setImageDrawable(ContextCompat.getDrawable(context,  R.drawable.ic_select));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_operation_speed_adapter_item, parent, false);
        MovieOperationSpeedViewHolder viewHolder = new MovieOperationSpeedViewHolder(itemView, listener);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    public interface MovieOperationSpeedListener {
    }

    public class MovieOperationSpeedViewHolder extends RecyclerView.ViewHolder {
        private MovieOperationSpeedItem item;
        private ConstraintLayout layout;
        private ImageView icon;
        private TextView name;
        private MovieOperationSpeedListener listener;

        public MovieOperationSpeedViewHolder(View itemView, MovieOperationSpeedListener listener) {
            super(itemView);
            bindViews(itemView);
            this.listener = listener;
        }

        private void bindViews(View itemView) {
            layout = itemView.findViewById(R.id.layout);
            icon = itemView.findViewById(R.id.imageView);
            name = itemView.findViewById(R.id.name);
        }

        public void setItem(MovieOperationSpeedItem item) {
            this.item = item;
        }
    }

}
