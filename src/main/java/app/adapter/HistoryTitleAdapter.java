/*
 * Binds a row of tab titles for play-history and collection pages. Each item's page type picks the
 * label and the icon, and its focus and select flags pick the icon variant, the text colour and
 * whether the underline shows. setItems replaces the list and redraws every row.
 * onCreateViewHolder records the parent's Context, which onBindViewHolder then uses to resolve
 * colours. Binding therefore relies on RecyclerView creating a holder before it binds one.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltetor.tv.movie.model.HistoryIndexTitleItem;
import com.jaltetor.tv.television.all.R;

import java.util.List;

public class HistoryTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Handed to each holder in onCreateViewHolder, so a holder keeps whatever value this field had
     * when that holder was created.
     */
    private OnTitleClickListener listener;

    /**
     * Null until the first onCreateViewHolder call; onBindViewHolder resolves text colours against
     * it.
     */
    private Context context;
    private List<HistoryIndexTitleItem> items;

    /**
     * Caches the row's views once per inflated row, so binding only updates them and never
     * searches the view tree again.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ConstraintLayout layout;
        private ImageView icon;
        private OnTitleClickListener listener;
        private HistoryIndexTitleItem item;

        private TextView bottomLine;

        public TitleViewHolder(View itemView, OnTitleClickListener listener) {
            super(itemView);
            initViews(itemView);
            this.listener = listener;
        }

        private void initViews(View itemView) {
            layout = itemView.findViewById(R.id.layout);
            icon = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.name);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }

        public void setItem(HistoryIndexTitleItem item) {
            this.item = item;
        }
    }

    public interface OnTitleClickListener {

    }

    public void setItems(List<HistoryIndexTitleItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The index comes from RecyclerView and stays below getItemCount; the list must still be
        // the one last passed to setItems.
        HistoryIndexTitleItem item = items.get(i);
        TitleViewHolder viewHolder = (TitleViewHolder) holder;
        viewHolder.setItem(item);
        // No default branch, so a page type outside these four leaves whatever title and icon the
        // recycled row last showed.
        switch (item.getPageType()) {
            case History:
                viewHolder.title.setText(R.string.history_title);
                // The "select" icon appears only for a selected item that is not focused: with
                // focus=true and select=true the plain icon is used.
                viewHolder.icon.setImageResource(!item.isFocus() && item.isSelect() ?
                        R.drawable.ic_movie_history_select : R.drawable.ic_movie_history);
                break;
            case HistorySport:
                viewHolder.title.setText(R.string.history_title_sport);
                viewHolder.icon.setImageResource(!item.isFocus() && item.isSelect() ?
                        R.drawable.ic_sport_history_select : R.drawable.ic_sport_history);
                break;
            case Collection:
                viewHolder.title.setText(R.string.my_collection_title);
                viewHolder.icon.setImageResource(!item.isFocus() && item.isSelect() ?
                        R.drawable.ic_movie_collection_select : R.drawable.ic_movie_collect);
                break;
            case CollectionSport:
                viewHolder.title.setText(R.string.my_collection_title_sport);
                viewHolder.icon.setImageResource(!item.isFocus() && item.isSelect() ?
                        R.drawable.ic_sport_collect_sellect : R.drawable.ic_sport_collect);
                break;
        }
        // Focus takes priority over selection. A focused row always hides the underline and uses
        // the level-1 colour; an unfocused selected row gets the ornament colour and a visible
        // underline.
        if (item.isFocus()) {
            viewHolder.bottomLine.setVisibility(View.GONE);
            viewHolder.title.setTextColor(androidx.core.content.ContextCompat.getColor(context,R.color.movie_text_color_level_1));
        } else {
            viewHolder.title.setTextColor(androidx.core.content.ContextCompat.getColor(context,item.isSelect() ? R.color.ornament_color : R.color.movie_text_color_level_1));
            viewHolder.bottomLine.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_history_title_adapter_item, parent, false);
        return new TitleViewHolder(view, listener);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero rows, so binding is never asked for an
        // index.
        if (items != null && items.size() > 0)
            return items.size();
        return 0;
    }
}
