/*
 * Shows movie search results in a focusable six-column grid, with page-by-page loading, selection
 * highlighting and loading, empty and error states. A keyword enters through search, either
 * straight to resetSearch or through a one-second debounce. tryLoad then guards and advances the
 * page, requestRemoteList fetches it, parseMovieList merges it with the rows already shown and
 * computes a DiffUtil result, and updateMovies applies that result to the adapter. The fields
 * page, hasMore, loading, loadMoreRequested, movies and diffResult are state shared between these
 * steps, and request results are processed on the main thread. Focus and selection changes reach
 * the adapter as payload rebinds, deferred while the list scrolls or lays out.
 */
package app.ui;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MovieResultAdapter;
import app.api.MovieApi;
import app.diff.SearchResultDiffCallback;
import app.decoration.GridSpaceItemDecoration;
import app.network.ApiException;
import app.movie.core.SearchHistoryManager;
import common.LoadingView;
import app.util.PrettyLogger;
import app.util.ScreenUtils;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.bean.base.BaseListResult;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.mode.result.SearchMovieInfoByKey;
import com.jaltetor.tv.movie.model.enums.MovieSearchViewScrollType;
import com.jaltetor.tv.television.all.R;
import com.draveria.widget.recyclerview.TVRecyclerView3;
import com.jaltetor.tv.movie.view.TVCenterGridLayoutManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 负责搜索结果列表展示、分页加载和状态刷新。
 */
public class SearchResultView {
    /**
     * Callbacks to the host screen. Every call site checks that a listener was set, so the view
     * also runs without one.
     */
    public interface SearchResultListener {
        void onMovieSelected(String movieId);

        void onFocusChanged(boolean hasFocus);

        void onClose();

        void scaleItem(View itemView, float scale, float descendant);

        boolean isResultPage();
    }

    private ConstraintLayout rootLayout;
    private TextView titleView;
    private MovieResultAdapter adapter;
    private TVRecyclerView3 recyclerView;
    private ImageView backButton;
    private TVCenterGridLayoutManager layoutManager;
    private LoadingView statusView;
    private SearchResultListener listener;

    /**
     * Holds the debounce subscription and each page request. resetSearch removes the current
     * request from here, which also disposes it.
     */
    private CompositeDisposable requestDisposables = new CompositeDisposable();
    private CompositeDisposable scrollDisposables = new CompositeDisposable();

    /**
     * Grid column count, used for the item width, the layout manager and the spacing decoration,
     * and to decide which positions form the first row.
     */
    private int columnCount = 6;

    /**
     * Rows currently shown, replaced by each successful response. Positions from focus and click
     * callbacks index into this list.
     */
    private List<SearchMovieInfoByKey> movies = new ArrayList<>();

    /**
     * 1-based number of the page most recently requested. It is stepped back by one when a later
     * page fails.
     */
    private int page = 1;
    private int pageSize = 22;
    private int screenWidth;
    private int keyboardWidth;
    private int candidateWidth;
    private int totalCount = 500;
    /**
     * True while a request is outstanding, so tryLoad ignores further calls until finishLoad or
     * resetSearch clears it.
     */
    private boolean loading = false;
    /**
     * Cleared by parseMovieList when a page comes back empty or the server total is reached. Only
     * a page-1 load sets it again.
     */
    private boolean hasMore = true;
    /**
     * When set, the next tryLoad advances page before requesting. resetSearch clears it so the
     * reset fetches page 1.
     */
    private boolean loadMoreRequested = true;
    /**
     * The running request's subscription, kept so that resetSearch can cancel it.
     */
    private Disposable requestDisposable;
    /**
     * Keyword sent with every request and recorded in search history when a result is clicked.
     */
    private String currentInputValue;
    private MovieApi searchApi;
    // 列表滚动或布局计算期间未能刷新的位置
    private Set<Integer> pendingPositions = new HashSet<>();
    private MovieSearchViewScrollType scrollType = MovieSearchViewScrollType.keyboard;
    // 当前列表使用的DiffUtil结果
    private DiffUtil.DiffResult diffResult;
    /**
     * Filters passed unchanged to searchMovies together with the keyword and paging values.
     */
    private String area;
    private String year;
    private String genre;
    private String category;
    private String sort;
    private String type;

    /**
     * Serialized subject that feeds the debounce pipeline. search with delay pushes keywords into
     * it.
     */
    private Subject<String> searchSubject;

    /**
     * Views must be bound before the subject is set up. getResources reads from the recycler view,
     * so bindViews has to find that view before anything asks for dimensions.
     */
    public SearchResultView(MovieApi movieApi, ConstraintLayout layout) {
        this.searchApi = movieApi;
        this.rootLayout = layout;
        bindViews(layout);
        setupSearchSubject();
    }

    private void bindViews(ViewGroup container) {
        titleView = container.findViewById(R.id.search_result_title);
        backButton = container.findViewById(R.id.search_result_back);
        recyclerView = container.findViewById(R.id.result_recycler_view);
        // The status view is built on the same container, and its retry action restarts the search
        // from page 1.
        statusView = new LoadingView(container);
        statusView.setRetryListener(this::resetSearch);
        setupRecyclerView();
        // 缓存常用尺寸
        screenWidth = ScreenUtils.getScreenWidth(container.getContext());
        keyboardWidth = (int) getResources().getDimension(R.dimen.layout_keyboard_width);
        candidateWidth =
                (int) getResources().getDimension(R.dimen.layout_candidate_word_all_width);
    }

    private void setupRecyclerView() {
        adapter = new MovieResultAdapter();
        int spacing = (int) getResources().getDimension(R.dimen.movie_search_result_margin);
        // Usable width is the screen width minus the start margin on both sides.
        int width =
                (int) (ScreenUtils.getScreenWidth(recyclerView.getContext())
                        - getResources().getDimension(R.dimen.layout_search_result_margin_start) * 2.0f);
        // width and spacing are ints, so the division truncates before the float is stored. For
        // example, width 1800 and spacing 20 give (1800 - 100) / 6 = 283.
        float itemWidth = (width - spacing * (columnCount - 1)) / columnCount;

        adapter.setItemSize((int) itemWidth);

        PrettyLogger.prettyLog("getItemOffsets", width, spacing, itemWidth);

        layoutManager = new TVCenterGridLayoutManager(recyclerView.getContext(), columnCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(spacing, columnCount);
        recyclerView.addItemDecoration(decoration);
        // 禁用默认的item动画
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView rv, int newState) {
                        // Positions deferred while scrolling are flushed once the list comes to
                        // rest.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            flushPendingChanges();
                        }
                    }
                });
        adapter.setListener(
                new MovieResultAdapter.SearchResultListener() {
                    @Override
                    public void onFocusChanged(View view, boolean hasFocus, int position) {
                        // On focus, the selection flags move onto the item, the host scales it,
                        // and the title shows only while the focused item is in the first row.
                        if (hasFocus) {
                            selectItem(position);
                            if (listener != null) {
                                listener.scaleItem(
                                        view,
                                        1.1f,
                                        getResources()
                                                .getDimension(R.dimen.chat_item_image_round));
                            }
                            // With 6 columns, position 5 shows the title and position 6 hides it.
                            setTitleVisible(position < columnCount);
                        } else {
                            deselectItem(position);
                        }
                    }

                    @Override
                    public void onItemClicked(View view, boolean hasFocus, int position) {
                        onItemClick(position);
                    }
                });

        recyclerView.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // The back button follows the list's own focus. setTitleVisible also
                        // changes it as item focus moves between rows.
                        backButton.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                        if (listener != null) {
                            listener.onFocusChanged(hasFocus);
                        }
                    }
                });
        // The recycler reports here that the end of the loaded items was reached, which asks for
        // the next page.
        recyclerView.setOnLoadMoreListener(
                () -> {
                    handleLoadMore();
                });
        recyclerView.addInterceptedKeys(KeyEvent.KEYCODE_ENTER);
        // Leaving the grid to the left closes the results through the host.
        recyclerView.setOnFocusLeaveListener(direction -> handleFocusLeave(direction));
    }

    // 使用 debounce 限制调用频率
    private void setupSearchSubject() {
        // toSerialized lets onNext be called from any thread without breaking the Rx rule that
        // signals arrive one at a time.
        searchSubject = PublishSubject.<String>create().toSerialized();
        // Only the last keyword after a 1000 ms pause gets through. Typing a, ab and abc 300 ms
        // apart yields a single reset one second after abc. The value is only logged, because
        // resetSearch reads currentInputValue.
        searchSubject
                .subscribeOn(Schedulers.io())
                .debounce(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                // Stored with the requests, so clearRequestDisposables and destroy
                                // also end this subscription.
                                addDisposable(disposable);
                            }

                            @Override
                            public void onNext(String s) {
                                logDebug("initThrowableSubject s = ", s);
                                // 真正执行请求的方法
                                resetSearch();
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onComplete() {}
                        });
    }

    /**
     * Runs inside the request chain after observeOn, so on the main thread. A failed status or a
     * bad cast becomes onError. Page 1 returns the server list as it is. Later pages return the
     * old rows plus the new ones and leave a DiffUtil result in diffResult for onNext to dispatch.
     */
    private List<SearchMovieInfoByKey> parseMovieList(BaseResult result) throws ApiException {
        PrettyLogger.prettyLog("getRemoteList 接口数据返回", currentInputValue);
        if (!StringUtils.isSuccess(result)) {
            throw new ApiException(result);
        }
        List<SearchMovieInfoByKey> dataList = new ArrayList<>();
        // Unchecked cast: a data object of another type throws ClassCastException into onError.
        BaseListResult<SearchMovieInfoByKey> listResult =
                (BaseListResult<SearchMovieInfoByKey>) result.getData();
        if (listResult == null) {
            // 返回的数据为空时构造默认的数据
            listResult = new BaseListResult<>();
        }
        List<SearchMovieInfoByKey> itemList = listResult.getItems();
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        if (page == 1) {
            dataList = itemList;
            // 首页不需要计算差异因此清空记录
            diffResult = null;
        } else {
            // Builds a new list instead of appending to movies, so the diff can compare the old
            // contents with the new.
            dataList.addAll(movies);
            dataList.addAll(itemList);
            SearchResultDiffCallback diffCallback = new SearchResultDiffCallback(movies, dataList);
            // detectMoves is true, and the calculation runs on the main thread because the chain
            // observes there before map.
            diffResult = DiffUtil.calculateDiff(diffCallback, true);
        }
        totalCount = listResult.getTotalCount();
        // Paging stops on an empty page or once the merged count reaches the server total. With a
        // total of 50 and a page size of 22, the pages give 22, 44 and then 50 rows, and the third
        // page clears hasMore.
        if (StringUtils.isListEmpty(itemList) || dataList.size() >= listResult.getTotalCount()) {
            hasMore = false;
        }
        return dataList;
    }

    private void handleLoadMore() {
        logDebug("onLoadMore ------ ");
        loadMore();
    }

    private void handleFocusLeave(int direction) {
        if (direction == View.FOCUS_LEFT && listener != null) {
            listener.onClose();
        }
    }

    /**
     * Called on both completion and error, so loading is cleared and the recycler's load-more
     * state ends with the current hasMore.
     */
    private void finishLoad() {
        loading = false;
        finishLoadMore(hasMore);
    }

    /**
     * RecyclerView throws if notifyItemChanged is called during a layout pass, and rebinding is
     * also held back while scrolling. In those cases the position is recorded and flushed later.
     */
    private void notifyItem(int position, Object payload) {
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE
                || recyclerView.isComputingLayout()) {
            recordChange(position, payload);
        } else {
            adapter.notifyItemChanged(position, payload);
        }
    }

    /**
     * Clears both flags on the model, then rebinds only that row with a payload. Indexes outside
     * movies are ignored.
     */
    private void deselectItem(int position) {
        if (StringUtils.isValidIndex(position, movies)) {
            SearchMovieInfoByKey movie = movies.get(position);
            movie.setSelect(false);
            movie.setFocus(false);
            notifyItem(position, SearchResultDiffCallback.createPayload());
        }
    }

    /**
     * Counterpart of deselectItem: sets both flags and rebinds the row with a payload.
     */
    private void selectItem(int position) {
        if (StringUtils.isValidIndex(position, movies)) {
            SearchMovieInfoByKey movie = movies.get(position);
            movie.setSelect(true);
            movie.setFocus(true);
            notifyItem(position, SearchResultDiffCallback.createPayload());
        }
    }

    /**
     * Resizes the status view to the full screen width only when a listener and a scroll type are
     * both set.
     */
    private void applyScrollType() {
        if (listener != null && scrollType != null) {
            statusView.setWidth(screenWidth);
        }
    }

    /**
     * An empty result shows the empty state and removes the list from layout. Otherwise the status
     * view hides and the list shows.
     */
    private void updateStatus(boolean isEmpty) {
        if (isEmpty) {
            statusView.showEmpty();
        } else {
            statusView.hide();
        }
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    private void setTitleVisible(boolean isVisible) {
        titleView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        backButton.setVisibility(!isVisible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Used before page-1 requests and on quick input. It hides the list and shows loading until
     * updateMovies or an error replaces it.
     */
    private void resetView() {
        applyScrollType();
        recyclerView.setVisibility(View.GONE);
        statusView.showLoading();
    }

    /**
     * The loading state shows at once while the debounced reset waits for typing to pause.
     */
    private void onQuickInput() {
        logDebug("快速输入   currentInputValue", currentInputValue);
        searchSubject.onNext(currentInputValue);
        resetView();
    }

    /**
     * Entry point for every request. After page 1 loads, loadMore sets the flag and this method
     * advances page to 2 before requesting. A call made while loading returns early and leaves the
     * flag set for the next call.
     */
    private void tryLoad() {
        if (loading) {
            return;
        }
        // Once a later page has reported no more data, load-more calls are dropped and the flag is
        // reset.
        if (page > 1 && !hasMore) {
            loadMoreRequested = false;
            return;
        }
        loading = true;
        // 只有在加载更多时才递增页码
        if (loadMoreRequested) {
            page++;
            loadMoreRequested = false;
        }
        // Page 1 assumes there is more data until parseMovieList says otherwise.
        if (page == 1) {
            hasMore = true;
        }
        requestRemoteList();
    }

    public void loadMore() {
        loadMoreRequested = true;
        tryLoad();
    }

    /**
     * CompositeDisposable.clear disposes everything it holds but leaves both containers usable.
     */
    public void destroy() {
        clearScrollDisposables();
        clearRequestDisposables();
    }

    /**
     * Page-1 requests first swap the list for the loading state. The network call subscribes on
     * the io scheduler, while parsing and all callbacks run on the main thread.
     */
    private void requestRemoteList() {
        if (page == 1) {
            resetView();
        }
        PrettyLogger.prettyLog("getRemoteList 开始请求接口", currentInputValue);
        searchApi
                .searchMovies(
                        currentInputValue, area, year, genre, category, sort, type, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(SearchResultView.this::parseMovieList)
                .subscribe(
                        new Observer<List<SearchMovieInfoByKey>>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                addDisposable(disposable);
                                requestDisposable = disposable;
                            }

                            @Override
                            public void onNext(List<SearchMovieInfoByKey> movieInfos) {
                                PrettyLogger.prettyLog(
                                        "getRemoteList 接口数据处理完成", currentInputValue);
                                // movies must be replaced before updateMovies so that focus and
                                // click positions index the new list.
                                movies = movieInfos;
                                updateMovies(movieInfos, diffResult);
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // A failed later page steps page back, so the next loadMore
                                // retries the same page. Only a failed first page replaces the
                                // screen with the error state, whose retry restarts the search.
                                boolean firstPage = page == 1;
                                if (page > 1) {
                                    page--;
                                }
                                finishLoad();
                                if (firstPage) {
                                    String errorMsg = ErrorMessages.errorMessage(e);
                                    statusView.showError(errorMsg);
                                }
                            }

                            @Override
                            public void onComplete() {
                                finishLoad();
                            }
                        });
    }

    /**
     * Ignores positions outside movies. Otherwise it hands the movie id to the host and records
     * the current keyword in search history.
     */
    public void onItemClick(int position) {
        if (!StringUtils.isValidIndex(position, movies)) {
            return;
        }
        SearchMovieInfoByKey movie = movies.get(position);
        if (listener != null) {
            listener.onMovieSelected(movie.getMovieId());
        }
        SearchHistoryManager.getInstance().recordSearchKeyword(currentInputValue);
    }

    /**
     * A non-null diff means rows were appended: the adapter gets the new list first, then the
     * diff's change events. Without a diff the list is a fresh first page, so the selection
     * resets, the view scrolls to the top when there are rows, and everything rebinds with the
     * title shown.
     */
    public void updateMovies(List<SearchMovieInfoByKey> items, DiffUtil.DiffResult diff) {
        adapter.setItems(items);
        if (diff != null) {
            diff.dispatchUpdatesTo(adapter);
        } else {
            recyclerView.resetSelectedPosition();
            if (!StringUtils.isListEmpty(items)) {
                recyclerView.scrollToPosition(0);
            }
            adapter.notifyDataSetChanged();
            setTitleVisible(true);
        }
        updateStatus(StringUtils.isListEmpty(items));
        if (listener != null) {
            logDebug(
                    "如果当前正好是在搜索结果页面,搜索结果获得焦点currentScrollType ",
                    listener.isResultPage());
            // The focus request is posted so it runs after the new rows are laid out. The host is
            // asked again inside it because the page may change before it runs.
            if (listener.isResultPage()) {
                recyclerView.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                logDebug(
                                        "如果当前正好是在搜索结果页面,搜索结果获得焦点 postDelayed",
                                        listener.isResultPage());

                                if (listener.isResultPage()) {
                                    recyclerView.requestDefaultFocus();
                                }
                            }
                        });
            }
        }
    }

    public void setScrollType(MovieSearchViewScrollType movieSearchViewScrollType) {
        scrollType = movieSearchViewScrollType;
    }

    public void setListener(SearchResultListener l) {
        listener = l;
    }

    /**
     * Fills the title string with the keyword and colours it from index 2 up to three characters
     * before the end, so a 12-character result colours indexes 2 to 8. Any exception, such as span
     * bounds out of range on a short string, is printed and the title is left as it was.
     */
    public void setTitle(String content) {
        try {
            String format =
                    getResources().getString(R.string.movie_search_result_title, content);
            SpannableStringBuilder builder = new SpannableStringBuilder(format);
            ForegroundColorSpan span =
                    new ForegroundColorSpan(getResources().getColor(R.color.ornament_color));
            builder.setSpan(span, 2, format.length() - 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            titleView.setText(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With delay false the search runs immediately. With delay true it goes through the debounce.
     * The title updates at once in both cases.
     */
    public void search(String keyword, boolean delay) {
        currentInputValue = StringUtils.nullToEmpty(keyword);
        if (!delay) {
            // 没有延迟的搜索重置后立即请求
            resetSearch();
        } else {
            onQuickInput();
        }
        setTitle(currentInputValue);
    }

    /**
     * Starts over from page 1. A request that is still running is cancelled first, so this reset
     * always issues its own request.
     */
    public void resetSearch() {
        if (requestDisposable != null) {
            requestDisposables.remove(requestDisposable);
            requestDisposable = null;
        }
        loading = false;
        page = 1;
        hasMore = true;
        loadMoreRequested = false;
        tryLoad();
    }

    public void finishLoadMore(boolean haveMore) {
        recyclerView.finishLoadMore();
        recyclerView.setHaveMore(haveMore);
    }

    /**
     * Positions go into a set, so repeated changes to one row are flushed once.
     */
    private void recordChange(int position, Object payload) {
        pendingPositions.add(position);
        // Recorded during a layout pass while idle: no scroll end will come to flush it.
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.post(this::flushPendingChanges);
        }
    }

    /**
     * Positions are checked against the current movies because the list may have shrunk or been
     * replaced since they were recorded. Each valid position is rebound with a fresh payload.
     */
    private void flushPendingChanges() {
        for (Integer position : pendingPositions) {
            if (StringUtils.isValidIndex(position, movies)) {
                adapter.notifyItemChanged(position, SearchResultDiffCallback.createPayload());
            }
        }
        pendingPositions.clear();
    }

    private void addDisposable(Disposable d) {
        requestDisposables.add(d);
    }

    public void clearScrollDisposables() {
        scrollDisposables.clear();
    }

    public void clearRequestDisposables() {
        requestDisposables.clear();
    }

    /**
     * The tag is the simple name of the runtime class.
     */
    public void logDebug(Object... args) {
        String tag = getClass().getSimpleName();
        PrettyLogger.prettyLog(tag, args);
    }

    /**
     * Depends on recyclerView being bound first; calling this earlier throws NullPointerException.
     */
    private Resources getResources() {
        return recyclerView.getResources();
    }
}
