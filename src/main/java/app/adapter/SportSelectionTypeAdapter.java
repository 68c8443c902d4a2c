/*
 * Lists sports type tabs in a RecyclerView, each showing a type name with an underline view
 * beneath it. setItems replaces the list and requests a full rebind. onCreateViewHolder inflates
 * the row and keeps the parent Context. onBindViewHolder sets the name from getTypeName, then sets
 * its color and underline from focus and selection.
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

import com.jaltetor.tv.movie.model.SportSelectionTypeItem;
import com.jaltetor.tv.television.all.R;

import java.util.List;

public class SportSelectionTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private SportSelectionTypeListener listener;
    /**
     * Filled in by onCreateViewHolder; binding uses it to resolve colors.
     */
    private Context context;

    private List<SportSelectionTypeItem> items;

    public void setItems(List<SportSelectionTypeItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SportSelectionTypeItem item = items.get(position);
        // The cast holds because this adapter builds only SportSelectionTypeViewHolder rows.
        SportSelectionTypeViewHolder realHolder = ((SportSelectionTypeViewHolder)holder);
        realHolder.setItem(item);

        realHolder.name.setText(StringUtils.nullToEmpty(item.getTypeName()));

        // Focus overrides selection here: a focused tab loses its underline and shows level-1
        // text. An unfocused selected tab gets ornament text plus the underline, and an unselected
        // one gets level-1 text with no underline. So focus true with select true yields level-1
        // text and no line.
        if (item.isFocus()) {
            realHolder.bottomLine.setVisibility(View.GONE);
            realHolder.name.setTextColor(ContextCompat.getColor(context, R.color.movie_text_color_level_1));
        } else {
            realHolder.name.setTextColor(ContextCompat.getColor(context, item.isSelect() ? R.color.ornament_color : R.color.movie_text_color_level_1));
            // Setting visibility on every bind clears any underline left over from the item this
            // recycled holder showed before.
            realHolder.bottomLine.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sport_selection_type_adapter_item, parent, false);
        SportSelectionTypeViewHolder viewHolder = new SportSelectionTypeViewHolder(itemView, listener);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    public interface SportSelectionTypeListener {
    }

    public class SportSelectionTypeViewHolder extends RecyclerView.ViewHolder {
        private SportSelectionTypeItem item;
        private ConstraintLayout layout;
        private TextView name;
        /**
         * Only its visibility is changed during binding.
         */
        private TextView bottomLine;
        private SportSelectionTypeListener listener;

        public SportSelectionTypeViewHolder(View itemView, SportSelectionTypeListener listener) {
            super(itemView);
            bindViews(itemView);
            this.listener = listener;
        }

        private void bindViews(View itemView) {
            layout = itemView.findViewById(R.id.layout);
            name = itemView.findViewById(R.id.name);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }

        public void setItem(SportSelectionTypeItem item) {
            this.item = item;
        }
    }

}
