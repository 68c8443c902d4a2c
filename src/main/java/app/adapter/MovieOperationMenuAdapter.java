/*
 * Shows operation menu entries, each labelled with the description of the item's type. setItems
 * supplies the list and triggers a full rebind. On bind, the text color and the bottom line's
 * visibility are chosen from the item's focus and select flags. The holders look up their views
 * but attach no handlers, so this adapter only shows state that the caller keeps in the items.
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

import com.jaltetor.tv.movie.model.MovieOperationMenuItem;
import com.jaltetor.tv.television.all.R;

import java.util.List;

public class MovieOperationMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MovieOperationMenuItem> items;
    /**
     * Captured from the parent in onCreateViewHolder, which runs before any bind, and read for
     * colors in onBindViewHolder.
     */
    private Context context;
    private MovieOperationMenuListener listener;

    public void setItems(List<MovieOperationMenuItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MovieOperationMenuItem item = items.get(position);
        final MovieOperationMenuViewHolder viewHolder = (MovieOperationMenuViewHolder) holder;
        viewHolder.setItem(item);
        // getType must return a non-null value here; only the description is null-checked, and a
        // null description becomes an empty string.
        viewHolder.nameView.setText(StringUtils.nullToEmpty(item.getType().getDescription()));
        // A focused item hides the bottom line and uses the level-1 color whatever its select
        // flag.
        if (item.isFocus()) {
            viewHolder.bottomLineView.setVisibility(View.GONE);
            viewHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.movie_text_color_level_1));
        } else {
            // For an unfocused item, selection gives the ornament color and a visible bottom line;
            // otherwise it gets the level-1 color and no line. Both branches set the line's
            // visibility, so a recycled holder never shows a line left over from an earlier item.
            viewHolder.nameView.setTextColor(ContextCompat.getColor(context, item.isSelect() ? R.color.ornament_color : R.color.movie_text_color_level_1));
            viewHolder.bottomLineView.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_operation_menu_adapter_item, parent, false);
        MovieOperationMenuViewHolder viewHolder = new MovieOperationMenuViewHolder(view, listener);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Zero when the list is null or empty.
        return null != items && items.size() > 0 ? items.size() : 0;
    }

    /**
     * Holds the looked-up views plus the item last bound to it. The item and listener are stored
     * but not read by this holder.
     */
    public class MovieOperationMenuViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout layout;
        private TextView nameView;
        private TextView bottomLineView;
        private MovieOperationMenuListener listener;
        private MovieOperationMenuItem item;

        public MovieOperationMenuViewHolder(final View itemView, MovieOperationMenuListener listener) {
            super(itemView);
            bindViews(itemView);
            this.listener = listener;
        }

        private void bindViews(final View itemView) {
            layout = itemView.findViewById(R.id.layout);
            nameView = itemView.findViewById(R.id.name);
            bottomLineView = itemView.findViewById(R.id.bottom_line);

        }

        public void setItem(MovieOperationMenuItem item) {
            this.item = item;
        }
    }

    public interface MovieOperationMenuListener {

    }
}
