/*
 * Shows the "more" entries, such as settings and about, as tiles in a RecyclerView. setItems
 * supplies the list and rebinds everything, and setItemWidth fixes the tile width used on later
 * binds. Each bind resizes the content layout and then picks a label and icon by the item's type.
 * The layout is the same for all rows because the view type is not used.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltetor.tv.movie.model.HomeMyMoreItem;
import com.jaltetor.tv.television.all.R;

import java.util.List;

public class HomeMyMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as the caller's own list; null is accepted and counts as zero items.
     */
    private List<HomeMyMoreItem> items;
    private HomeMyMoreListener listener;

    /**
     * Zero until setItemWidth is called; any value of zero or below makes adjustSize skip
     * resizing.
     */
    private int itemWidth;

    /**
     * A full notifyDataSetChanged, so each visible tile is rebound with no change animations.
     */
    public void setItems(List<HomeMyMoreItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HomeMyMoreItem item = items.get(position);
        final HomeMyMoreViewHolder viewHolder = (HomeMyMoreViewHolder) holder;
        viewHolder.setItem(item);
        // Sizing happens before the switch, so each tile type gets the same dimensions.
        adjustSize(viewHolder.contentLayout);
        switch (item.getType()) {
            case Setting:
                viewHolder.nameView.setText(R.string.setting_title);
                viewHolder.imageView.setImageResource(R.drawable.ic_movie_setting);
                break;
            case AboutUs:
                viewHolder.nameView.setText(R.string.about_us);
                viewHolder.imageView.setImageResource(R.drawable.ic_movie_about_us);
                break;
            // The fallback clears the text and sets a color resource, so a recycled holder shows
            // nothing from the item it last held.
            default:
                viewHolder.nameView.setText("");
                viewHolder.imageView.setImageResource(R.color.white_10);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_my_more_list_adapter_item, parent, false);
        HomeMyMoreViewHolder viewHolder = new HomeMyMoreViewHolder(view, listener);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null or empty list.
        return null != items && items.size() > 0 ? items.size() : 0;
    }

    public class HomeMyMoreViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout layout;
        private ConstraintLayout contentLayout;
        private ImageView imageView;
        private TextView nameView;
        private HomeMyMoreListener listener;
        private HomeMyMoreItem item;

        public HomeMyMoreViewHolder(final View itemView, HomeMyMoreListener listener) {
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

        public void setItem(HomeMyMoreItem item) {
            this.item = item;
        }
    }


    /**
     * Makes tiles taller than wide: height is itemWidth times 1.38, truncated to an int. A width
     * of 100 gives a height of 138.
     */
    private void adjustSize(ConstraintLayout contentLayout) {
        if (itemWidth <= 0) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        int height = (int) ((float) itemWidth * 1.38f);
        layoutParams.height = height;
        layoutParams.width = itemWidth;
        // Writing the params back makes the view lay itself out again at the new size.
        contentLayout.setLayoutParams(layoutParams);
    }

    public interface HomeMyMoreListener {

    }

    /**
     * Affects only binds that happen after the call; tiles that are already bound keep their old
     * size until they are rebound.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }
}
