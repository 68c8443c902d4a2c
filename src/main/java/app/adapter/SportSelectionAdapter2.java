/*
 * Presents sports selection entries as text rows in a RecyclerView. setItems stores the list and
 * rebinds all rows. onCreateViewHolder inflates the row and saves the Context, and
 * onBindViewHolder writes each name along with a text color chosen from focus and selection.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.jaltetor.tv.movie.model.SportSelectionItem;
import com.jaltetor.tv.television.all.R;

import java.util.List;

public class SportSelectionAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private SportSelectionListener listener;
    /**
     * Needed by onBindViewHolder for color lookups; onCreateViewHolder sets it first.
     */
    private Context context;

    private List<SportSelectionItem> items;

    public void setItems(List<SportSelectionItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SportSelectionItem item = items.get(position);
        // The cast holds because onCreateViewHolder returns only SportSelectionViewHolder.
        SportSelectionViewHolder realHolder = ((SportSelectionViewHolder)holder);
        realHolder.setItem(item);

        realHolder.name.setText(StringUtils.nullToEmpty(item.getName()));

        // Focus takes priority over selection. A focused item gets the focus color whatever
        // isSelect says. An unfocused selected item gets the ornament color, and any other item
        // gets the level-1 color. Both branches set a color, so recycled rows never keep an old
        // one.
        if (item.isFocus()) {
            realHolder.name.setTextColor(ContextCompat.getColor(context, R.color.movie_selection_focus_select_text_color));
        } else {
            realHolder.name.setTextColor(ContextCompat.getColor(context, item.isSelect() ? R.color.ornament_color : R.color.movie_text_color_level_1));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sport_selection_adapter_item, parent, false);
        SportSelectionViewHolder viewHolder = new SportSelectionViewHolder(itemView, listener);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Reports zero for a null list as well as an empty one.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    public interface SportSelectionListener {
    }

    public class SportSelectionViewHolder extends RecyclerView.ViewHolder {
        private SportSelectionItem item;
        private ConstraintLayout layout;
        private TextView name;
        private SportSelectionListener listener;

        public SportSelectionViewHolder(View itemView, SportSelectionListener listener) {
            super(itemView);
            bindViews(itemView);
            this.listener = listener;
        }

        private void bindViews(View itemView) {
            layout = itemView.findViewById(R.id.layout);
            name = itemView.findViewById(R.id.name);
        }

        public void setItem(SportSelectionItem item) {
            this.item = item;
        }
    }

}
