/*
 * Builds a mixed home recommendation list in which each row's layout follows its item's view type.
 * getItemViewType reads the type value from the item, and onCreateViewHolder inflates a title row,
 * a bottom row or a two, three, four or six image card for that value. onBindViewHolder then fills
 * the holder by checking its class. Card holders size their image from the item's own width and
 * height, load the picture through a loader call chosen per card type, and forward focus and click
 * to RecommendListener, restyling their text on focus. The bottom row only reports its toTop and
 * search buttons and receives no item data.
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
import com.jaltetor.tv.movie.model.HomeRecommend2Item;
import com.jaltetor.tv.movie.model.enums.HomeMovieRecommend2ShowType;
import com.jaltetor.tv.movie.view.widget.BeveLabelView;
import com.jaltetor.tv.television.all.R;

import common.ImageLoader;
import common.MovieLabelBinder;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference. getItemViewType and onBindViewHolder both index into it, so any change
     * needs a matching notify call before the next layout.
     */
    private List<HomeRecommend2Item> items;
    private Context context;
    private RecommendListener listener;

    /**
     * Does not notify RecyclerView. The caller must call notifyDataSetChanged or a finer notify
     * method after setting items.
     */
    public void setItems(List<HomeRecommend2Item> items){
        this.items = items;
    }

    /**
     * Each holder copies the listener in its constructor, so set it before the list creates rows.
     * Later calls reach only rows created afterwards.
     */
    public void setListener(RecommendListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView passes a position below getItemCount, so a non-null list is indexed within
        // range here.
        HomeRecommend2Item item = items.get(position);
        // The branch is chosen by holder class, which onCreateViewHolder picked from
        // getItemViewType. A BottomViewHolder matches no branch and is left exactly as inflated.
        if(holder instanceof TwoImageViewHolder){
            TwoImageViewHolder vh = (TwoImageViewHolder)holder;
            vh.setItem(item);
            applyItemSize(vh.image,item);
            // Each card type loads through its own ImageLoader placeholder call, so a new card
            // type needs a matching loader call in its branch.
            ImageLoader.loadWithPlaceholderTwo(vh.image,item.getPic());
            vh.name.setText(StringUtils.nullToEmpty(item.getName()));
            // The two, three and four image cards use bindRecommendItemSimple, while the six image
            // card uses bindRecommendItem.
            MovieLabelBinder.bindRecommendItemSimple(vh.score, vh.episodeLayout, vh.episodeText, vh.badge, item);
        }else if (holder instanceof ThreeImageViewHolder){
            ThreeImageViewHolder vh = (ThreeImageViewHolder)holder;
            vh.setItem(item);
            applyItemSize(vh.image,item);
            ImageLoader.loadWithPlaceholderThree(vh.image,item.getPic());
            vh.name.setText(StringUtils.nullToEmpty(item.getName()));
            MovieLabelBinder.bindRecommendItemSimple(vh.score, vh.episodeLayout, vh.episodeText, vh.badge, item);
        }else if (holder instanceof FourImageViewHolder){
            FourImageViewHolder vh = (FourImageViewHolder)holder;
            vh.setItem(item);
            applyItemSize(vh.image,item);
            ImageLoader.loadWithPlaceholderFour(vh.image,item.getPic());
            vh.name.setText(StringUtils.nullToEmpty(item.getName()));
            MovieLabelBinder.bindRecommendItemSimple(vh.score, vh.episodeLayout, vh.episodeText, vh.badge, item);
        }
        else if (holder instanceof SixImageViewHolder){
            SixImageViewHolder vh = (SixImageViewHolder)holder;
            vh.setItem(item);
            applyItemSize(vh.image,item);
            ImageLoader.loadWithPlaceholderSix(vh.image,item.getPic());
            vh.name.setText(StringUtils.nullToEmpty(item.getName()));
            MovieLabelBinder.bindRecommendItem(vh.score, vh.episodeLayout, vh.episodeText, vh.badge, item);
        }else if(holder instanceof TitleViewHolder){
            TitleViewHolder vh = (TitleViewHolder)holder;
            vh.bind(item);
            vh.titleText.setText(StringUtils.nullToEmpty(item.getTitle()));
            // The title row's icon is hidden on every bind, whatever the item holds.
            vh.image.setVisibility(View.GONE);
        }

    }

    /**
     * Resizes only when the item reports a positive width, and then copies the height as given.
     * Example: width 320 and height 180 set the image to 320 by 180, while width 0 keeps the size
     * from the layout XML.
     */
    private void applyItemSize(ImageView image, HomeRecommend2Item item) {
        if (item != null && item.getItemWidth()>0){
            ViewGroup.LayoutParams layoutParams  = image.getLayoutParams();
            layoutParams.height = item.getItemHeight();
            layoutParams.width = item.getItemWidth();
            image.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns the value of the item's view type. A null list or an out-of-range position falls
     * back to the sixImage value, which onCreateViewHolder also uses as its default.
     */
    @Override
    public int getItemViewType(int position) {
        if(items != null
                && position>=0 && position <items.size()){
            return items.get(position).getViewItemType().getValue();
        }
        return HomeMovieRecommend2ShowType.sixImage.getValue();
    }

    /**
     * Maps the view type value to a layout and holder. collectionTitle, towImage, threeImage,
     * fourImage and bottomAll each get their own, and any other value, sixImage included, gets the
     * six image card. The context field is overwritten from the parent on every call.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater =  LayoutInflater.from(parent.getContext());
        if(viewType == HomeMovieRecommend2ShowType.collectionTitle.getValue()){
            View view = inflater.inflate(R.layout.home_recommend_collection_title, parent, false);
            return new RecommendAdapter.TitleViewHolder(view, listener);
        }else if(viewType == HomeMovieRecommend2ShowType.towImage.getValue()){
            View view = inflater.inflate(R.layout.home_recommend_two_list_adapter_item, parent, false);
            return new RecommendAdapter.TwoImageViewHolder(view, listener);
        }else if(viewType == HomeMovieRecommend2ShowType.threeImage.getValue()){
            View view = inflater.inflate(R.layout.home_recommend_three_list_adapter_item, parent, false);
            return new RecommendAdapter.ThreeImageViewHolder(view, listener);
        }else if(viewType == HomeMovieRecommend2ShowType.fourImage.getValue()){
            View view = inflater.inflate(R.layout.home_recommend_four_list_adapter_item, parent, false);
            return new RecommendAdapter.FourImageViewHolder(view, listener);
        }else if(viewType == HomeMovieRecommend2ShowType.bottomAll.getValue()){
            View view = inflater.inflate(R.layout.home_recommend_bottom, parent, false);
            return new RecommendAdapter.BottomViewHolder(view, listener);
        }else {
            View view = inflater.inflate(R.layout.home_recommend_six_list_adapter_item, parent, false);
            return new RecommendAdapter.SixImageViewHolder(view, listener);
        }
    }

    @Override
    public int getItemCount() {
        return items != null && items.size()>0?items.size():0;
    }

    /**
     * Positions come from getLayoutPosition and may be RecyclerView.NO_POSITION (-1) for a holder
     * that is not laid out. In the three click callbacks, isFocused is the clicked view's
     * hasFocus(). Both bottom-row buttons report focus through onFocusChanged, so only the view
     * argument tells them apart.
     */
    public interface RecommendListener{
        void onFocusChanged(View view, boolean isFocused, int position);
        void onItemClicked(View view, boolean isFocused, int position);
        void onTopClicked(View view, boolean isFocused, int position);
        void onSearchClicked(View view, boolean isFocused, int position);
    }

    /**
     * Card for the sixImage type and the fallback for unknown types. Unlike the other cards, it
     * restyles the title background rather than the episode area.
     */
    public class SixImageViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout layout;
        private SimpleDraweeView image;
        private TextView score;
        private BeveLabelView badge;
        private ConstraintLayout episodeLayout;
        private TextView episodeText;
        private TextView name;

        private HomeRecommend2Item item;

        private RecommendListener listener;

        public SixImageViewHolder(@NonNull View itemView, RecommendListener listener) {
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

            // Listeners go on the root layout only, so the whole card is the focus and click
            // target.
            layout.setOnFocusChangeListener((view, b) -> onFocusChanged(view, b));
            layout.setOnClickListener((view) -> onClicked(view));
        }

        /**
         * The listener is told first, then the title is restyled. Restyling runs even when no
         * listener is set.
         */
        private void onFocusChanged(View view, boolean b) {
            if(listener != null){
                listener.onFocusChanged(view, b, getLayoutPosition());
            }
            updateStyle(b, item);
        }

        private void onClicked(View view) {
            if(listener != null){
                listener.onItemClicked(view, view.hasFocus(), getLayoutPosition());
            }
        }

        /**
         * Focused gives the select background and select_text_color, and unfocused gives the plain
         * background and the select_background_color color. Skipped until setItem has been called,
         * since item starts null.
         */
        public void updateStyle(boolean b, HomeRecommend2Item item) {
            if(name != null && item != null){
                name.setBackground(androidx.core.content.ContextCompat.getDrawable(name.getContext(), b?R.drawable.rectangle_movie_recommend_name_background_select:R.drawable.rectangle_movie_recommend_name_background));
                name.setTextColor(name.getContext().getResources().getColor(b?R.color.movie_recommend_select_text_color:R.color.movie_recommend_select_background_color));
            }
        }

        public void setItem(HomeRecommend2Item item) {
            this.item = item;
        }
    }

    /**
     * Card for the fourImage type. Its wiring matches SixImageViewHolder, but focus restyles the
     * episode area and two text colors instead of the title background.
     */
    public class FourImageViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout layout;
        private SimpleDraweeView image;
        private TextView score;
        private BeveLabelView badge;
        private ConstraintLayout episodeLayout;
        private TextView episodeText;
        private TextView name;

        private HomeRecommend2Item item;

        private RecommendListener listener;

        public FourImageViewHolder(@NonNull View itemView, RecommendListener listener) {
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

            layout.setOnFocusChangeListener((view, b) -> onFocusChanged(view, b));
            layout.setOnClickListener((view) -> onClicked(view));
        }

        private void onFocusChanged(View view, boolean b) {
            if(listener != null){
                listener.onFocusChanged(view, b, getLayoutPosition());
            }
            updateStyle(b, item);
        }

        private void onClicked(View view) {
            if(listener != null){
                listener.onItemClicked(view, view.hasFocus(), getLayoutPosition());
            }
        }

        /**
         * Only name and item are null-checked, so this layout must provide layout_episode_all and
         * layout_episode_text. The focused or unfocused choice picks the episode background and
         * sets the same color on both the name and the episode text.
         */
        public void updateStyle(boolean b, HomeRecommend2Item item) {
            if(name != null && item != null){
                episodeLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(episodeLayout.getContext(),b? R.drawable.rectangle_movie_recommend_episode_background_select:R.drawable.rectangle_movie_recommend_episode_background));
                name.setTextColor(name.getContext().getResources().getColor(b?R.color.movie_recommend_select_text_color:R.color.movie_recommend_select_background_color));
                episodeText.setTextColor(episodeText.getContext().getResources().getColor(b?R.color.movie_recommend_select_text_color:R.color.movie_recommend_select_background_color));
            }
        }

        public void setItem(HomeRecommend2Item item) {
            this.item = item;
        }
    }

    /**
     * Card for the threeImage type, wired and restyled like FourImageViewHolder.
     */
    public class ThreeImageViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout layout;
        private SimpleDraweeView image;
        private TextView score;
        private BeveLabelView badge;
        private ConstraintLayout episodeLayout;
        private TextView episodeText;
        private TextView name;

        private HomeRecommend2Item item;

        private RecommendListener listener;

        public ThreeImageViewHolder(@NonNull View itemView, RecommendListener listener) {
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

            layout.setOnFocusChangeListener((view, b) -> onFocusChanged(view, b));
            layout.setOnClickListener((view) -> onClicked(view));
        }

        private void onFocusChanged(View view, boolean b) {
            if(listener != null){
                listener.onFocusChanged(view, b, getLayoutPosition());
            }
            updateStyle(b, item);
        }

        private void onClicked(View view) {
            if(listener != null){
                listener.onItemClicked(view, view.hasFocus(), getLayoutPosition());
            }
        }

        public void updateStyle(boolean b, HomeRecommend2Item item) {
            if(name != null && item != null){
                // Same focused and unfocused choices as the four image card: episode background,
                // then name and episode text colors.
                episodeLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(episodeLayout.getContext(),b? R.drawable.rectangle_movie_recommend_episode_background_select:R.drawable.rectangle_movie_recommend_episode_background));
                name.setTextColor(name.getContext().getResources().getColor(b?R.color.movie_recommend_select_text_color:R.color.movie_recommend_select_background_color));
                episodeText.setTextColor(episodeText.getContext().getResources().getColor(b?R.color.movie_recommend_select_text_color:R.color.movie_recommend_select_background_color));
            }
        }

        public void setItem(HomeRecommend2Item item) {
            this.item = item;
        }
    }

    /**
     * Card for the towImage type, wired and restyled like FourImageViewHolder.
     */
    public class TwoImageViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout layout;
        private SimpleDraweeView image;
        private TextView score;
        private BeveLabelView badge;
        private ConstraintLayout episodeLayout;
        private TextView episodeText;
        private TextView name;

        private HomeRecommend2Item item;

        private RecommendListener listener;

        public TwoImageViewHolder(@NonNull View itemView, RecommendListener listener) {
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

            layout.setOnFocusChangeListener((view, b) -> onFocusChanged(view, b));
            layout.setOnClickListener((view) -> onClicked(view));
        }

        private void onFocusChanged(View view, boolean b) {
            if(listener != null){
                listener.onFocusChanged(view, b, getLayoutPosition());
            }
            updateStyle(b, item);
        }

        private void onClicked(View view) {
            if(listener != null){
                listener.onItemClicked(view, view.hasFocus(), getLayoutPosition());
            }
        }

        public void updateStyle(boolean b,HomeRecommend2Item item) {
            if(name != null && item != null){
                // The episode views are used without their own null check, so the two image layout
                // must contain them as well.
                episodeLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(episodeLayout.getContext(),b? R.drawable.rectangle_movie_recommend_episode_background_select:R.drawable.rectangle_movie_recommend_episode_background));
                name.setTextColor(name.getContext().getResources().getColor(b?R.color.movie_recommend_select_text_color:R.color.movie_recommend_select_background_color));
                episodeText.setTextColor(episodeText.getContext().getResources().getColor(b?R.color.movie_recommend_select_text_color:R.color.movie_recommend_select_background_color));
            }
        }


        public void setItem(HomeRecommend2Item item) {
            this.item = item;
        }
    }

    /**
     * Section title row for the collectionTitle type. It registers no listeners, so it takes no
     * part in focus or click callbacks.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout layout;
        private ImageView image;
        private TextView titleText;

        private HomeRecommend2Item item;

        private RecommendListener listener;

        public TitleViewHolder(@NonNull View itemView, RecommendListener listener) {
            super(itemView);
            bindViews(itemView);
            this.listener = listener;
        }

        private void bindViews(@NonNull View itemView) {
            layout = itemView.findViewById(R.id.layout);
            image = itemView.findViewById(R.id.imageView_icon);
            titleText =  itemView.findViewById(R.id.tv_name);
        }
        public void bind(HomeRecommend2Item item){
            this.item = item;
        }

    }
    /**
     * Row for the bottomAll type, with two buttons, toTop and search, each having its own focus
     * and click handlers. Both report the same layout position. onBindViewHolder has no branch for
     * this holder, so its text and images come from the layout.
     */
    public class BottomViewHolder extends RecyclerView.ViewHolder {


        private ConstraintLayout layoutRoot;

        private ConstraintLayout toTopLayout;
        private ImageView toTopImage;
        private TextView toTopName;

        private ConstraintLayout searchLayout;
        private ImageView searchImage;
        private TextView searchName;

        private TextView tips;


        private RecommendListener listener;

        public BottomViewHolder(@NonNull View itemView, RecommendListener listener) {
            super(itemView);
            bindViews(itemView);
            this.listener = listener;
        }

        private void bindViews(@NonNull View itemView) {
            layoutRoot = itemView.findViewById(R.id.layout);

            toTopLayout = itemView.findViewById(R.id.layout_to_top);
            toTopImage = itemView.findViewById(R.id.to_top_image);
            toTopName = itemView.findViewById(R.id.to_top_name);

            searchLayout = itemView.findViewById(R.id.layout_search);
            searchImage = itemView.findViewById(R.id.search_image);
            searchName = itemView.findViewById(R.id.search_name);

            tips =  itemView.findViewById(R.id.tips);


            // Focus on either button goes to the same onFocusChanged callback, while clicks go to
            // separate callbacks.
            toTopLayout.setOnFocusChangeListener((view, b) -> onToTopFocusChanged(view, b));
            toTopLayout.setOnClickListener((view) -> onToTopClicked(view));

            searchLayout.setOnFocusChangeListener((view, b) -> onSearchFocusChanged(view, b));
            searchLayout.setOnClickListener((view) -> onSearchClicked(view));
        }

        /**
         * Unlike the cards, this row changes no styling on focus and only forwards the event.
         */
        private void onToTopFocusChanged(View view, boolean b) {
            if(listener != null){
                listener.onFocusChanged(view, b, getLayoutPosition());
            }
        }

        /**
         * Reports through onTopClicked, passing the button's hasFocus() as isFocused.
         */
        private void onToTopClicked(View view) {
            if(listener != null){
                listener.onTopClicked(view, view.hasFocus(), getLayoutPosition());
            }
        }

        /**
         * Same callback as the toTop button. The listener must compare the view to know which
         * button moved focus.
         */
        private void onSearchFocusChanged(View view, boolean b) {
            if(listener != null){
                listener.onFocusChanged(view, b, getLayoutPosition());
            }
        }

        /**
         * Reports through onSearchClicked, passing the search button's hasFocus() as isFocused.
         */
        private void onSearchClicked(View view) {
            if(listener != null){
                listener.onSearchClicked(view, view.hasFocus(), getLayoutPosition());
            }
        }


    }
}
