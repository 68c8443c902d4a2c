/*
 * Drives a mixed list for a sports page with four row kinds: a top banner image, a horizontal
 * strip of match dates, individual match rows, and a bottom row with to-top and search buttons.
 * getItemViewType turns each item's view type into a SportWorldCupType value, and
 * onCreateViewHolder inflates the matching layout. The date strip is a nested RecyclerView with
 * its own WorldCupDateAdapter, and a Bundle payload carrying key_update_option_position refreshes
 * one date inside it. Focus, clicks and date selection are reported to one SportWorldCupListener
 * set by setListener2.
 */
package app.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtils;
import app.util.PrettyLogger;
import app.util.ScreenUtils;
import app.util.StringUtils;

import common.ImageLoader;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorbetro.tv.yiqikantv.MyApplication;
import com.jaltetor.tv.movie.model.SportWorldCupItem;
import com.jaltetor.tv.movie.model.SportWorldCupItemMatch;
import com.jaltetor.tv.movie.model.SportWorldCupItemMatchDate;
import com.jaltetor.tv.movie.model.SportWorldCupItemTopBanner;
import com.jaltetor.tv.movie.model.enums.SportWorldCupType;
import com.jaltetor.tv.movie.model.enums.WorldCupMatchStatusType;
import com.jaltetor.tv.television.all.R;
import com.draveria.widget.recyclerview.TVRecyclerView3;
import com.jaltetor.tv.movie.view.TVCenterLinearLayoutManager;

import java.util.List;

public class SportWorldCupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SportWorldCupItem> items;

    private SportWorldCupListener listener;
    /**
     * Captured in onCreateViewHolder and used by onBindViewHolder for colour lookups; RecyclerView
     * always creates a holder before binding it.
     */
    private Context context;

    /**
     * Fades the alpha to 1 or 0 over 1000 ms. When showing, the view is made VISIBLE first so the
     * fade-in can be seen. When hiding, it becomes INVISIBLE only once the animation ends, so it
     * keeps its space in the layout throughout.
     */
    private void fadeView(View view, boolean isShow) {
        if (null == view) {
            return;
        }

        if(isShow) {
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(isShow ? 1.0f : 0.0f).setDuration(1000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

   private void applyBannerHeight(ImageView imageView, SportWorldCupItemTopBanner topBanner) {
        // A null banner or a height of zero or less leaves the inflated height as it is.
        if(null == topBanner || topBanner.getItemHeight() <= 0) {
            return;
        }
       ViewGroup.LayoutParams imageLayoutParams = imageView.getLayoutParams();
       imageLayoutParams.height = topBanner.getItemHeight();
        imageView.setLayoutParams(imageLayoutParams);
   }

    @Override
    public int getItemViewType(int position) {
        // A missing list or an out-of-range position reports the normal type instead of throwing.
        if(null == items || position < 0 || position >= items.size()) {
            return SportWorldCupType.normal.getValue();
        }

        SportWorldCupItem item = items.get(position);

        // This value arrives as viewType in onCreateViewHolder, so both methods depend on the same
        // SportWorldCupType values.
        return item.getViewItemType().getValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SportWorldCupItem item = items.get(position);
        // Branches by holder class. The banner and match branches skip their work when the item's
        // child object is null, which leaves a recycled row showing what it was last bound with.
        if(holder instanceof TopBannerViewHolder) {
            TopBannerViewHolder viewHolder = (TopBannerViewHolder) holder;
            viewHolder.setItem(item);
            if(null != item.getChildTopBanner()) {
                // Each full bind fades the banner toward the current isShowBackGround flag, then
                // applies the banner's own height.
                fadeView(viewHolder.bannerImage, item.getChildTopBanner().isShowBackGround());
                applyBannerHeight(viewHolder.bannerImage, item.getChildTopBanner());
            }
        }
        else if(holder instanceof  MatchDateViewHolder) {
            MatchDateViewHolder viewHolder = (MatchDateViewHolder) holder;
            viewHolder.setItem(item);
            // Passing no DiffResult makes bindChildList refresh the whole strip with
            // notifyDataSetChanged.
            viewHolder.bindChildList(item.getChildMatchDataList(), null);
        }
        else if(holder instanceof MatchViewHolder) {
            MatchViewHolder viewHolder = (MatchViewHolder) holder;
            viewHolder.setItem(item);
            SportWorldCupItemMatch itemMatch = item.getChildMatch();
            if(null != itemMatch) {
                viewHolder.dateTimeText.setText(DateUtils.formatHourMinute(itemMatch.getEventStartTime()));
                viewHolder.matchNameText.setText(StringUtils.nullToEmpty(itemMatch.getShowName()));

                // Ongoing is judged from the status string, while the playback icon and the score
                // use the status type.
                boolean isOngoing = WorldCupMatchStatusType.isOngoing(itemMatch.getStatusString());

                viewHolder.statusText.setText(StringUtils.nullToEmpty(itemMatch.getStatusString()));
                // Ongoing matches take match_ongoing_color; every other status is drawn in white.
                viewHolder.statusText.setTextColor(context.getResources().getColor(isOngoing ? R.color.match_ongoing_color : com.just.agentweb.R.color.white));
                viewHolder.statusImage.setVisibility(itemMatch.getStatusType() == WorldCupMatchStatusType.Playback ? View.VISIBLE : View.GONE);

                boolean hasScore = WorldCupMatchStatusType.isHasScore(itemMatch.getStatusType());

                // With a score, the score layout shows both scores; without one, the versus layout
                // shows instead. The score texts are still set to "-" so a recycled row never
                // keeps an old result in its hidden views.
                viewHolder.versusLayout.setVisibility(!hasScore ? View.VISIBLE : View.GONE);
                viewHolder.scoreLayout.setVisibility(!hasScore ? View.GONE : View.VISIBLE);
                viewHolder.homeScoreText.setText(hasScore ? StringUtils.nullToEmpty(itemMatch.getHomeScore()) : "-");
                viewHolder.awayScoreText.setText(hasScore ? StringUtils.nullToEmpty(itemMatch.getAwayScore()) : "-");

                viewHolder.homeNameText.setText(StringUtils.nullToEmpty(itemMatch.getHomeName()));
                ImageLoader.loadTeamIcon(viewHolder.homeLogo, itemMatch.getHomeLogo());
                viewHolder.awayNameText.setText(StringUtils.nullToEmpty(itemMatch.getAwayName()));
                ImageLoader.loadTeamIcon(viewHolder.awayLogo, itemMatch.getAwayLogo());
            }
        }
        else if(holder instanceof BottomViewHolder) {
            BottomViewHolder viewHolder = (BottomViewHolder) holder;
            viewHolder.setItem(item);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Stored for the colour lookups in onBindViewHolder.
        context = parent.getContext();

        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // topBanner, matchDate and bottomAll each have their own layout; every other view type
        // value gets the match row.
        if(viewType == SportWorldCupType.topBanner.getValue()) {
            view = layoutInflater.inflate(R.layout.movie_world_cup_list_adapter_top_banner, parent, false);
            holder = new TopBannerViewHolder(view, listener);
        }
        else  if(viewType == SportWorldCupType.matchDate.getValue()) {
            view = layoutInflater.inflate(R.layout.movie_world_cup_list_adapter_match_date, parent, false);
            holder = new MatchDateViewHolder(view, listener);
        }
        else  if(viewType == SportWorldCupType.bottomAll.getValue()) {
            view = layoutInflater.inflate(R.layout.home_recommend_bottom, parent, false);
            holder = new BottomViewHolder(view, listener);
        }
        else {
            view = layoutInflater.inflate(R.layout.movie_world_cup_list_adapter_match, parent, false);
            holder = new MatchViewHolder(view, listener);
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payLoads) {
        // An empty payload list means a full rebind.
        if (payLoads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Every payload is applied in order, and each must be a Bundle or the cast throws.
            for (Object object : payLoads) {
                Bundle bundle = (Bundle) object;

                SportWorldCupItem item = items.get(position);

                for (String key : bundle.keySet()) {
                    switch (key) {
                        case "key_update_option_position": {
                            // The default of -1 means a missing or negative child position skips
                            // the update.
                            int childPosition = bundle.getInt("key_update_option_position", -1);
                            if(childPosition >= 0) {
                                // Only the date-strip holder reacts to this key; other row kinds
                                // ignore it. The whole bundle is forwarded as the child's payload,
                                // so WorldCupDateAdapter receives the same keys.
                                if(holder instanceof MatchDateViewHolder) {
                                    MatchDateViewHolder viewHolder = (MatchDateViewHolder) holder;
                                    viewHolder.setItem(item);
                                    viewHolder.notifyChildItemChanged(childPosition, bundle);
                                }

                            }

                        }
                        break;
                        default:
                            break;
                    }

                }
            }
        }
    }

    public void setItems(List<SportWorldCupItem> items) {
        this.items = items;
    }

    /**
     * Match and date-strip rows read this field when an event fires, so a late call still reaches
     * them. Bottom rows use the listener they were given when created.
     */
    public void setListener2(SportWorldCupListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (null != items && items.size() > 0) {
            return items.size();
        }

        return 0;
    }

    public class MatchViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout layout;
        private ConstraintLayout timeAndNameLayout;
        private TextView dateTimeText;
        private TextView matchNameText;

        private SimpleDraweeView homeLogo;
        private TextView homeNameText;

        private ConstraintLayout scoreAllLayout;
        private ConstraintLayout scoreLayout;
        private TextView homeScoreText;
        private TextView scoreColonText;
        private TextView awayScoreText;

        private ConstraintLayout versusLayout;
        private TextView versusNameText;

        private SimpleDraweeView awayLogo;
        private TextView awayNameText;

        private ConstraintLayout statusLayout;
        private ImageView statusImage;
        private TextView statusText;



        private SportWorldCupItem item;

        private SportWorldCupListener listener;

        public MatchViewHolder(View itemView, SportWorldCupListener listener) {
            super(itemView);

            this.bindViews(itemView);

            this.listener = listener;
        }

        private void bindViews(View view) {
            layout = view.findViewById(R.id.layout);
            timeAndNameLayout = view.findViewById(R.id.layout_time_and_name);
            dateTimeText = view.findViewById(R.id.date_time);
            matchNameText = view.findViewById(R.id.match_name);

            homeLogo = view.findViewById(R.id.home_logo);
            homeNameText = view.findViewById(R.id.home_name);

            scoreAllLayout = view.findViewById(R.id.layout_score_all);
            scoreLayout = view.findViewById(R.id.layout_score);
            homeScoreText = view.findViewById(R.id.score_home);
            scoreColonText = view.findViewById(R.id.score_colon);
            awayScoreText = view.findViewById(R.id.score_away);

            versusLayout = view.findViewById(R.id.layout_versus);
            versusNameText = view.findViewById(R.id.versus_name);

            awayLogo = view.findViewById(R.id.away_logo);
            awayNameText = view.findViewById(R.id.away_name);

            statusLayout = view.findViewById(R.id.layout_status);
            statusImage = view.findViewById(R.id.status_image);
            statusText = view.findViewById(R.id.status);




            // Focus and click on the whole row are reported with this row's position in the outer
            // list; the click also passes whether the view has focus.
            layout.setOnFocusChangeListener(this::onFocusChanged);
            layout.setOnClickListener(this::onClicked);

        }

        private void onFocusChanged(View view, boolean hasFocus) {
            if(null != SportWorldCupAdapter.this.listener) {
                SportWorldCupAdapter.this.listener.onFocusChanged(view, hasFocus, getLayoutPosition());
            }
        }

        private void onClicked(View view) {
            if(null != SportWorldCupAdapter.this.listener) {
                SportWorldCupAdapter.this.listener.onMatchClicked(view, view.hasFocus(), getLayoutPosition());
            }
        }

        public void setItem(SportWorldCupItem item) {
            this.item = item;
        }
    }

    public class TopBannerViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout layout;

        private ImageView bannerImage;

        private SportWorldCupItem item;

        private SportWorldCupListener listener;

        public TopBannerViewHolder(View itemView, SportWorldCupListener listener) {
            super(itemView);

            this.bindViews(itemView);
            this.listener = listener;
        }

        private void bindViews(View view) {
            layout = view.findViewById(R.id.layout);
            bannerImage = view.findViewById(R.id.imageView);
        }

        public void setItem(SportWorldCupItem item) {
            this.item = item;
        }
    }

    public class MatchDateViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout layout;

        private TVRecyclerView3 childRecyclerView;

        private WorldCupDateAdapter childAdapter;

        private TVCenterLinearLayoutManager childLayoutManager;

        private SportWorldCupItem item;

        private SportWorldCupListener listener;

        public MatchDateViewHolder(View itemView, SportWorldCupListener listener) {
            super(itemView);

            this.bindViews(itemView);
            this.listener = listener;
        }

        private void bindViews(View view) {
            layout = view.findViewById(R.id.layout);

            childRecyclerView = view.findViewById(R.id.recycler_view_child);

            // The child adapter and layout manager are built once per holder and reused across
            // binds; later binds only swap the child items.
            this.setupChildList(view.getContext());


            // Focus on the strip container is reported as focus on this outer row, not on any
            // single date.
            childRecyclerView.setOnFocusChangeListener(this::onChildFocusChanged);
        }

        private void setupChildList(Context context) {
            childAdapter = new WorldCupDateAdapter();
            childLayoutManager =  new TVCenterLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            childRecyclerView.setLayoutManager(childLayoutManager);
            childRecyclerView.setAdapter(childAdapter);

            childAdapter.setListener(new WorldCupDateAdapter.WorldCupDateListener() {
                @Override
                public void onFocusChanged(View view, boolean hasFocus, int position) {
                    // Focusing a date scrolls the strip smoothly to it. The listener then receives
                    // the outer row's position together with the date's index in the strip.
                    if(hasFocus) {
                        childRecyclerView.smoothScrollToPosition(position);
                    }

                    if(null != SportWorldCupAdapter.this.listener) {
                        SportWorldCupAdapter.this.listener.onChildItemSelected(view, getLayoutPosition(), hasFocus, position);
                    }
                }

                @Override
                public void onClicked(View view, boolean hasFocus, int position) {
                }
            });
        }

        private void onChildFocusChanged(View view, boolean hasFocus) {


            if(null != SportWorldCupAdapter.this.listener) {
                SportWorldCupAdapter.this.listener.onFocusChanged(view, hasFocus, getLayoutPosition());
            }

            PrettyLogger.prettyLog("recyclerViewChild setOnFocusChangeListener", hasFocus, getLayoutPosition());
        }

        /**
         * Marks the date as selected in the TV list, then scrolls with an offset of half the
         * screen width. For example, a 1920 px wide screen gives an offset of 960.
         */
        private void scrollChildTo(int position) {
            childRecyclerView.setSelectedPosition(position);

            int screenWidth = ScreenUtils.getScreenWidth(MyApplication.getAppContext());

            childLayoutManager.scrollToPositionWithOffset(position, screenWidth / 2);
        }

        public void bindChildList(List<SportWorldCupItemMatchDate> list, DiffUtil.DiffResult listUpdateCallback) {
            // Calls size() on list before anything else, so the list passed in must not be null.
            PrettyLogger.prettyLog("recyclerViewChild initList", list.size());

            // The items are set before the DiffResult is dispatched or the full refresh runs, so
            // the child adapter reads the new list.
            childAdapter.setItems(list);
            if(null != listUpdateCallback) {
                listUpdateCallback.dispatchUpdatesTo(childAdapter);
            }
            else {
                childAdapter.notifyDataSetChanged();
            }

            scrollToSelected(list);
        }

        public void scrollToSelected(List<SportWorldCupItemMatchDate> list) {
            int position = -1;
            // The first date with isSelect set wins. If none is set, the position stays -1 and no
            // scroll happens.
            for(int i = 0; i < list.size(); ++ i) {
                if(list.get(i).isSelect()) {
                    position = i;
                    break;
                }
            }
            PrettyLogger.prettyLog("recyclerViewChild position", position);

            if(position < 0) {
                return;
            }

            int finalPosition = position;
            // Posted to the strip's message queue, so the scroll runs after the refresh queued
            // above instead of before it.
            childRecyclerView.post(() -> scrollChildTo(finalPosition));
        }

        public void notifyChildItemChanged(int position, Object payLoads) {
            // The payload is passed with the change so the child adapter can do a partial bind of
            // that one date.
            childRecyclerView.notifyItemChangedSafely(position, payLoads);
        }

        public void setItem(SportWorldCupItem item) {
            this.item = item;
        }
    }

    public class BottomViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout layout;

        private ConstraintLayout layoutToTop;
        private ImageView toTopImage;
        private TextView toTopName;

        private ConstraintLayout layoutSearch;
        private ImageView searchImage;
        private TextView searchName;

        private TextView tipsView;



        private SportWorldCupItem item;

        private SportWorldCupListener listener;

        public BottomViewHolder(View itemView, SportWorldCupListener listener) {
            super(itemView);
            this.bindViews(itemView);

            this.listener = listener;
        }

        private void bindViews(View view) {
            layout = view.findViewById(R.id.layout);

            layoutToTop = view.findViewById(R.id.layout_to_top);
            toTopImage = view.findViewById(R.id.to_top_image);
            toTopName = view.findViewById(R.id.to_top_name);

            layoutSearch = view.findViewById(R.id.layout_search);
            searchImage = view.findViewById(R.id.search_image);
            searchName = view.findViewById(R.id.search_name);

            tipsView = view.findViewById(R.id.tips);


            // Both buttons report focus through the same onFocusChanged with this row's position,
            // so the listener tells them apart by the view it receives.
            layoutToTop.setOnFocusChangeListener(this::onToTopFocusChanged);
            layoutToTop.setOnClickListener(this::onToTopClicked);

            layoutSearch.setOnFocusChangeListener(this::onSearchFocusChanged);
            layoutSearch.setOnClickListener(this::onSearchClicked);

        }

        private void onToTopFocusChanged(View view, boolean hasFocus) {
            // Uses the listener this holder was given at construction, not the adapter's current
            // field.
            if(null != listener) {
                listener.onFocusChanged(view, hasFocus, getLayoutPosition());
            }
        }

        private void onToTopClicked(View view) {

            if(null != listener) {
                listener.onToTopClicked(view, view.hasFocus(), getLayoutPosition());
            }
        }

        private void onSearchFocusChanged(View view, boolean hasFocus) {
            if(null != listener) {
                listener.onFocusChanged(view, hasFocus, getLayoutPosition());
            }


        }

        private void onSearchClicked(View view) {

            if(null != listener) {
                listener.onSearchClicked(view, view.hasFocus(), getLayoutPosition());
            }
        }

        public void setItem(SportWorldCupItem item) {
            this.item = item;
        }
    }

    /**
     * Every position argument is the row's layout position in the outer list, except the last
     * argument of onChildItemSelected, which is the date's index within the strip.
     */
    public interface SportWorldCupListener {
        void onFocusChanged(View view, boolean hasFocus, int position);

        void onMatchClicked(View view, boolean hasFocus, int position);

        void onToTopClicked(View view, boolean hasFocus, int position);
        void onSearchClicked(View view, boolean hasFocus, int position);

        void onChildItemSelected(View view, int groupPosition, boolean hasFocus, int position);
    }
}
