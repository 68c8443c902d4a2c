/*
 * Feeds a RecyclerView of square on-screen keyboard keys. setItems swaps in the list and refreshes
 * it, and setItemSize stores the key edge length. Each bind sizes the key's text view to that edge
 * and then shows the item's content. The size is read at bind time, so set it before the list is
 * laid out.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.jaltetor.tv.movie.model.KeyboardItem;
import com.jaltetor.tv.television.all.R;

import java.util.List;

public class KeyboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<KeyboardItem> items;
    private int itemSize;
    private KeyboardItemListener listener;

    /**
     * Keeps the list by reference and calls notifyDataSetChanged so every visible key is rebound.
     * A null list makes getItemCount report zero.
     */
    public void setItems(List<KeyboardItem> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        KeyboardItem item = items.get(position);
        KeyboardAdapter.KeyboardViewHolder holder =  (KeyboardAdapter.KeyboardViewHolder) viewHolder;
        // Size is applied on every bind, so a recycled holder picks up the current itemSize rather
        // than the one it was first bound with.
        applyItemSize(holder.nameText);
        holder.bind(item);
        holder.nameText.setText(StringUtils.nullToEmpty(item.getContent()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.movie_search_keyboard_list_adapter_item, parent, false);
        return new KeyboardAdapter.KeyboardViewHolder(view, listener);
    }

    /**
     * Only stored here. Keys that are already bound keep their old size until they are rebound.
     */
    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    public interface KeyboardItemListener{
    }

    @Override
    public int getItemCount() {
        return items != null && items.size()>0?items.size():0;
    }

    public class KeyboardViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout layout;
        private TextView nameText;

        private KeyboardItem item;

        private KeyboardAdapter.KeyboardItemListener listener;

        public KeyboardViewHolder(@NonNull View itemView, KeyboardAdapter.KeyboardItemListener listener) {
            super(itemView);
            bindViews(itemView);
            this.listener = listener;
        }

        private void bindViews(@NonNull View itemView) {
            layout = itemView.findViewById(R.id.layout);
            nameText = itemView.findViewById(R.id.name);
        }

        public void bind(KeyboardItem item){
            this.item = item;
        }

    }

    /**
     * The cast means the name view must sit directly in a ConstraintLayout, or a
     * ClassCastException follows. Width and height both get itemSize, which makes the key square.
     * If itemSize is still 0, both become 0, which ConstraintLayout treats as match-constraint.
     */
    private void applyItemSize(TextView nameText) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) nameText.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        nameText.setLayoutParams(layoutParams);
    }
}
