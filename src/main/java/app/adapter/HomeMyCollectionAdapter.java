/*
 * Shows the entries of a "my collection" row as tiles in a RecyclerView. A caller hands the list
 * to setItems, which triggers a full rebind, and may give a tile width through setItemWidth. On
 * each bind the tile's content layout is resized from that width, and its label and icon are
 * chosen by the item's type. onCreateViewHolder ignores the view type, so every row is inflated
 * from the same layout.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltetor.tv.movie.model.HomeMyCollectionItem;
import com.jaltetor.tv.television.all.R;

import java.util.List;

public class HomeMyCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference as passed in; null is allowed and is treated as an empty list by
     * getItemCount.
     */
    private List<HomeMyCollectionItem> items;
    private HomeMyCollectionListener listener;

    /**
     * Stays zero until setItemWidth is called; while it is zero or negative, adjustSize leaves the
     * inflated size alone.
     */
    private int itemWidth;

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible tile is bound
     * again.
     */
    public void setItems(List<HomeMyCollectionItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HomeMyCollectionItem item = items.get(position);
        final HomeMyCollectionViewHolder viewHolder = (HomeMyCollectionViewHolder) holder;
        viewHolder.setItem(item);
        // Runs before the content is set; it returns early when no width has been given.
        adjustSize(viewHolder.contentLayout);
        switch (item.getType()) {
            case Collection:
                viewHolder.nameView.setText(R.string.my_collection);
                viewHolder.imageView.setImageResource(R.drawable.ic_movie_collect);
                break;
            // Other types clear the label and show a plain color resource, so a recycled holder
            // never keeps the previous tile's text or icon.
            default:
                viewHolder.nameView.setText("");
                viewHolder.imageView.setImageResource(R.color.white_10);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_my_collection_list_adapter_item, parent, false);
        HomeMyCollectionViewHolder viewHolder = new HomeMyCollectionViewHolder(view, listener);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero, so onBindViewHolder is never asked for a position while
        // no items are set.
        return null != items && items.size() > 0 ? items.size() : 0;
    }

    public class HomeMyCollectionViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout layout;
        private ConstraintLayout contentLayout;
        private ImageView imageView;
        private TextView nameView;
        private HomeMyCollectionListener listener;
        private HomeMyCollectionItem item;

        public HomeMyCollectionViewHolder(final View itemView, HomeMyCollectionListener listener) {
            super(itemView);
            bindViews(itemView);
            this.listener = listener;
        }

        private void bindViews(final View itemView) {
            layout = itemView.findViewById(R.id.layout);
            contentLayout = itemView.findViewById(R.id.layout_content);
            imageView = itemView.findViewById(R.id.image);
            nameView = itemView.findViewById(R.id.name);

        }

        public void setItem(HomeMyCollectionItem item) {
            this.item = item;
        }
    }


    /**
     * Sets both width and height from itemWidth at a 1.75 to 1 ratio. The int cast drops the
     * fraction, so a width of 300 gives 300 / 1.75 = 171.43 and a height of 171.
     */
    private void adjustSize(ConstraintLayout contentLayout) {
        if (itemWidth <= 0) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        int height = (int) ((float) itemWidth / (float) 1.75);
        layoutParams.height = height;
        layoutParams.width = itemWidth;
        // Assigning the params back is what makes the view request a new layout with the changed
        // size.
        contentLayout.setLayoutParams(layoutParams);
    }

    public interface HomeMyCollectionListener {

    }

    /**
     * Only read during binding, so tiles already on screen change size only after the next bind,
     * for example after setItems.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }
}
