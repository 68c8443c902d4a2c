package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives each category item the offsets that its data item carries; the provider returns them by
 * index.
 */
public class CategoryItemDecoration extends RecyclerView.ItemDecoration {
    private final RectProvider provider;

    public CategoryItemDecoration(RectProvider provider) {
        this.provider = provider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view);
        if (index < 0) {
            return;
        }
        // An index without a rect (null) keeps no offsets.
        Rect rect = provider.getItemRect(index);
        if (rect != null) {
            outRect.set(rect);
        }
    }

    /**
     * Supplies the offsets of the item at an index, or null for none.
     */
    public interface RectProvider {
        Rect getItemRect(int index);
    }
}
