/*
 * Shows CollectionInfoResult entries as poster tiles, each with an image and a name label whose
 * background and text colour follow the item's focus flag. A full bind sizes the poster from
 * imageWidth, loads the image and styles the label. A partial bind, triggered by a Bundle payload
 * holding key_focusName, restyles only the label, so a focus move does not reload images. The
 * context field is set in onCreateViewHolder and used by both kinds of bind. Long presses on a
 * tile reach the CollectionListener given to setListener, together with the tile's layout
 * position.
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
import com.lorbetro.tv.yiqikantv.bean.enums.CollectionType;
import com.lorbetro.tv.yiqikantv.mode.result.CollectionInfoResult;
import com.jaltetor.tv.television.all.R;

import common.ImageLoader;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CollectionInfoResult> items;

    private CollectionListener listener;
    private Context context;

    /**
     * Target poster width in pixels, set through setImageWidth; zero or a negative value leaves
     * the inflated layout size untouched.
     */
    private int imageWidth;

    private void applyPosterSize(ImageView imageView) {
        if (this.imageWidth <= 0) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = imageWidth;
        // Height keeps a 1.75:1 ratio and is truncated to int: a width of 350 gives 200, and a
        // width of 300 gives 171.
        layoutParams.height = (int) (imageWidth / 1.75f);
        imageView.setLayoutParams(layoutParams);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CollectionInfoResult item = items.get(position);
        CollectionViewHolder viewHolder = (CollectionViewHolder) holder;
        viewHolder.setItem(item);
        // Applied on every full bind because holders are recycled, and each reused view must pick
        // up the current width.
        this.applyPosterSize(viewHolder.imageView);
        ImageLoader.loadRounded(viewHolder.imageView, item.getImage());
        viewHolder.nameText.setText(StringUtils.nullToEmpty(item.getName()));
        // Focus picks both the label drawable and the text colour; the payload branch below
        // repeats this choice, so the two must change together.
        viewHolder.nameText.setBackground(ContextCompat.getDrawable(context, item.isFocus() ? R.drawable.rectangle_movie_recommend_name_background_select : R.drawable.rectangle_movie_recommend_name_background));
        viewHolder.nameText.setTextColor(context.getResources().getColor(item.isFocus() ? R.color.movie_recommend_select_text_color : R.color.movie_recommend_select_background_color));
        // Sports collections whose schedule flag passes StringUtils.isOne go through
        // loadSportBackground; every other item uses loadRounded with the same image.
        boolean isSportSchedule = CollectionType.valueOfValue(item.getCollectionType()) == CollectionType.Sports && StringUtils.isOne(item.getIsSchedule());
        if (isSportSchedule) {
            ImageLoader.loadSportBackground(viewHolder.imageView, item.getImage());

        } else {
            ImageLoader.loadRounded(viewHolder.imageView, item.getImage());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        context = parent.getContext();

        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        view = layoutInflater.inflate(R.layout.move_collection_list_adapter_item, parent, false);
        holder = new CollectionViewHolder(view, listener);


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payLoads) {
        if (payLoads.isEmpty()) {
            // An empty payload list means a full rebind through the two-argument overload.
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read, and it is cast to Bundle, so a payload of any other
            // type throws here.
            Bundle bundle = (Bundle) payLoads.get(0);

            CollectionInfoResult item = items.get(position);

            // Each key names a part of the row to refresh. Only key_focusName is handled; other
            // keys fall to default and change nothing.
            for (String key : bundle.keySet()) {
                switch (key) {
                    case "key_focusName":
                        if (holder instanceof CollectionViewHolder) {
                            CollectionViewHolder viewHolder = (CollectionViewHolder) holder;
                            viewHolder.nameText.setBackground(ContextCompat.getDrawable(context, item.isFocus() ? R.drawable.rectangle_movie_recommend_name_background_select : R.drawable.rectangle_movie_recommend_name_background));
                            viewHolder.nameText.setTextColor(context.getResources().getColor(item.isFocus() ? R.color.movie_recommend_select_text_color : R.color.movie_recommend_select_background_color));
                        }
                        break;
                    default:
                        break;
                }

            }
        }
    }

    /**
     * Takes effect for rows bound after the call; rows already on screen keep their size until
     * they are rebound.
     */
    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setItems(List<CollectionInfoResult> items) {
        this.items = items;
    }

    public void setListener(CollectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (null != items && items.size() > 0) {
            return items.size();
        }

        return 0;
    }

    public class CollectionViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout layout;
        private SimpleDraweeView imageView;

        private TextView nameText;

        private CollectionInfoResult item;

        private CollectionListener listener;

        public CollectionViewHolder(View itemView, CollectionListener listener) {
            super(itemView);

            this.bindViews(itemView);

            this.listener = listener;
        }

        private void bindViews(View view) {
            layout = view.findViewById(R.id.layout);
            imageView = view.findViewById(R.id.image);
            nameText = view.findViewById(R.id.name);


            // Only long presses are wired on the tile; there is no click or focus listener.
            layout.setOnLongClickListener(this::onItemLongClicked);
        }

        private boolean onItemLongClicked(View view) {
            // The adapter's field is read at the moment of the press, so a listener set after
            // holders exist still receives events.
            if (null != CollectionAdapter.this.listener) {
                CollectionAdapter.this.listener.onItemLongClick(view, getLayoutPosition());
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }


        public void setItem(CollectionInfoResult item) {
            this.item = item;
        }
    }

    public interface CollectionListener {
        void onItemLongClick(View view, int position);
    }
}
