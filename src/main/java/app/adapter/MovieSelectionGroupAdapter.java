/*
 * Renders selection groups as text rows in a RecyclerView. setItems installs a list and triggers a
 * full rebind. onCreateViewHolder inflates the group row layout and keeps the Context, and
 * onBindViewHolder uses that Context to color each name from the group's full-screen focus and
 * selection flags.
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

import com.jaltetor.tv.movie.model.MovieSelectionGroupItem;
import com.jaltetor.tv.television.all.R;

import java.util.List;

public class MovieSelectionGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MovieSelectionGroupListener listener;
    /**
     * Comes from the parent view group at holder creation, which RecyclerView performs before any
     * bind of that holder.
     */
    private Context context;

    private List<MovieSelectionGroupItem> items;

    public void setItems(List<MovieSelectionGroupItem> items) {
        // Keeps the list as passed in; a caller that edits it afterwards must notify again for the
        // change to show.
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MovieSelectionGroupItem item = items.get(position);
        // The cast holds because only MovieSelectionGroupViewHolder instances are created here.
        MovieSelectionGroupViewHolder realItem = ((MovieSelectionGroupViewHolder)holder);
        realItem.setItem(item);

        realItem.name.setText(StringUtils.nullToEmpty(item.getName()));

        // Both flags consulted are the full-screen variants. isFullScreenFocus wins and gives the
        // focus color; otherwise isFullScreenSelect chooses the ornament color over the level-1
        // color. A group that is full-screen selected but not focused therefore shows the ornament
        // color.
        if (item.isFullScreenFocus()) {
            realItem.name.setTextColor(ContextCompat.getColor(context, R.color.movie_selection_focus_select_text_color));
        } else {
            realItem.name.setTextColor(ContextCompat.getColor(context, item.isFullScreenSelect() ? R.color.ornament_color : R.color.movie_text_color_level_1));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_operation_selection_group_adapter_item, parent, false);
        MovieSelectionGroupViewHolder viewHolder = new MovieSelectionGroupViewHolder(itemView, listener);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Zero when no list has been set yet.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    public interface MovieSelectionGroupListener {
    }

    public class MovieSelectionGroupViewHolder extends RecyclerView.ViewHolder {
        private MovieSelectionGroupItem item;
        private ConstraintLayout layout;
        private TextView name;
        private MovieSelectionGroupListener listener;

        public MovieSelectionGroupViewHolder(View itemView, MovieSelectionGroupListener listener) {
            super(itemView);
            bindViews(itemView);
            this.listener = listener;
        }

        private void bindViews(View itemView) {
            layout = itemView.findViewById(R.id.layout);
            name = itemView.findViewById(R.id.name);
        }

        public void setItem(MovieSelectionGroupItem item) {
            this.item = item;
        }
    }

}
