/*
 * Fills a RecyclerView with play-history records. Each record is drawn either as a poster card
 * with a name or, when its show type is All, as a separate all-history entry. setPosterWidth and
 * setRecords feed the adapter, and onCreateViewHolder inflates a row and keeps the Context.
 * onBindViewHolder sizes the poster, loads the image, and sets backgrounds, colors and
 * visibilities. When a Bundle payload arrives carrying the focus-name key, the payload overload
 * updates only the name's background and color and leaves the poster untouched.
 */
package app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorbetro.tv.yiqikantv.mode.db.PlaybackRecord;
import com.jaltetor.tv.movie.model.enums.PlayHistoryShowType;
import com.jaltetor.tv.television.all.R;

import java.util.List;

import common.ImageLoader;

public class PlayHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private PlayHistoryListener listener;
    /**
     * Set in onCreateViewHolder; both bind overloads read it.
     */
    private Context context;

    private List<PlaybackRecord> records;
    /**
     * Target poster width in pixels; a value of 0 or less leaves the inflated size in place.
     */
    private int posterWidth;

    /**
     * Sizes the poster from posterWidth with a width-to-height ratio of 1.75. A width of 350 gives
     * a height of 200. A width of 300 gives 171, since the cast truncates 171.43.
     */
    private void adjustPosterSize(ImageView imageView) {
        if (posterWidth <= 0) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Poster width / height ratio
        layoutParams.height = (int) (posterWidth / 1.75F);
        layoutParams.width = posterWidth;
        imageView.setLayoutParams(layoutParams);
    }

    public void setRecords(List<PlaybackRecord> records) {
        this.records = records;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlaybackRecord record = records.get(position);
        PlayHistoryViewHolder realHolder = ((PlayHistoryViewHolder)holder);
        realHolder.setRecord(record);

        // Runs on every bind, so a width changed through setPosterWidth reaches recycled rows at
        // their next bind.
        adjustPosterSize(realHolder.image);

        boolean isAllShowType = PlayHistoryShowType.All == record.getShowType();

        // The All entry shows no poster, so no image is requested for it.
        if (!isAllShowType) {
            ImageLoader.loadRounded(realHolder.image, record.getIcon());
        }

        // The two record kinds use different background selectors. Setting the background on every
        // bind stops a recycled row from keeping the other kind's background.
        realHolder.layout.setBackground(ContextCompat.getDrawable(context, isAllShowType ? R.drawable.rectangle_movie_my_item_selector : R.drawable.rectangle_movie_recommend_item_selector));

        realHolder.name.setText(StringUtils.nullToEmpty(record.getName()));
        // Focus drives the name's background and text color together. The payload path below
        // repeats these two settings so that a focus change can skip the full bind.
        realHolder.name.setBackground(ContextCompat.getDrawable(context, record.isFocus() ? R.drawable.rectangle_movie_recommend_name_background_select : R.drawable.rectangle_movie_recommend_name_background));
        realHolder.name.setTextColor(context.getResources().getColor(record.isFocus() ? R.color.movie_recommend_select_text_color : R.color.movie_recommend_select_background_color));
        // For All, the image goes INVISIBLE and keeps its space, the name goes GONE and the
        // all-history layout appears; every other kind gets the reverse.
        realHolder.image.setVisibility(isAllShowType ? View.INVISIBLE : View.VISIBLE);
        realHolder.name.setVisibility(isAllShowType ? View.GONE : View.VISIBLE);
        realHolder.allHistoryLayout.setVisibility(isAllShowType ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_my_play_history_list_adapter_item, parent, false);
        PlayHistoryViewHolder viewHolder = new PlayHistoryViewHolder(itemView, listener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payload means a full rebind, so the regular bind does all the work.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }

        // Only the first payload is read, and it must be a Bundle. Each of its keys names a part
        // of the row to refresh, and keys other than key_focusName are ignored.
        Bundle bundle = (Bundle) payloads.get(0);
        PlaybackRecord record = records.get(position);
        for (String key : bundle.keySet()) {
            switch (key) {
                case "key_focusName":
                    if (holder instanceof PlayHistoryViewHolder) {
                        PlayHistoryViewHolder realHolder = ((PlayHistoryViewHolder) holder);
                        realHolder.name.setBackground(
                                ContextCompat.getDrawable(context, record.isFocus() ? R.drawable.rectangle_movie_recommend_name_background_select : R.drawable.rectangle_movie_recommend_name_background)
                        );
                        realHolder.name.setTextColor(context.getResources().getColor(record.isFocus() ? R.color.movie_recommend_select_text_color : R.color.movie_recommend_select_background_color));
                    }
                    break;
            }
        }
    }

    /**
     * Takes effect on rows bound afterwards; rows already on screen keep their size until they are
     * rebound.
     */
    public void setPosterWidth(int posterWidth) {
        this.posterWidth = posterWidth;
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return records != null && records.size() > 0 ? records.size() : 0;
    }

    public interface PlayHistoryListener {
    }

    public class PlayHistoryViewHolder extends RecyclerView.ViewHolder {
        private PlaybackRecord record;
        private ConstraintLayout layout;
        private SimpleDraweeView image;
        private TextView name;
        private ConstraintLayout allHistoryLayout;
        private ImageView allHistoryImage;
        private TextView allHistoryContent;
        private PlayHistoryListener listener;
        public PlayHistoryViewHolder(View itemView, PlayHistoryListener listener) {
            super(itemView);
            bindViews(itemView);
            this.listener = listener;
        }

        private void bindViews(View itemView) {
            layout = itemView.findViewById(R.id.layout);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            allHistoryLayout = itemView.findViewById(R.id.layout_all_history);
            allHistoryImage = itemView.findViewById(R.id.all_history_image);
            allHistoryContent = itemView.findViewById(R.id.all_history_content);
        }

        public void setRecord(PlaybackRecord record) {
            this.record = record;
        }
    }

}
