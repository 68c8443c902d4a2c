/*
 * Looks up the empty-state image and title views by id inside the ConstraintLayout passed to the
 * constructor, and keeps references to them and to the layout. A null layout returns before any
 * lookup and leaves all three fields null.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaltetor.tv.television.all.R;

public class EmptyViewHolder  {
    private ConstraintLayout layout;
    private ImageView emptyImage;
    private TextView emptyTitle;
    public EmptyViewHolder(ConstraintLayout layout) {
        bindViews(layout);
    }

    private void bindViews(ConstraintLayout layout) {
        if (layout == null) {
            return;
        }
        this.layout = layout;
        emptyImage = (ImageView) layout.findViewById(R.id.empty_image);
        emptyTitle = (TextView) layout.findViewById(R.id.empty_title);
    }

}
