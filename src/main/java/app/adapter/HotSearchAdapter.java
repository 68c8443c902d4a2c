/*
 * Lists hot-search content in four row kinds: section titles, keyword rows, a clear-all row and an
 * empty placeholder. getItemViewType turns each item's show type into an int; onCreateViewHolder
 * compares that int to choose a layout and holder class; onBindViewHolder then dispatches on the
 * holder's class. setItems only stores the list and does not notify RecyclerView, so the caller
 * has to issue the notify call itself. The OnHotSearchClickListener field is only passed through
 * to the holders.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.jaltetor.tv.movie.model.MovieHotSearchItem;
import com.jaltetor.tv.movie.model.enums.MovieHotSearchItemType;
import com.jaltetor.tv.television.all.R;

import java.util.List;

public class HotSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed to each holder on creation; no setter assigns it in this class.
     */
    private OnHotSearchClickListener listener;

    private List<MovieHotSearchItem> items;
    @Override
    public int getItemViewType(int position) {
        // Falls back to the Base type when the list is null or the position is outside it; for
        // example, position 5 in a three-item list gives Base.
        if (items == null || position < 0 || position >= items.size())
            return MovieHotSearchItemType.Base.getValue();
        // Each item's show type must be non-null here, because its value is read directly.
        return items.get(position).getShowType().getValue();
    }

    public class SearchTitleViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private ConstraintLayout layout;
        private OnHotSearchClickListener listener;
        private MovieHotSearchItem item;

        public SearchTitleViewHolder(View itemView, OnHotSearchClickListener listener) {
            super(itemView);
            initViews(itemView);
            this.listener = listener;
        }

        private void initViews(View itemView) {
            layout = itemView.findViewById(R.id.layout);
            // The title id is resolved through the exo2 module's R class instead of the app's, so
            // the title layout must contain a view with that id.
            titleView = itemView.findViewById(tv.danmaku.ijk.media.exo2.R.id.title);
        }

        public void setItem(MovieHotSearchItem item) {
            this.item = item;
        }
    }

    /**
     * Keyword row; it is also the holder used for every view type that onCreateViewHolder does not
     * match explicitly.
     */
    public class SearchItemViewHolder extends RecyclerView.ViewHolder {

        private TextView text;
        private ConstraintLayout layout;
        private OnHotSearchClickListener listener;
        private MovieHotSearchItem item;

        public SearchItemViewHolder(View itemView, OnHotSearchClickListener listener) {
            super(itemView);
            initViews(itemView);
            this.listener = listener;
        }

        private void initViews(View itemView) {
            layout = itemView.findViewById(R.id.layout);
            // Shows the search keyword.
            text = itemView.findViewById(R.id.name);
        }

        public void setItem(MovieHotSearchItem item) {
            this.item = item;
        }
    }

    //Clear all view
    public class ClearAllViewHolder extends RecyclerView.ViewHolder {

        private TextView clearHistoryView;
        private ConstraintLayout layout;
        private OnHotSearchClickListener listener;
        private MovieHotSearchItem item;

        public ClearAllViewHolder(View itemView, OnHotSearchClickListener listener) {
            super(itemView);
            initViews(itemView);
            this.listener = listener;
        }

        private void initViews(View itemView) {
            layout = itemView.findViewById(R.id.layout);
            // The clear-history view is looked up, but this class binds no text or handler to it.
            clearHistoryView = itemView.findViewById(R.id.clear_search_history);
        }

        public void setItem(MovieHotSearchItem item) {
            this.item = item;
        }
    }

    //Empty view
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout layout;
        private OnHotSearchClickListener listener;
        private MovieHotSearchItem item;

        public EmptyViewHolder(View itemView, OnHotSearchClickListener listener) {
            super(itemView);
            initViews(itemView);
            this.listener = listener;
        }

        private void initViews(View itemView) {
            layout = itemView.findViewById(R.id.layout);
        }

        public void setItem(MovieHotSearchItem item) {
            this.item = item;
        }
    }

    public interface OnHotSearchClickListener {

    }


    /**
     * Stores the list reference without notifying RecyclerView.
     */
    public void setItems(List<MovieHotSearchItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is fetched before the type check, so every row kind, including placeholders,
        // receives its item through setItem.
        MovieHotSearchItem item = items.get(position);
        if (holder instanceof SearchItemViewHolder) {
            SearchItemViewHolder viewHolder = (SearchItemViewHolder) holder;
            viewHolder.setItem(item);
            viewHolder.text.setText(StringUtils.nullToEmpty(item.getKeyword()));
        }
        else if (holder instanceof EmptyViewHolder){
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            viewHolder.setItem(item);
        }
        else if (holder instanceof SearchTitleViewHolder) {
            SearchTitleViewHolder viewHolder = (SearchTitleViewHolder) holder;
            viewHolder.setItem(item);
            viewHolder.titleView.setText(StringUtils.nullToEmpty(item.getTitle()));
        }else if(holder instanceof ClearAllViewHolder){
            ClearAllViewHolder viewHolder = (ClearAllViewHolder) holder;
            viewHolder.setItem(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only Title, Empty and ClearAll get their own layouts; Base and any other value fall
        // through to the keyword row layout.
        if(viewType == MovieHotSearchItemType.Title.getValue()){
            View view = inflater.inflate(R.layout.move_hot_search_result_list_adapter_item_title, parent, false);
            return new SearchTitleViewHolder(view, listener);
        }else if(viewType == MovieHotSearchItemType.Empty.getValue()){
            View view = inflater.inflate(R.layout.move_hot_search_result_list_adapter_item_empty, parent, false);
            return new EmptyViewHolder(view, listener);
        }else if(viewType == MovieHotSearchItemType.ClearAll.getValue()){
            View view = inflater.inflate(R.layout.move_hot_search_result_list_adapter_item_clear_all, parent, false);
            return new ClearAllViewHolder(view, listener);
        }
        View view = inflater.inflate(R.layout.move_hot_search_result_list_adapter_item, parent, false);
        return new SearchItemViewHolder(view, listener);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero rows.
        if (items != null && items.size() > 0)
            return items.size();
        return 0;
    }

}
