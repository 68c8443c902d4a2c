/*
 * Shows keyword search results as a grid of movie cards. The owner calls setItems and setListener,
 * and onCreateViewHolder hands the current listener to each new holder. onBindViewHolder sizes the
 * cover from itemSize, loads its picture, sets the title and passes the score, episode and badge
 * views to MovieLabelBinder. Focus and click on a card go from the holder to SearchResultListener
 * with the holder's layout position, and focus also restyles the card's title.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorbetro.tv.yiqikantv.mode.result.SearchMovieInfoByKey;
import com.jaltetor.tv.movie.view.widget.BeveLabelView;
import com.jaltetor.tv.television.all.R;

import common.ImageLoader;
import common.MovieLabelBinder;

import java.util.List;

public class MovieResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SearchMovieInfoByKey> items;
    private Context context;
    private SearchResultListener listener;
    private int itemSize;

    /**
     * Keeps the list by reference and does not notify RecyclerView. The caller must call
     * notifyDataSetChanged or a finer notify method after replacing or changing it.
     */
    public void setItems(List<SearchMovieInfoByKey> items){
        this.items = items;
    }

    /**
     * Holders copy the listener in their constructor. A listener set after cards exist reaches
     * only holders created afterwards.
     */
    public void setListener(SearchResultListener listener) {
        this.listener = listener;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SearchMovieInfoByKey item = items.get(position);
        MovieResultAdapter.SearchResultViewHolder holder =  (MovieResultAdapter.SearchResultViewHolder) viewHolder;
        // The item is stored before anything else so that a later focus change can restyle the
        // title against this row's data.
        holder.setItem(item);
        // The cover is sized before the image load is started, so the loader works against the
        // final view bounds.
        applyCoverSize(holder.image);
        ImageLoader.loadRounded(holder.image,item.getPic());
        holder.name.setText(StringUtils.nullToEmpty(item.getName()));
        MovieLabelBinder.bindSearchItem(holder.score, holder.episodeLayout, holder.episodeText, holder.badge, item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.move_search_result_list_adapter_item, parent, false);
        return new MovieResultAdapter.SearchResultViewHolder(view, listener);
    }

    /**
     * Positions in both callbacks come from getLayoutPosition and can be RecyclerView.NO_POSITION
     * (-1) while the holder is not laid out. In onItemClicked, isFocused is the clicked view's
     * hasFocus().
     */
    public interface SearchResultListener{
        void onFocusChanged(View view, boolean isFocused, int position);
        void onItemClicked(View view, boolean isFocused, int position);
    }
    /**
     * Read on each bind. A value of zero or less leaves the cover at its layout size.
     */
    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }
    @Override
    public int getItemCount() {
        return items != null && items.size()>0?items.size():0;
    }


    public class SearchResultViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout layout;
        private SimpleDraweeView image;
        private TextView score;
        private BeveLabelView badge;
        private ConstraintLayout episodeLayout;
        private TextView episodeText;
        private TextView name;

        private SearchMovieInfoByKey item;

        private SearchResultListener listener;

        public SearchResultViewHolder(@NonNull View itemView, SearchResultListener listener) {
            super(itemView);
            bindViews(itemView);
            this.listener = listener;
        }

        private void bindViews(@NonNull View itemView) {
            layout = itemView.findViewById(R.id.layout);
            image = itemView.findViewById(R.id.image);
            score = itemView.findViewById(R.id.score);
            badge = itemView.findViewById(R.id.update_tag);
            episodeLayout = itemView.findViewById(R.id.layout_episode_all);
            episodeText = itemView.findViewById(R.id.layout_episode_text);
            name = itemView.findViewById(R.id.name);

            // Only the root layout gets listeners, so the whole card is the focus and click
            // target.
            layout.setOnFocusChangeListener((view, b) -> onFocusChanged(view, b));
            layout.setOnClickListener((view) -> onClicked(view));
        }

        private void onFocusChanged(View view, boolean b) {
            if(listener != null){
                listener.onFocusChanged(view, b, getLayoutPosition());
            }
            // Restyling runs whether or not a listener is set.
            updateStyle(b, item);
        }

        private void onClicked(View view) {
            if(listener != null){
                listener.onItemClicked(view, view.hasFocus(), getLayoutPosition());
            }
        }

        /**
         * A focused title gets the select background and select_text_color. An unfocused one gets
         * the plain background and the select_background_color color. Nothing changes until
         * setItem has given the holder an item, since item starts null.
         */
        public void updateStyle(boolean b, SearchMovieInfoByKey item) {
            if(name != null && item != null){
                name.setBackground(androidx.core.content.ContextCompat.getDrawable(name.getContext(), b?R.drawable.rectangle_movie_recommend_name_background_select:R.drawable.rectangle_movie_recommend_name_background));
                name.setTextColor(name.getContext().getResources().getColor(b?R.color.movie_recommend_select_text_color:R.color.movie_recommend_select_background_color));
            }
        }

        public void setItem(SearchMovieInfoByKey item) {
            this.item = item;
        }
    }

    /**
     * Example: itemSize 200 gives width 200 and height (int)(200 * 1.38f) = 276. The cast
     * truncates any fraction, and a non-positive itemSize returns before the layout params are
     * touched.
     */
    private void applyCoverSize(ImageView imageView) {
        if(itemSize <=0)return;
        ViewGroup.LayoutParams coverLinearLayoutParams = imageView.getLayoutParams();
        // cover height is 1.38 times its width
        coverLinearLayoutParams.height = (int) (itemSize *1.38f);
        coverLinearLayoutParams.width =  itemSize;
        imageView.setLayoutParams(coverLinearLayoutParams);
    }

}
