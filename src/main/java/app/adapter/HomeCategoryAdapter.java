/*
 * Shows category tiles, each with a name and a poster, and reports focus changes and clicks on a
 * tile, with its layout position, to an OnCategoryClickListener. setOnItemClickListener should
 * come before any holder is created, because each holder copies the listener once at construction.
 * setItemSize, by contrast, is read on every bind, so a new size takes effect the next time rows
 * are bound. The poster comes from a local resource when the item has one and from a remote URL
 * otherwise.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.jaltetor.tv.movie.model.HomeCategory2Item;
import com.jaltetor.tv.television.all.R;

import java.util.List;

import common.ImageLoader;

public class HomeCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Copied into each holder at creation; replacing it later does not reach holders that already
     * exist.
     */
    private OnCategoryClickListener listener;

    private List<HomeCategory2Item> items;
    /**
     * Side length of the square content area. A value of zero or less keeps the size from the
     * inflated layout.
     */
    private int itemSize;

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout layout;
        private ConstraintLayout contentLayout;
        private TextView titleView;
        private ImageView poster;
        private HomeCategory2Item item;
        private OnCategoryClickListener listener;

        public CategoryViewHolder(View itemView, OnCategoryClickListener listener) {
            super(itemView);
            initViews(itemView);
            this.listener = listener;
        }

        private void initViews(View itemView) {
            layout = itemView.findViewById(R.id.layout);
            contentLayout = itemView.findViewById(R.id.layout_content);
            poster = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.name);
            // Both listeners sit on the outer layout, so focus and click are reported for the
            // whole tile rather than for the inner content area.
            layout.setOnFocusChangeListener(((v, hasFocus) -> onFocusChanged(v, hasFocus)));
            layout.setOnClickListener(v -> onClick(v));
        }

        private void onFocusChanged(View v, boolean hasFocus) {
            if (this.listener != null)
                this.listener.onItemFocusChange(v, hasFocus, getLayoutPosition());
        }

        private void onClick(View v) {
            if (this.listener != null) {
                // Reports whether the tile held focus at the moment of the click, together with
                // its current layout position.
                this.listener.onItemClick(v, v.hasFocus(), getLayoutPosition());
            }
        }

        public void setItem(HomeCategory2Item item) {
            this.item = item;
        }
    }

    public interface OnCategoryClickListener {

        void onItemFocusChange(View v, boolean hasFocus, int position);

        void onItemClick(View v, boolean hasFocus, int position);
    }


    /**
     * Makes the tile square by writing itemSize into both width and height; for example, itemSize
     * 240 gives a 240×240 content area. Assigning the params back with setLayoutParams is what
     * makes the view lay itself out again.
     */
    private void applyItemSize(ConstraintLayout itemContainer) {
        if (itemSize <= 0)
            return;
        ViewGroup.LayoutParams lp = itemContainer.getLayoutParams();
        lp.width = lp.height = itemSize;
        itemContainer.setLayoutParams(lp);
    }

    public void setItems(List<HomeCategory2Item> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        HomeCategory2Item item = items.get(i);
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        viewHolder.setItem(item);
        // Runs on every bind, so a recycled holder picks up the current itemSize even if it was
        // inflated while a different size was set.
        applyItemSize(viewHolder.contentLayout);
        viewHolder.titleView.setText(StringUtils.nullToEmpty(item.getName()));
        // A local resource id of -1 marks an item that has no bundled image, and the remote image
        // URL is used instead.
        if (item.getLocalResId() != -1)
            ImageLoader.loadResource(viewHolder.poster, item.getLocalResId());
        else
            ImageLoader.loadTitleIcon(viewHolder.poster, item.getRemoteImageUrl());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_category_2_list_adapter_item, parent, false);
        return new CategoryViewHolder(view, listener);
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    public void setOnItemClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (items != null && items.size() > 0)
            return items.size();
        return 0;
    }
}
