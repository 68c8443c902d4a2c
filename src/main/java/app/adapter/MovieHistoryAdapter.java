/*
 * Shows play-history posters with their names, highlights the name of the focused entry, and
 * reports long presses with the layout position. Partial rebinds are supported: a Bundle payload
 * with the key "key_focusName" refreshes only the title's background and colour and leaves the
 * poster image alone. The Context used for drawables and colours is recorded in
 * onCreateViewHolder. setItems stores the list without notifying RecyclerView.
 */
package app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorbetro.tv.yiqikantv.mode.enums.PlayHistoryType;
import com.jaltetor.tv.movie.model.result.PlayHistoryResult;
import com.jaltetor.tv.television.all.R;

import java.util.List;

import common.ImageLoader;

public class MovieHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read from the adapter at the moment of each long press, not copied per holder, so setting it
     * after holders exist still takes effect.
     */
    private OnItemLongClickListener listener;

    private List<PlayHistoryResult> items;
    /**
     * Poster width in pixels; the height is derived from it at bind time. A value of zero or less
     * keeps the layout's own size.
     */
    private int imageSize;

    private Context context;

    /**
     * Keeps its own listener copy, but long presses go through the adapter's field instead.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout layout;
        private SimpleDraweeView poster;
        private TextView title;
        private PlayHistoryResult item;
        private OnItemLongClickListener listener;

        public HistoryViewHolder(View itemView, OnItemLongClickListener listener) {
            super(itemView);
            initViews(itemView);
            this.listener = listener;
        }

        private void initViews(View itemView) {
            layout = itemView.findViewById(R.id.layout);
            poster = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.name);
            layout.setOnLongClickListener(v -> onLongClick(v));
        }

        private boolean onLongClick(View v) {
            if (MovieHistoryAdapter.this.listener != null)
                MovieHistoryAdapter.this.listener.onItemLongClick(v, getLayoutPosition());
            // Returning true consumes the long press, so the view does not also deliver a normal
            // click when the press is released.
            return true;
        }

        public void setItem(PlayHistoryResult item) {
            this.item = item;
        }
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View v, int position);
    }

    private void applyImageSize(ImageView poster) {
        if (imageSize <= 0)
            return;
        ViewGroup.LayoutParams lp = poster.getLayoutParams();
        // Height is the width divided by 1.75, truncated toward zero: 350 gives 200, and 300 gives
        // 171 (171.43 truncated).
        lp.height = (int) (imageSize / 1.75F);
        lp.width = imageSize;
        poster.setLayoutParams(lp);
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setItems(List<PlayHistoryResult> items) {
        this.items = items;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PlayHistoryResult item = items.get(i);
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        viewHolder.setItem(item);
        applyImageSize(viewHolder.poster);
        viewHolder.title.setText(StringUtils.nullToEmpty(item.getName()));
        // The focus flag picks both the name background and the text colour; the payload branch
        // below repeats these two lines for partial updates.
        viewHolder.title.setBackground(androidx.core.content.ContextCompat.getDrawable(context, item.isFocus() ? R.drawable.rectangle_movie_recommend_name_background_select : R.drawable.rectangle_movie_recommend_name_background));
        viewHolder.title.setTextColor(context.getResources().getColor(item.isFocus() ? R.color.movie_recommend_select_text_color : R.color.movie_recommend_select_background_color));

        // A sports entry whose isSchedule value passes StringUtils.isOne uses the sport background
        // loader; every other entry gets the rounded loader.
        if (PlayHistoryType.valueOfValue(item.getHistoryType()) == PlayHistoryType.Sports
                && StringUtils.isOne(item.getIsSchedule())) {
            ImageLoader.loadSportBackground(viewHolder.poster, item.getImage());
        } else {
            ImageLoader.loadRounded(viewHolder.poster, item.getImage());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // With no payload, RecyclerView expects a full bind, so the two-argument overload does all
        // the work.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        // Only the first payload is read, and it must be a Bundle; any further payloads merged
        // into the same update are ignored.
        Bundle bundle = (Bundle) payloads.get(0);
        PlayHistoryResult item = items.get(position);
        for (String key : bundle.keySet()) {
            // Unrecognised keys fall through with no effect, so a payload that carries only other
            // keys changes nothing on screen.
            switch (key) {
                case "key_focusName":
                    if (holder instanceof HistoryViewHolder) {
                        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
                        viewHolder.title.setBackground(androidx.core.content.ContextCompat.getDrawable(context,item.isFocus() ? R.drawable.rectangle_movie_recommend_name_background_select : R.drawable.rectangle_movie_recommend_name_background));
                        viewHolder.title.setTextColor(context.getResources().getColor(item.isFocus() ? R.color.movie_recommend_select_text_color : R.color.movie_recommend_select_background_color));
                    }
                    break;
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Records the Context for the bind methods, which resolve drawables and colours against
        // it.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.move_history_list_adapter_item, parent, false);
        return new HistoryViewHolder(view, listener);
    }

    @Override
    public int getItemCount() {
        if (items != null && items.size() > 0)
            return items.size();
        return 0;
    }
}
