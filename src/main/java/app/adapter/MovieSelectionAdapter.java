/*
 * Lists selectable entries as single-line text rows in a RecyclerView. After setItems swaps in a
 * list and requests a full rebind, onCreateViewHolder inflates a row and stores the parent
 * Context. onBindViewHolder then sets each row's name and picks its text color from the item's
 * full-screen focus and selection flags.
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

import com.jaltetor.tv.movie.model.MovieSelectionItem;
import com.jaltetor.tv.television.all.R;

import java.util.List;

public class MovieSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MovieSelectionListener listener;
    /**
     * Set in onCreateViewHolder and read in onBindViewHolder for color lookups; a holder is always
     * created before it is bound.
     */
    private Context context;

    private List<MovieSelectionItem> items;

    public void setItems(List<MovieSelectionItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MovieSelectionItem item = items.get(position);
        // The cast holds because this adapter creates only MovieSelectionViewHolder rows.
        MovieSelectionViewHolder realHolder = ((MovieSelectionViewHolder)holder);
        realHolder.setItem(item);

        realHolder.name.setText(StringUtils.nullToEmpty(item.getName()));

        // Three colors result. Full-screen focus gives the focus color regardless of selection.
        // Otherwise a selected entry gets the ornament color and the rest get the level-1 text
        // color. For example, an item with isFullScreenFocus false and isSelect true is drawn in
        // the ornament color.
        if (item.isFullScreenFocus()) {
            realHolder.name.setTextColor(ContextCompat.getColor(context, R.color.movie_selection_focus_select_text_color));
        } else {
            realHolder.name.setTextColor(ContextCompat.getColor(context, item.isSelect() ? R.color.ornament_color : R.color.movie_text_color_level_1));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_selection_adapter_item, parent, false);
        MovieSelectionViewHolder viewHolder = new MovieSelectionViewHolder(itemView, listener);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero rows.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    public interface MovieSelectionListener {
    }

    public class MovieSelectionViewHolder extends RecyclerView.ViewHolder {
        private MovieSelectionItem item;
        private ConstraintLayout layout;
        private TextView name;
        private MovieSelectionListener listener;

        public MovieSelectionViewHolder(View itemView, MovieSelectionListener listener) {
            super(itemView);
            bindViews(itemView);
            this.listener = listener;
        }

        private void bindViews(View itemView) {
            layout = itemView.findViewById(R.id.layout);
            name = itemView.findViewById(R.id.name);
        }

        public void setItem(MovieSelectionItem item) {
            this.item = item;
        }
    }

}
