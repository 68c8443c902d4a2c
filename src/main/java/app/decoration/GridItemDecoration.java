package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives each item the offsets that its data item carries; the provider returns them by position.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final ItemRectProvider provider;

    public GridItemDecoration(ItemRectProvider provider) {
        this.provider = provider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        // A position without a rect (null) keeps no offsets.
        Rect rect = provider.getItemRect(position);
        if (rect != null) {
            outRect.set(rect);
        }
    }

    /**
     * Supplies the offsets of the item at a position, or null for none.
     */
    public interface ItemRectProvider {
        Rect getItemRect(int pos);
    }
}
