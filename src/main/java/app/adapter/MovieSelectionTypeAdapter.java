/*
 * Renders MovieSelectionTypeItem type names as RecyclerView rows, each with a name and a bottom
 * line that reflect the item's focus and select flags. setItems swaps the list and redraws every
 * row; onCreateViewHolder inflates a row and stores the parent's context for later color lookups.
 * Focus outranks selection: a focused item hides the line and uses the level-1 color whatever its
 * select flag, and only an unfocused selected item shows the line in the ornament color.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.jaltetor.tv.movie.model.MovieSelectionTypeItem;
import com.jaltetor.tv.television.all.R;

import java.util.List;

public class MovieSelectionTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference from setItems; while null, getItemCount reports zero rows.
     */
    private List<MovieSelectionTypeItem> items;
    /**
     * Set in onCreateViewHolder and read in onBindViewHolder for colors.
     */
    private Context context;
    private TypeItemListener listener;


    public void setItems(List<MovieSelectionTypeItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MovieSelectionTypeItem item = items.get(position);
        // The cast holds because onCreateViewHolder only ever builds TypeViewHolder.
        TypeViewHolder myViewHolder = (TypeViewHolder) holder;
        myViewHolder.setItem(item);
        // Shows the type name, with a null name turned into an empty string by
        // StringUtils.nullToEmpty.
        myViewHolder.nameView.setText(StringUtils.nullToEmpty(item.getTypeName()));
        if (item.isFocus()) {
            // Visibility is set on both branches, so a recycled row never keeps the line from its
            // previous item.
            myViewHolder.bottomLine.setVisibility(View.GONE);
            myViewHolder.nameView.setTextColor(ContextCompat.getColor(this.context, R.color.movie_text_color_level_1));
        } else {
            // For example, unfocused and selected gives the ornament color with the line shown;
            // unfocused and unselected gives the level-1 color with the line gone.
            myViewHolder.nameView.setTextColor(ContextCompat.getColor(this.context, item.isSelect() ? R.color.ornament_color : R.color.movie_text_color_level_1));
            myViewHolder.bottomLine.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // 创建ViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_selection_type_adapter_item, parent, false);
        return new TypeViewHolder(view, listener);
    }

    @Override
    public int getItemCount() {
        // Zero for a null or empty list, otherwise its size.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    /**
     * Keeps the row's looked-up views and the item last bound to it; the name and bottom line
     * views must exist in the layout, since binding uses them unchecked.
     */
    public class TypeViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout layout;
        private TextView nameView;
        private TextView bottomLine;
        private MovieSelectionTypeItem item;
        private TypeItemListener listener;

        public TypeViewHolder(View itemView, TypeItemListener listener) {
            super(itemView);
            initViews(itemView);
            this.listener = listener;
        }

        private void initViews(View view) {
            layout = view.findViewById(R.id.layout);
            nameView = view.findViewById(R.id.name);
            bottomLine = view.findViewById(R.id.bottom_line);
        }

        public void setItem(MovieSelectionTypeItem item) {
            this.item = item;
        }
    }

    /**
     * Declares no methods, so a listener carries no callbacks.
     */
    public interface TypeItemListener {
    }
}
