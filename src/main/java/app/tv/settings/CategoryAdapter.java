/*
 * Shows a list of TVCategory items as focusable rows and sets each row's look from the item's
 * select and focus flags. setCategories replaces the list and redraws every row.
 * onCreateViewHolder inflates a row, stores the parent's Context for later binds and gives the
 * current listener to the new holder. onBindViewHolder picks the title by show type, colors the
 * row, and requests or clears view focus so that the focused view matches the model. Holders
 * forward clicks and focus changes with their layout position, and a key listener whose flag all
 * holders share swallows held confirm keys.
 */
package app.tv.settings;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.PrettyLogger;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.mode.db.TVCategory;
import com.lorbetro.tv.yiqikantv.mode.enums.TVCategoryShowType;
import com.jaltetor.tv.television.all.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TVCategory> categories;

    /**
     * Every holder of this adapter shares this flag. It is set on the first auto-repeat of a
     * confirm key and cleared on the next fresh press, so the key-up that ends a hold is consumed.
     */
    private boolean keyHandled = false;

    public void setCategories(List<TVCategory> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TVCategory item = categories.get(position);
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        viewHolder.setCategory(item);
        // Collection and WebControl rows show fixed string resources. Any other show type shows
        // its own name, and a null name becomes an empty title.
        if (item.getShowType() == TVCategoryShowType.Collection) {
            viewHolder.title.setText(context.getText(R.string.my_collection));
        } else if (item.getShowType() == TVCategoryShowType.WebControl) {
            viewHolder.title.setText(context.getText(R.string.web_control_title));
        } else {
            viewHolder.title.setText(StringUtils.nullToEmpty(item.getName()));
        }

        //设置选中状态
        if (item.isSelect()) {
            // Only a row that is both selected and focused gets the rounded background. A selected
            // but unfocused row keeps the selected text color with no background, and every
            // unselected row shows plain white text whatever its focus.
            if (item.isFocus()) {
                viewHolder.title.setTextColor(context.getResources().getColor(com.just.agentweb.R.color.white));
                viewHolder.layout.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_round_tv_category_selector));
            } else {
                viewHolder.title.setTextColor(context.getResources().getColor(R.color.selecte_text_color));
                viewHolder.layout.setBackground(null);
            }
        } else {
            viewHolder.title.setTextColor(context.getResources().getColor(com.just.agentweb.R.color.white));
            viewHolder.layout.setBackground(null);
        }

        //设置焦点状态
        if (item.isFocus()) {
            // Views are recycled, so focus is set or cleared on every bind to keep the real
            // focused view in step with the item's focus flag.
            if (!viewHolder.itemView.isFocused()) {
                viewHolder.itemView.requestFocus();
            }
        } else {
            if (viewHolder.itemView.isFocused()) {
                viewHolder.itemView.clearFocus();
            }
        }

    }

    /**
     * This is set in onCreateViewHolder, which RecyclerView calls before it binds the holder it
     * creates, so onBindViewHolder can rely on it.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.all_channel_leve1_menu_item, parent, false);
        // The listener is copied into the holder here, so holders built before a later
        // setOnItemListener call keep the earlier listener.
        return new CategoryViewHolder(view, listener);
    }

    private OnCategoryActionListener listener;

    public void setOnItemListener(OnCategoryActionListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // A null list gives a count of zero.
        return categories != null && categories.size() > 0 ? categories.size() : 0;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout layout;
        private TextView title;

        private OnCategoryActionListener listener;
        private TVCategory category;

        public CategoryViewHolder(View itemView, OnCategoryActionListener listener) {
            super(itemView);
            initViews(itemView);
            this.listener = listener;
        }

        private void initViews(final View itemView) {
            layout = (RelativeLayout) itemView.findViewById(R.id.layout);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            // The listener logs and returns false, so the long click is not consumed.
            layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PrettyLogger.prettyLog("111111111111111111 setOnLongClickListener 0000000000000000000");
                    return false;
                }
            });
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getLayoutPosition is read at click time, so the index is the row's
                        // current place and not the one it was bound at.
                        listener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
            layout.setOnFocusChangeListener((View v, boolean hasFocus) -> onFocusChanged(v, hasFocus));
            layout.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // A hidden row gives up focus and leaves the key unhandled.
                    if (!v.isShown()) {
                        v.clearFocus();
                        return false;
                    }
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_CENTER:
                            case KeyEvent.KEYCODE_SPACE:
                            case KeyEvent.KEYCODE_ENTER: {
                                // Holding Enter works like this. The first down (repeat 0) starts
                                // tracking, clears the flag and returns false. Each later down
                                // (repeat 1, 2, ...) sets the flag and returns true. The up then
                                // sees the flag and returns true, so the view's own key handling
                                // never turns the hold into a click. A quick press leaves the flag
                                // false, and the click goes through.
                                if (event.getRepeatCount() != 0) {
                                    if (!keyHandled) {
                                        keyHandled = true;
                                    }
                                    return true;
                                }
                                event.startTracking();
                                if (keyHandled) {
                                    keyHandled = false;
                                }
                                break;
                            }
                        }
                    } else if (event.getAction() == KeyEvent.ACTION_UP) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_CENTER:
                            case KeyEvent.KEYCODE_SPACE:
                            case KeyEvent.KEYCODE_ENTER: {
                                if (keyHandled) {
                                    return true;
                                }
                                break;
                            }
                        }
                    }
                    return false;
                }
            });
        }

        private void onFocusChanged(View view, boolean hasFocus) {
            if (listener != null)
                listener.onItemFocusChange(view, getLayoutPosition(), hasFocus);
        }

        public void setCategory(TVCategory category) {
            this.category = category;
        }

    }

    public interface OnCategoryActionListener {

        void onItemFocusChange(View view, int index, boolean isFocused);

        void onItemClick(View view, int index);
    }
}
