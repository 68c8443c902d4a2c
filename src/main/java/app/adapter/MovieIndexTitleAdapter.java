/*
 * Shows a row of index titles whose look follows each item's select and focus flags. setItems
 * supplies the list, and each bind sets the label, the selected state of the row layout and the
 * text color, and keeps the bottom line hidden. Focus changes and clicks on a row's layout go to
 * the listener along with the row's layout position. The caller can then change the flags and call
 * setItems again to redraw.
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

import com.jaltetor.tv.movie.model.MovieIndexTitleItem;
import com.jaltetor.tv.television.all.R;

import java.util.List;

public class MovieIndexTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MovieIndexTitleItem> items;
    /**
     * Taken from the parent in onCreateViewHolder and used for colors while binding. It is set by
     * then because RecyclerView always creates a holder before it binds one.
     */
    private Context context;
    private MovieIndexTitleListener listener;

    public void setItems(List<MovieIndexTitleItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MovieIndexTitleItem item = items.get(position);
        final MovieIndexTitleViewHolder viewHolder = (MovieIndexTitleViewHolder) holder;
        viewHolder.setItem(item);
        // A null description is shown as an empty string.
        viewHolder.nameView.setText(StringUtils.nullToEmpty(item.getDescription()));
        viewHolder.bottomLineView.setVisibility(View.GONE);

        // Sets the row layout's selected state from the item's select flag on every bind, so
        // recycled rows never keep an old state.
        viewHolder.layout.setSelected(item.isSelect());

        // Focus wins over selection: a focused item gets the level-1 color even when selected. For
        // example, focus false with select true gives the select color, and both false give
        // level-1.
        if (item.isFocus()) {
            viewHolder.nameView.setTextColor(ContextCompat.getColor(context, R.color.movie_text_color_level_1));
        } else {
            viewHolder.nameView.setTextColor(ContextCompat.getColor(context, item.isSelect() ? R.color.movie_index_title_select_color : R.color.movie_text_color_level_1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_index_title_adapter_item, parent, false);
        MovieIndexTitleViewHolder viewHolder = new MovieIndexTitleViewHolder(view, listener);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return null != items && items.size() > 0 ? items.size() : 0;
    }

    /**
     * Each holder copies the listener when it is created, so call this before the list is first
     * laid out. Holders made earlier keep the value they were given, which may be null.
     */
    public void setListener(MovieIndexTitleListener listener) {
        this.listener = listener;
    }

    public class MovieIndexTitleViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout layout;
        private TextView nameView;
        private TextView bottomLineView;
        private MovieIndexTitleListener listener;
        private MovieIndexTitleItem item;

        public MovieIndexTitleViewHolder(final View itemView, MovieIndexTitleListener listener) {
            super(itemView);
            bindViews(itemView);
            this.listener = listener;
        }

        private void bindViews(final View itemView) {
            layout = itemView.findViewById(R.id.layout);
            nameView = itemView.findViewById(R.id.name);
            bottomLineView = itemView.findViewById(R.id.bottom_line);
            // Handlers are attached once per holder. They ask for getLayoutPosition when the event
            // fires, so a recycled holder reports the row it shows now, not the row it was created
            // for.
            layout.setOnFocusChangeListener((view, hasFocus) -> {
                onFocusChanged(view, hasFocus);
            });
            layout.setOnClickListener((view) -> {
                onClicked(view);
            });
        }


        private void onFocusChanged(View view, boolean hasFocus) {
            // With no listener, focus changes are ignored.
            if (null != listener) {
                listener.onFocusChanged(view, hasFocus, getLayoutPosition());
            }
        }

        private void onClicked(View view) {
            if (null != listener) {
                // The focus flag passed on a click is read from the view at the moment of the
                // click.
                listener.onClicked(view, view.hasFocus(), getLayoutPosition());
            }
        }

        public void setItem(MovieIndexTitleItem item) {
            this.item = item;
        }
    }

    public interface MovieIndexTitleListener {
        /**
         * 焦点变化
         *
         * @param view
         * @param hasFocus
         * @param position
         */
        void onFocusChanged(View view, boolean hasFocus, int position);

        /**
         * 点击事件
         *
         * @param view
         * @param hasFocus
         * @param position
         */
        void onClicked(View view, boolean hasFocus, int position);
    }
}
