package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetor.tv.movie.model.MovieDetailIntroductionItem;
import com.jaltetor.tv.movie.model.MovieDetailIntroductionItemMovieBaseInfo;
import com.jaltetor.tv.movie.model.MovieDetailIntroductionItemMovieItem;
import com.jaltetor.tv.movie.model.enums.HomeDetailIntroductionViewItemType;
import com.jaltetor.tv.television.all.R;
import com.lorbetro.tv.yiqikantv.mode.MovieDetail;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import java.util.List;

import common.ImageLoader;

/**
 * The rows of the detail page below the player: the movie's base info with its three action
 * buttons, section titles, and horizontal lists of selection types (sources), episode groups,
 * episodes and movies you may like. Focus and clicks inside the rows go to the OnItemListener; for
 * a child of a list row, position is the row's adapter position and groupPosition the child's
 * index in that list.
 */
public class MovieDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_BASE_INFO = 0;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_LIST = 2;

    private List<MovieDetailIntroductionItem> items;
    private OnItemListener listener;
    private RecyclerView attachedList;
    private boolean listHadFocus = false;

    private final ViewTreeObserver.OnGlobalFocusChangeListener focusWatcher = (oldFocus, newFocus) -> {
        if (attachedList == null) {
            return;
        }
        boolean hasFocus = attachedList.hasFocus();
        if (hasFocus != listHadFocus) {
            listHadFocus = hasFocus;
            if (listener != null) {
                listener.onSelectionListFocusChange(attachedList, hasFocus);
            }
        }
    };

    public void setData(List<MovieDetailIntroductionItem> items) {
        this.items = items;
    }

    public void setOnItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attachedList = recyclerView;
        recyclerView.getViewTreeObserver().addOnGlobalFocusChangeListener(focusWatcher);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.getViewTreeObserver().removeOnGlobalFocusChangeListener(focusWatcher);
        attachedList = null;
    }

    @Override
    public int getItemViewType(int position) {
        switch (items.get(position).getViewItemType()) {
            case baseInfo:
            case movieFunction:
                return TYPE_BASE_INFO;
            case selectionType:
            case selectionGroup:
            case selection:
            case whatYouLikeMovie:
            case whatYouLikeSport:
                return TYPE_LIST;
            default:
                return TYPE_TITLE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_BASE_INFO) {
            return new BaseInfoViewHolder(inflater.inflate(R.layout.home_detail_list_adapter_item, parent, false));
        }
        View view = inflater.inflate(R.layout.movie_detail_selection_list_adapter_item, parent, false);
        return viewType == TYPE_LIST ? new ListViewHolder(view) : new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MovieDetailIntroductionItem item = items.get(position);
        if (holder instanceof BaseInfoViewHolder) {
            ((BaseInfoViewHolder) holder).bind(item);
        } else if (holder instanceof ListViewHolder) {
            ((ListViewHolder) holder).bind(item);
        } else {
            ((TitleViewHolder) holder).bind(item);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Told about focus and clicks inside the detail rows.
     */
    public interface OnItemListener {
        void onChildSelectionAllFocusChange(View itemView, boolean hasFocus);

        void onChildSelectionGroupClick(View itemView, int position, boolean hasFocus, int groupPosition);

        void onChildSelectionGroupFocusChange(View itemView, int position, boolean hasFocus, int groupPosition);

        void onChildSelectionTypeAllFocusChange(View itemView, boolean hasFocus);

        void onChildSelectionFocusChange(View itemView, int position, boolean hasFocus, int groupPosition);

        void onChildFocusChange(View itemView, int position, boolean hasFocus);

        void onChildSelectionGroupAllFocusChange(View itemView, boolean hasFocus);

        void onChildSelectionSourceSelect(View itemView, int position, boolean hasFocus, int groupPosition);

        void onChildMovieFocusChange(View itemView, int position, boolean hasFocus, int groupPosition);

        void onChildSelectionTypeSelect(View itemView, int position, boolean hasFocus, int groupPosition);

        void onSelectionListFocusChange(View itemView, boolean hasFocus);

        void onPrimaryActionClick(View root, int position);

        void onSecondaryActionClick(View root, int position);

        void onTertiaryActionClick(View root, int position);
    }

    class BaseInfoViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView introduction;
        private TextView primaryAction;
        private TextView secondaryAction;
        private TextView tertiaryAction;

        BaseInfoViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            introduction = itemView.findViewById(R.id.introduction);
            primaryAction = itemView.findViewById(R.id.primary_action);
            secondaryAction = itemView.findViewById(R.id.secondary_action);
            tertiaryAction = itemView.findViewById(R.id.tertiary_action);
            primaryAction.setOnClickListener(v -> {
                if (listener != null) listener.onPrimaryActionClick(itemView, getAdapterPosition());
            });
            secondaryAction.setOnClickListener(v -> {
                if (listener != null) listener.onSecondaryActionClick(itemView, getAdapterPosition());
            });
            tertiaryAction.setOnClickListener(v -> {
                if (listener != null) listener.onTertiaryActionClick(itemView, getAdapterPosition());
            });
            View.OnFocusChangeListener focusChange = (v, hasFocus) -> {
                if (listener != null) listener.onChildFocusChange(v, getAdapterPosition(), hasFocus);
            };
            primaryAction.setOnFocusChangeListener(focusChange);
            secondaryAction.setOnFocusChangeListener(focusChange);
            tertiaryAction.setOnFocusChangeListener(focusChange);
        }

        void bind(MovieDetailIntroductionItem item) {
            MovieDetailIntroductionItemMovieBaseInfo baseInfo = item.getChildMovieBaseInfo();
            MovieDetail detail = baseInfo == null ? null : baseInfo.getMovieDetail();
            boolean showInfo = item.getViewItemType() == HomeDetailIntroductionViewItemType.baseInfo && detail != null;
            name.setVisibility(showInfo ? View.VISIBLE : View.GONE);
            introduction.setVisibility(showInfo ? View.VISIBLE : View.GONE);
            if (showInfo) {
                name.setText(StringUtils.nullToEmpty(detail.getName()));
                introduction.setText(StringUtils.nullToEmpty(detail.getIntroduction()));
            }
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TvRecyclerView list;

        TitleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            list = itemView.findViewById(R.id.tv_recycler_view);
        }

        void bind(MovieDetailIntroductionItem item) {
            title.setText(StringUtils.nullToEmpty(item.getTypeTitle()));
            list.setVisibility(View.GONE);
        }
    }

    class ListViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TvRecyclerView list;
        private HomeDetailIntroductionViewItemType type;

        ListViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            list = itemView.findViewById(R.id.tv_recycler_view);
            list.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            list.setOnItemListener(new SimpleOnItemListener() {
                @Override
                public void onItemSelected(TvRecyclerView parent, View child, int index) {
                    onChildFocus(child, index, true);
                }

                @Override
                public void onItemPreSelected(TvRecyclerView parent, View child, int index) {
                    onChildFocus(child, index, false);
                }

                @Override
                public void onItemClick(TvRecyclerView parent, View child, int index) {
                    if (listener != null && type == HomeDetailIntroductionViewItemType.selectionGroup) {
                        listener.onChildSelectionGroupClick(child, getAdapterPosition(), true, index);
                    }
                }
            });
            list.setOnFocusChangeListener((v, hasFocus) -> {
                if (listener == null) {
                    return;
                }
                switch (type) {
                    case selectionType:
                        listener.onChildSelectionTypeAllFocusChange(v, hasFocus);
                        break;
                    case selectionGroup:
                        listener.onChildSelectionGroupAllFocusChange(v, hasFocus);
                        break;
                    case selection:
                        listener.onChildSelectionAllFocusChange(v, hasFocus);
                        break;
                    default:
                        break;
                }
            });
        }

        private void onChildFocus(View child, int index, boolean hasFocus) {
            if (listener == null) {
                return;
            }
            int position = getAdapterPosition();
            switch (type) {
                case selectionType:
                    listener.onChildSelectionTypeSelect(child, position, hasFocus, index);
                    break;
                case selectionGroup:
                    listener.onChildSelectionGroupFocusChange(child, position, hasFocus, index);
                    break;
                case selection:
                    listener.onChildSelectionFocusChange(child, position, hasFocus, index);
                    break;
                default:
                    listener.onChildMovieFocusChange(child, position, hasFocus, index);
                    break;
            }
        }

        void bind(MovieDetailIntroductionItem item) {
            type = item.getViewItemType();
            title.setVisibility(item.isShowTitle() ? View.VISIBLE : View.GONE);
            title.setText(StringUtils.nullToEmpty(item.getTypeTitle()));
            list.setVisibility(View.VISIBLE);
            switch (type) {
                case selectionType: {
                    MovieSelectionTypeAdapter adapter = new MovieSelectionTypeAdapter();
                    list.setAdapter(adapter);
                    adapter.setItems(item.getChildMovieSelectionTypeList());
                    list.scrollToPosition(item.getChildMovieSelectionTypeScrollPosition());
                    break;
                }
                case selectionGroup: {
                    MovieSelectionGroupAdapter2 adapter = new MovieSelectionGroupAdapter2();
                    list.setAdapter(adapter);
                    adapter.setItems(item.getChildMovieSelectionGroupList());
                    list.scrollToPosition(item.getChildMovieSelectionGroupScrollPosition());
                    break;
                }
                case selection: {
                    MovieSelectionAdapter2 adapter = new MovieSelectionAdapter2();
                    list.setAdapter(adapter);
                    adapter.setItems(item.getChildMovieSelectionList());
                    list.scrollToPosition(item.getChildMovieSelectionScrollPosition());
                    break;
                }
                default: {
                    list.setAdapter(new MovieItemAdapter(item.getChildMovieWhatYouLikeList()));
                    list.scrollToPosition(item.getChildMovieWhatYouLikeScrollPosition());
                    break;
                }
            }
        }
    }

    /**
     * The movies you may like: cover and name.
     */
    static class MovieItemAdapter extends RecyclerView.Adapter<MovieItemViewHolder> {
        private final List<MovieDetailIntroductionItemMovieItem> movies;

        MovieItemAdapter(List<MovieDetailIntroductionItemMovieItem> movies) {
            this.movies = movies;
        }

        @NonNull
        @Override
        public MovieItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MovieItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.move_what_you_like_list_adapter_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MovieItemViewHolder holder, int position) {
            MovieDetailIntroductionItemMovieItem movie = movies.get(position);
            ImageLoader.loadRounded(holder.image, movie.getImageUrl());
            holder.name.setText(StringUtils.nullToEmpty(movie.getMovieName()));
        }

        @Override
        public int getItemCount() {
            return movies == null ? 0 : movies.size();
        }
    }

    static class MovieItemViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView image;
        private TextView name;

        MovieItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
        }
    }
}
