/*
 * Binds a list of GuessWhatYouLike items into RecyclerView rows, each showing a cover image, a
 * name and label views that MovieLabelBinder fills. Callers hand over the list with setItems and
 * may set a cover width with setItemWidth, which every full bind applies through resizeCover. A
 * partial rebind whose first payload is a Bundle holding the key "key_focusName" repaints only the
 * name's background and text color from the item's focus flag. The context captured in
 * onCreateViewHolder is shared by both bind paths for drawable and color lookups.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorbetro.tv.yiqikantv.mode.result.GuessWhatYouLike;
import com.jaltetor.tv.movie.view.widget.BeveLabelView;
import com.jaltetor.tv.television.all.R;

import java.util.List;

import common.ImageLoader;
import common.MovieLabelBinder;

public class GuessWhatYouLikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference from setItems; while null, getItemCount reports zero rows.
     */
    private List<GuessWhatYouLike> items;
    /**
     * Taken from the parent in onCreateViewHolder; both bind paths resolve resources through it,
     * relying on a holder having been created before it is bound.
     */
    private Context context;
    private RecommendItemListener listener;

    /**
     * Cover width in pixels; zero or negative makes resizeCover keep the layout's own size.
     */
    private int itemWidth;


    /**
     * Replaces the list and redraws every row; later edits to the same list object stay unseen
     * until another notify call.
     */
    public void setItems(List<GuessWhatYouLike> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GuessWhatYouLike item = items.get(position);
        // The cast holds because onCreateViewHolder only ever builds RecommendViewHolder.
        RecommendViewHolder myViewHolder = (RecommendViewHolder) holder;
        myViewHolder.setItem(item);
        this.resizeCover(myViewHolder.imageView);
        ImageLoader.loadRounded(myViewHolder.imageView, item.getPic());
        myViewHolder.nameView.setText(StringUtils.nullToEmpty(item.getName()));
        // Focus picks both the select background and the select text color; the payload path below
        // repeats these two choices, so they must change together.
        myViewHolder.nameView.setBackground(ContextCompat.getDrawable(context, item.isFocus() ? R.drawable.rectangle_movie_recommend_name_background_select : R.drawable.rectangle_movie_recommend_name_background));
        myViewHolder.nameView.setTextColor(context.getResources().getColor(item.isFocus() ? R.color.movie_recommend_select_text_color : R.color.movie_recommend_select_background_color));
        MovieLabelBinder.bindBaseMovieItem(myViewHolder.scoreView, myViewHolder.episodeLayout, myViewHolder.episodeText, myViewHolder.updateTagView, item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // 创建ViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.move_what_you_like_list_adapter_item, parent, false);
        return new RecommendViewHolder(view, listener);
    }

    @Override
    public int getItemCount() {
        // Zero for a null or empty list, otherwise its size.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind was asked for, so it falls back to the
        // two-argument bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Partial updates must post a Bundle as the first payload; only that first payload is
            // read, and later ones are ignored.
            Bundle bundle = (Bundle) payloads.get(0);
            GuessWhatYouLike item = items.get(position);
            // Each Bundle key names a part to refresh and its value is never read; the new state
            // comes from the item itself, and any key other than "key_focusName" does nothing.
            for (String key : bundle.keySet()) {
                switch (key) {
                    case "key_focusName":
                        if (holder instanceof RecommendViewHolder) {
                            RecommendViewHolder viewHolder = (RecommendViewHolder) holder;
                            viewHolder.nameView.setBackground(
                                    item.isFocus() ? ContextCompat.getDrawable(context, R.drawable.rectangle_movie_recommend_name_background_select) : ContextCompat.getDrawable(context, R.drawable.rectangle_movie_recommend_name_background));
                            viewHolder.nameView.setTextColor(context.getResources().getColor(item.isFocus() ? R.color.movie_recommend_select_text_color : R.color.movie_recommend_select_background_color));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Takes effect on the next bind only; rows already on screen keep their size until rebound.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    /**
     * 调整影视剧封面尺寸
     */
    private void resizeCover(ImageView imageView) {
        if (itemWidth <= 0) { //宽度未设置时不调整尺寸
            return;
        }
        // Edits the existing LayoutParams in place, then sets them back so the view lays out
        // again.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Height is the width times 1.38, truncated to int: an itemWidth of 200 gives a height of
        // 276.
        params.height = (int) (itemWidth * 1.38F);
        params.width = itemWidth;
        imageView.setLayoutParams(params);
    }

    /**
     * Looks up the row's views once at creation and keeps the item last bound to it.
     */
    public class RecommendViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout layout;
        private SimpleDraweeView imageView;
        private TextView scoreView;
        private ConstraintLayout episodeLayout;
        private TextView episodeText;
        private BeveLabelView updateTagView;
        private TextView nameView;
        private GuessWhatYouLike item;
        private RecommendItemListener listener;

        public RecommendViewHolder(View itemView, RecommendItemListener listener) {
            super(itemView);
            initViews(itemView);
            this.listener = listener;
        }

        /**
         * These ids must exist in the inflated layout, since the bind methods use the fields
         * without null checks.
         */
        private void initViews(View view) {
            layout = view.findViewById(R.id.layout);
            imageView = view.findViewById(R.id.image);
            scoreView = view.findViewById(R.id.score);
            updateTagView = view.findViewById(R.id.update_tag);
            episodeLayout = view.findViewById(R.id.layout_episode_all);
            episodeText = view.findViewById(R.id.layout_episode_text);
            nameView = view.findViewById(R.id.name);
        }

        public void setItem(GuessWhatYouLike item) {
            this.item = item;
        }
    }

    /**
     * Declares no methods, so a listener carries no callbacks.
     */
    public interface RecommendItemListener {
    }
}
