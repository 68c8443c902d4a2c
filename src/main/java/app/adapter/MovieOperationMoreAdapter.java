/*
 * Renders a list of extra playback options as RecyclerView rows, each with an optional title, a
 * label and an icon. A caller passes the item list to setItems, which triggers a full rebind.
 * onCreateViewHolder inflates a row and records the parent's Context. onBindViewHolder then reads
 * each item's type, focus and selection flags to pick the text, colors and drawables.
 * Collection-type items show a collect/collected toggle, and every other type shows its content
 * text with a tick that appears only when selected.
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

import com.jaltetor.tv.movie.model.MovieOperationMoreItem;
import com.jaltetor.tv.movie.model.enums.MovieOperationMoreType;
import com.jaltetor.tv.television.all.R;

import java.util.List;

public class MovieOperationMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MovieOperationMoreListener listener;
    /**
     * Taken from the parent in onCreateViewHolder and reused by onBindViewHolder for color and
     * drawable lookups. RecyclerView creates a holder before it binds one, so this is set by the
     * time any bind runs.
     */
    private Context context;

    /**
     * Holds the caller's list itself, so later edits to that list are seen here, but the screen
     * only refreshes after another notify call.
     */
    private List<MovieOperationMoreItem> items;

    public void setItems(List<MovieOperationMoreItem> items) {
        this.items = items;
        // Rebinds every visible row, since the adapter does not track which entries changed.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MovieOperationMoreItem item = items.get(position);
        // The cast holds because onCreateViewHolder builds no other holder type.
        MovieOperationMoreViewHolder realHolder = ((MovieOperationMoreViewHolder)holder);
        realHolder.setItem(item);

        // INVISIBLE rather than GONE keeps the title's space in the layout even when it is hidden.
        realHolder.title.setVisibility(item.isShowTitle() ? View.VISIBLE : View.INVISIBLE);
        realHolder.title.setText(StringUtils.nullToEmpty(item.getTitle()));

        // Every branch below sets both the text color and the icon, because a recycled holder
        // would otherwise keep the previous row's styling. Example: a Collection item with select
        // true and focus false gets the collected string, the ornament color and
        // ic_movie_collected.
        if (item.getType() == MovieOperationMoreType.Collection) {
            realHolder.name.setText(item.isSelect() ? R.string.collected : R.string.collection);
            realHolder.icon.setVisibility(View.VISIBLE);

            if (item.isFocus()) {
                realHolder.name.setTextColor(ContextCompat.getColor(context, R.color.movie_selection_focus_select_text_color));
                realHolder.icon.setImageDrawable(ContextCompat.getDrawable(context, item.isSelect() ? R.drawable.ic_movie_collected_focus : R.drawable.ic_movie_collect_focus));
            } else {
                realHolder.name.setTextColor(ContextCompat.getColor(context, item.isSelect() ? R.color.ornament_color : R.color.movie_text_color_level_1));
                realHolder.icon.setImageDrawable(ContextCompat.getDrawable(context, item.isSelect() ? R.drawable.ic_movie_collected : R.drawable.ic_movie_collect));
            }
        } else {
            realHolder.name.setText(StringUtils.nullToEmpty(item.getContent()));
            // Outside the Collection case the icon is a tick shown only for the selected entry,
            // and GONE removes its space.
            realHolder.icon.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);

            // Focus wins over selection: a focused row gets the focus text color and focus tick
            // drawable whether or not it is selected, while the tick's visibility still follows
            // isSelect.
            if (item.isFocus()) {
                realHolder.name.setTextColor(ContextCompat.getColor(context, R.color.movie_selection_focus_select_text_color));
                realHolder.icon.setImageDrawable(ContextCompat.getDrawable(context,  R.drawable.ic_select_focus));
            } else {
                realHolder.name.setTextColor(ContextCompat.getColor(context, item.isSelect() ? R.color.ornament_color : R.color.movie_text_color_level_1));
                realHolder.icon.setImageDrawable(ContextCompat.getDrawable(context,  R.drawable.ic_select));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_operation_more_adapter_item, parent, false);
        MovieOperationMoreViewHolder viewHolder = new MovieOperationMoreViewHolder(itemView, listener);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the adapter can be attached before setItems is called.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    public interface MovieOperationMoreListener {
    }

    public class MovieOperationMoreViewHolder extends RecyclerView.ViewHolder {
        private MovieOperationMoreItem item;
        private ConstraintLayout layout;
        private TextView title;
        private ConstraintLayout contentLayout;
        private ImageView icon;
        private TextView name;
        private MovieOperationMoreListener listener;

        public MovieOperationMoreViewHolder(View itemView, MovieOperationMoreListener listener) {
            super(itemView);
            bindViews(itemView);
            this.listener = listener;
        }

        private void bindViews(View itemView) {
            layout = itemView.findViewById(R.id.layout);
            title = itemView.findViewById(tv.danmaku.ijk.media.exo2.R.id.title);
            contentLayout = itemView.findViewById(R.id.layout_content);
            icon = itemView.findViewById(R.id.imageView);
            name = itemView.findViewById(R.id.name);
        }

        public void setItem(MovieOperationMoreItem item) {
            this.item = item;
        }
    }

}
