/*
 * Turns a category's home-page recommendation data into a flat list of cells for a 12-column grid
 * and hands that list to the view, then maps focus, click and span queries from the view back onto
 * the list. loadMovies stores the category and sport flag, then goes to requestData when online or
 * straight to loadRecommend when offline. requestData fetches from MovieApi only for categories
 * not yet in AppState.loadedCategoryIds, and caches each successful response as JSON.
 * loadRecommend does the layout work on an io thread, falling back to that cache when it has no
 * fresh data. buildRecommendItems writes diffResult and secondLineStart there, and the main-thread
 * observer then swaps in the new list as `items`.
 */
package app.home.recommend;

import android.graphics.Rect;
import android.os.SystemClock;

import androidx.recyclerview.widget.DiffUtil;

import app.util.PrettyLogger;
import app.util.StringUtils;

import app.ui.ErrorMessages2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.mode.result.HomeBanner;
import com.lorbetro.tv.yiqikantv.utils.NetworkUtils;
import com.jaltetor.tv.movie.model.HomeRecommend2Item;
import com.jaltetor.tv.movie.model.enums.HomeMovieCategoryType;
import com.jaltetor.tv.movie.model.enums.HomeMovieRecommend2ShowType;
import com.jaltetor.tv.movie.model.enums.HomeMovieRecommend2Type;
import com.jaltetor.tv.movie.model.result.HomeMovieResultResourceItem;
import com.jaltetor.tv.movie.model.result.HomeMovieResultResources;
import com.jaltetor.tv.movie.model.result.MovieRecommend2AllData;
import com.jaltetor.tv.movie.model.result.MovieRecommend2Data;
import com.jaltetor.tv.movie.model.result.MovieRecommend2DataChildrenItem;
import com.jaltetor.tv.movie.model.result.MovieRecommend2DataListItem;

import app.api.MovieApi;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.Observer;

import app.network.ApiException;
import app.config.AppState;
import app.config.SettingsStore;
import app.home.diff.HomeRecommendDiffCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HomeMovieRecommendPresenter implements MovieRecommendPresenter {

    private MovieRecommendView view;
    private CompositeDisposable refreshDisposables = new CompositeDisposable();
    /**
     * Holds the subscriptions made by requestData and loadRecommend through addDisposable;
     * onDestroy clears it, which disposes any load still running so its callbacks stop reaching
     * the view.
     */
    private CompositeDisposable loadDisposables = new CompositeDisposable();
    /**
     * -1 means no click has been accepted yet; isDebounced stores the time of each accepted click
     * here.
     */
    private long lastRequestTime = -1;
    private boolean isInitialLoad = true;
    private String categoryId;
    private boolean sportCategory;//是否当前为体育频道
    /**
     * The list the view currently shows. Position-based callbacks index into it, and
     * buildRecommendItems diffs the next list against it before onNext replaces it.
     */
    private List<HomeRecommend2Item> items = new ArrayList<>();
    /**
     * Reset to null at the start of each build and left null when there was no previous list; it
     * is written on the io thread and read in onNext.
     */
    private DiffUtil.DiffResult diffResult;//用于对比两次加载电影数据信息
    private HashMap<Integer, String> positionTitles = new HashMap<>();
    /**
     * Set to the number of title cells before the first image row plus that row's image count; it
     * stays -1 until the first build, and onItemFocused ignores it while it is not positive.
     */
    private int secondLineStart = -1;//第二行第一个位置
    /**
     * Holds the message for a failed network request; requestData clears it, and it is shown only
     * if the list built afterwards is empty.
     */
    private String errorMessage = null;
    private final MovieApi movieApi;
    private SettingsStore localCache;


    /**
     * Both caches are keyed by the column span of one image (2, 3, 4, 6, or 12 before any type
     * matched) and live as long as the presenter, so the first width measured for a span is
     * reused.
     */
    private HashMap<Integer, Integer> itemWidthCache = new HashMap<>();//根据spanSize缓存item的width大小
    private HashMap<Integer, Integer> itemHeightCache = new HashMap<>();//根据spanSize缓存item的Height大小
    private Set<Integer> selectedPositions = new HashSet<>();
    private List<HomeBanner> banners = new ArrayList<>();

    public HomeMovieRecommendPresenter(MovieRecommendView view, MovieApi movieApi, SettingsStore localCache) {
        this.view = view;
        this.movieApi = movieApi;
        // Registers this presenter with the view so the view's item and lifecycle callbacks reach
        // it.
        view.attachPresenter(this);
        this.localCache = localCache;
    }


    private int calcItemHeight(int itemWidth, int spanSize) {
        Integer result = itemHeightCache.get(spanSize);
        if (result == null) {// 缓存未知情况重新算一次
            // 12 / spanSize is the number of images per row. For example, span 6 gives 2 per row
            // and a height of 0.43 × width, so a width of 800 gives 344. Spans 3 and 4 give 4 or 3
            // per row at 0.57, and span 2 (6 per row) or 12 gives 1.38, a portrait shape.
            int itemWidthPercent = 12 / spanSize;
            if (itemWidthPercent == 2) {
                result = (int) (itemWidth * 0.43F);
            } else if (itemWidthPercent == 3 || itemWidthPercent == 4) {
                result = (int) (itemWidth * 0.57F);
            } else {
                result = (int) (itemWidth * 1.38F);
            }
            itemHeightCache.put(spanSize, result);
        }
        return result;
    }

    private int getItemWidth(int spanSize) {
        Integer result = itemWidthCache.get(spanSize);
        if (result == null) {// 缓存未知情况重新算一次
            int itemWidthPercent = 12 / spanSize;
            // The view measures the width from the images-per-row count, e.g. 4 for span 3.
            result = view.calcItemWidth(itemWidthPercent);
            itemWidthCache.put(spanSize, result);
        }
        return result;
    }


    private BaseResult<MovieRecommend2AllData> checkAndCacheResult(BaseResult result, String requestCategoryId) throws ApiException {
        // Runs inside the network map on the io thread. Throwing here routes the failure to
        // requestData's onError, so nothing is marked loaded or cached.
        if (!StringUtils.hasSuccessData(result)) {
            throw new ApiException(result);
        }
        // Once marked, later requestData calls for this id skip the network and rebuild from the
        // cached JSON.
        AppState.loadedCategoryIds.add(requestCategoryId);
        // This is stored under the requested categoryId key, which parseCachedData later reads
        // with the same id.
        localCache.putString(requestCategoryId, new Gson().toJson(result.getData()));
        return result;
    }

    private void loadRecommend(final MovieRecommend2AllData data1) {
        // Captures the current categoryId when the call is made; that id is only used to read the
        // cache when data1 is null.
        Observable.just(StringUtils.nullToEmpty(categoryId))
                .subscribeOn(Schedulers.io())
                .map(providerId -> {
                    MovieRecommend2AllData data = data1;
                    if (data == null) {
                        data = parseCachedData(providerId);
                    }
                    // The parsing and layout both run here, off the main thread.
                    return buildRecommendItems(data, providerId);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<HomeRecommend2Item>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }


                    @Override
                    public void onNext(List<HomeRecommend2Item> cachedFilmHomes) {
                        // Replaces the shown list; the diffResult passed along was computed
                        // against the list being replaced.
                        items = cachedFilmHomes;
                        view.showRecommendList(cachedFilmHomes, diffResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.setLoading(false);
                    }

                    @Override
                    public void onComplete() {
                        // The list is empty only when the data had no recommend2Data section,
                        // because buildLayoutItems adds a footer cell otherwise. In that case a
                        // stored network error is shown instead of the empty page.
                        if (StringUtils.isListEmpty(items) && !StringUtils.isEmpty(errorMessage)) {
                            view.showLoadingError(errorMessage);
                        } else {
                            view.setLoading(false);
                        }
                    }
                });
    }

    private MovieRecommend2AllData parseCachedData(String providerId) {
        // The key is the category id that checkAndCacheResult used when storing.
        String cached = localCache.getString(providerId);
        MovieRecommend2AllData data = null;
        if (cached != null) {
            try {
                Type listOfBaseResponse = new TypeToken<MovieRecommend2AllData>() {
                }.getType();
                data = (MovieRecommend2AllData) new Gson().fromJson(cached, listOfBaseResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Falls back to an empty object when nothing was cached or the JSON failed to parse, so
        // callers never get null.
        if (data == null) {
            data = new MovieRecommend2AllData();
        }
        return data;
    }

    private boolean isDebounced() {
        // Only accepted clicks update the time. For example, after a click accepted at 5000 ms,
        // one at 5600 is dropped and one at 6100 is accepted (1100 ms later).
        if (lastRequestTime > 0 && SystemClock.elapsedRealtime() - lastRequestTime < 1000) {
            return true;
        }
        lastRequestTime = SystemClock.elapsedRealtime();
        return false;
    }


    private List<HomeRecommend2Item> buildRecommendItems(MovieRecommend2AllData result, String providerId) {
        List<HomeRecommend2Item> items = new ArrayList<>();
        // Cleared first so a diff from an earlier build is never shown with this list.
        diffResult = null;
        MovieRecommend2AllData result0 = result;
        if (result0 == null) {
            result0 = parseCachedData(providerId);
        }
        MovieRecommend2Data recommend2Data = result0.getRecommend2Data();
        if (recommend2Data == null) {
            return items;
        }
        // Gives the list a mutable ArrayList so the resource rows can be inserted below.
        if (StringUtils.isListEmpty(recommend2Data.getList())) {
            recommend2Data.setList(new ArrayList<>());
        }

        List<MovieRecommend2DataListItem> listItemList = convertResources(result0.getResources());
        if (!StringUtils.isListEmpty(listItemList)) {
            // Resource rows go in front of the backend rows. This mutates the data object's own
            // list, including a freshly fetched response.
            recommend2Data.getList().addAll(0, listItemList);
        }
        items = buildLayoutItems(recommend2Data);
        int collectionTittleSize = 0;//集合的数量
        int imageSize = 0;//推荐第二排电影个数
        // 查找到第二行第一图片的位置
        for (int size = 0; size < items.size(); size++) {
            HomeRecommend2Item item = items.get(size);
            switch (item.getViewItemType()) {
                case towImage:
                    imageSize = 2;
                    break;
                case threeImage:
                    imageSize = 3;
                    break;
                case fourImage:
                    imageSize = 4;
                    break;
                case sixImage:
                    imageSize = 6;
                    break;
                case collectionTitle:
                    collectionTittleSize++;
                    break;
            }
            if (imageSize > 0) {
                break;
            }
        }
        this.secondLineStart = collectionTittleSize + imageSize;
        logDebug("selectSecondLineStartPosition ", secondLineStart, collectionTittleSize, imageSize);
        if (!StringUtils.isListEmpty(this.items)) {
            // Move detection is on; the old list is the one still on screen.
            diffResult = DiffUtil.calculateDiff(new HomeRecommendDiffCallback(this.items, items), true);
        }

        return items;
    }

    private void logDebug(Object... content) {
        PrettyLogger.prettyLog(this.getClass().getSimpleName(), content);
    }

    private List<MovieRecommend2DataListItem> convertResources(List<HomeMovieResultResources> list) {
        // Each resource with a non-empty data list becomes one titled row whose children are
        // copied field by field; resources with no data are skipped.
        List<MovieRecommend2DataListItem> result = new ArrayList<>();
        if (StringUtils.isListEmpty(list)) {
            return result;
        }

        for (HomeMovieResultResources resource : list) {
            if (StringUtils.isListEmpty(resource.getDataList())) {
                continue;
            }
            MovieRecommend2DataListItem item = new MovieRecommend2DataListItem();
            item.setTitle(resource.getTypeName());
            List<MovieRecommend2DataChildrenItem> dataChildrenItems = new ArrayList<>();
            for (int i = 0; i < resource.getDataList().size(); i++) {
                HomeMovieResultResourceItem itemItem = resource.getDataList().get(i);
                MovieRecommend2DataChildrenItem newItem = new MovieRecommend2DataChildrenItem();
                newItem.setSerializeStatus(itemItem.getSerializeStatus());
                newItem.setMovieId(itemItem.getMovieId());
                newItem.setUpdateTime(itemItem.isUpdateTime());
                newItem.setTvNumber(itemItem.getTvNumber());
                newItem.setScore(itemItem.getScore());
                newItem.setName(itemItem.getName());
                newItem.setPic(itemItem.getPic());
                newItem.setCategory(itemItem.getCategory());
                dataChildrenItems.add(newItem);

            }
            item.setChildren(dataChildrenItems);
            // Sport categories get three-image rows and all others six-image rows;
            // buildLayoutItems turns that type into spans.
            HomeMovieRecommend2Type recommendType = sportCategory ? HomeMovieRecommend2Type.threeImage : HomeMovieRecommend2Type.sixImage;
            item.setType(recommendType.getValue());
            result.add(item);
        }

        return result;
    }

    /**
     * 后端控制布局
     *
     * @param recommend2Data 后端接口数据
     */
    private List<HomeRecommend2Item> buildLayoutItems(final MovieRecommend2Data recommend2Data) {
        // Spans are out of 12 columns. parentSize is one image's span, and spanSize is what the
        // cell actually takes: the last child of a row group is widened by the empty slots left in
        // its row, so the next title starts on a new line.
        List<MovieRecommend2DataListItem> dataListItems = recommend2Data.getList();
        List<MovieRecommend2DataListItem> listItemList = dataListItems;
        if (listItemList == null) {
            listItemList = new ArrayList<>();
        }

        List<HomeRecommend2Item> result = new ArrayList<>();
        int parentSize = 12;//图片占用
        int spanSize = parentSize;
        //item的margin
        int itemMargin = (int) view.getItemMargin();
        int titleMarginTop = view.getTitleMarginTop();
        for (int listSize = 0; listSize < listItemList.size(); listSize++) {

            final MovieRecommend2DataListItem listItem = listItemList.get(listSize);
            if (StringUtils.isListEmpty(listItem.getChildren())) {
                continue;
            }

            if (!StringUtils.isEmpty(listItem.getTitle())) {
                final HomeRecommend2Item dataItem = new HomeRecommend2Item();
                // A title cell spans the full 12 columns.
                dataItem.setSpanSize(12);//集合标题占用12
                dataItem.setViewItemType(HomeMovieRecommend2ShowType.collectionTitle);
                dataItem.setTitle(listItem.getTitle());
                dataItem.setTitleImageUrl(listItem.getTitleImageUrl());
                // Half the item margin on each side plus titleMarginTop above; image cells below
                // use the same rect.
                dataItem.setItemDecorationOutRect(new Rect(itemMargin / 2, titleMarginTop, itemMargin / 2, 0));
                result.add(dataItem);
            }

            for (int childrenSize = 0; childrenSize < listItem.getChildren().size(); childrenSize++) {
                boolean isLastRow = childrenSize == listItem.getChildren().size() - 1;
                final MovieRecommend2DataChildrenItem childrenItem = listItem.getChildren().get(childrenSize);
                HomeRecommend2Item dataItem = new HomeRecommend2Item(childrenItem);
                // Types the switch does not list keep this default along with the parentSize and
                // spanSize left by the previous child (12 before any).
                HomeMovieRecommend2ShowType typeId = HomeMovieRecommend2ShowType.sixImage;

                // the last child also takes the empty cells left in its row
                switch (HomeMovieRecommend2Type.valueOfValue(listItem.getType())) {
                    case twoPlusFourImage:
                    case twoPlusFourPlusFourImage:
                        if (childrenSize < 2) {
                            typeId = HomeMovieRecommend2ShowType.towImage;
                            parentSize = 6;
                            spanSize = parentSize;
                            if (isLastRow) {
                                // With one child, (0+1) % 2 = 1, so the empty size is 1 and the
                                // cell takes 6 + 6 = 12, a full row.
                                int emptySize = (childrenSize + 1) % 2 <= 0 ? 0 : 2 - (childrenSize + 1) % 2;
                                spanSize += emptySize * parentSize;
                            }
                        } else {
                            typeId = HomeMovieRecommend2ShowType.fourImage;
                            parentSize = 3;
                            spanSize = parentSize;
                            if (isLastRow) {
                                // The first two children are excluded before counting rows of
                                // four. For example, 5 children: (5 - 2) % 4 = 3, so the empty
                                // size is 1 and the last cell takes 3 + 3 = 6, giving 3 + 3 + 6 =
                                // 12.
                                int emptySize = (childrenSize + 1 - 2) % 4 <= 0 ? 0 : 4 - (childrenSize + 1 - 2) % 4;
                                spanSize += emptySize * parentSize;
                            }
                        }
                        break;
                    case threeImage:
                        typeId = HomeMovieRecommend2ShowType.threeImage;
                        parentSize = 4;
                        spanSize = parentSize;
                        if (isLastRow) {
                            // Example with 5 children: 5 % 3 = 2, so the empty size is 1 and the
                            // last cell spans 4 + 4 = 8, filling the second row with 4 + 8.
                            int emptySize = (childrenSize + 1) % 3 <= 0 ? 0 : 3 - (childrenSize + 1) % 3;
                            spanSize += emptySize * parentSize;
                        }
                        break;
                    case threePlusSixImage:
                        if (childrenSize < 3) {
                            typeId = HomeMovieRecommend2ShowType.threeImage;
                            parentSize = 4;
                            spanSize = parentSize;
                            if (isLastRow) {
                                int emptySize = (childrenSize + 1) % 3 <= 0 ? 0 : 3 - (childrenSize + 1) % 3;
                                spanSize += emptySize * parentSize;
                            }
                        } else {
                            // After the three leading images the rest use span 2 but keep the
                            // default sixImage cell type.
                            parentSize = 2;
                            spanSize = parentSize;
                            if (isLastRow) {
                                int emptySize = (childrenSize + 1 - 3) % 6 <= 0 ? 0 : 6 - (childrenSize + 1 - 3) % 6;
                                spanSize += emptySize * parentSize;
                            }
                        }
                        break;
                    case fourImage:
                    case fourPlusFourImage:
                        typeId = HomeMovieRecommend2ShowType.fourImage;
                        parentSize = 3;
                        spanSize = parentSize;
                        if (isLastRow) {
                            int emptySize = (childrenSize + 1) % 4 <= 0 ? 0 : 4 - (childrenSize + 1) % 4;
                            spanSize += emptySize * parentSize;
                        }
                        break;
                    case sixImage:
                    case sixPlusSixImage:
                        parentSize = 2;
                        spanSize = parentSize;
                        if (isLastRow) {
                            // When the count is a multiple of 6, e.g. 6 children with 6 % 6 = 0,
                            // no padding is added.
                            int emptySize = (childrenSize + 1) % 6 <= 0 ? 0 : 6 - (childrenSize + 1) % 6;
                            spanSize += emptySize * parentSize;
                        }
                        break;
                }

                dataItem.setSpanSize(spanSize);
                // Width and height come from parentSize, not the padded span, so a widened last
                // cell keeps the image size of its row.
                dataItem.setItemWidth(getItemWidth(parentSize));
                dataItem.setItemHeight(calcItemHeight(dataItem.getItemWidth(), parentSize));
                dataItem.setViewItemType(typeId);
                dataItem.setItemDecorationOutRect(new Rect(itemMargin / 2, titleMarginTop, itemMargin / 2, 0));
                result.add(dataItem);
            }
        }

        // Full-width footer added after every build; no width, height or decoration rect is set
        // for it.
        HomeRecommend2Item bottom = new HomeRecommend2Item();
        bottom.setViewItemType(HomeMovieRecommend2ShowType.bottomAll);
        bottom.setSpanSize(12);

        result.add(bottom);

        return result;
    }

    public void requestData() {
        // With no category selected nothing is loaded and the view's loading state is left as it
        // is.
        if (StringUtils.isEmpty(categoryId)) {
            return;
        }
        errorMessage = null;
        // Categories already fetched in this process are rebuilt from the local cache without a
        // network call.
        if (AppState.loadedCategoryIds.contains(categoryId)) {
            loadRecommend(null);
            return;
        }

        // Kept in a final local so the response is cached under the id that was requested, even if
        // loadMovies changes categoryId before it returns.
        final String requestCategoryId = categoryId;
        movieApi.getRecommendations(requestCategoryId, 0, 9999)
                .subscribeOn(Schedulers.io())
                .map(result -> checkAndCacheResult(result, requestCategoryId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<MovieRecommend2AllData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResult<MovieRecommend2AllData> response) {
                        loadRecommend(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The message is stored, and the page is rebuilt from whatever is cached;
                        // it is shown only if that rebuild comes out empty.
                        errorMessage = ErrorMessages2.toMessage(e);
                        loadRecommend(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void addDisposable(Disposable disposable) {
        loadDisposables.add(disposable);
    }

    @Override
    public Rect getItemRect(int size) {
        // Returns null for positions outside the current list.
        if (StringUtils.isValidIndex(size, items)) {
            return items.get(size).getItemDecorationOutRect();
        }
        return null;
    }

    @Override
    public int getSpanSize3(int size) {
        // Positions outside the current list get a span of 1.
        if (StringUtils.isValidIndex(size, items)) {
            return items.get(size).getSpanSize();
        }
        return 1;
    }

    @Override
    public void onItemClick(int position) {
        // Clicks within a second of the last accepted one are dropped, whatever cell they land on.
        if (isDebounced()) {
            return;
        }
        if (position >= 0 && position < items.size()) {
            final HomeRecommend2Item item = items.get(position);
            //根据类型不同处理点击事件
            switch (item.getViewItemType()) {
                case towImage:
                case threeImage:
                case fourImage:
                case sixImage:
                    // Image cells open the movie detail, passing whether the category is a sport
                    // one. Titles, the bottomAll footer and other types do nothing.
                    view.openMovieDetail(item.getMovieId(), sportCategory);
                    break;
                case bottomToTop:
                    view.hideTitleBar();
                    break;
                case bottomToSearch:
                    view.openSearch();
                    break;
            }
        }
    }

    @Override
    public void loadMovies(String categoryId, String categoryDesc) {
        this.categoryId = categoryId;
        // Set before loading because convertResources reads sportCategory when choosing the row
        // type.
        sportCategory = HomeMovieCategoryType.isSportType(HomeMovieCategoryType.valueOfValueOrDescription(categoryDesc));
        if (NetworkUtils.isConnected()) {
            requestData();
        } else {
            // Offline, only the cached JSON for this category is used and no network error is
            // recorded.
            loadRecommend(null);
        }
    }

    @Override
    public void onItemFocused(int position) {
        boolean select = StringUtils.isValidIndex(position, items);
        if (select) {
            final HomeRecommend2Item item = items.get(position);
            item.setSelect(true);
            item.setFocus(true);
            // The payload asks the view for a partial rebind of this one cell rather than a full
            // redraw.
            view.updateItem(position, HomeRecommendDiffCallback.getPayload());
        }
        if (secondLineStart > 0) {
            // The title bar becomes visible once focus reaches secondLineStart or beyond. For
            // example, with secondLineStart 3, focusing 2 hides it and focusing 3 shows it.
            view.setTitleBarVisible(position >= secondLineStart);
        }
    }

    @Override
    public void onItemUnfocused(int position) {
        if (StringUtils.isValidIndex(position, items)) {
            final HomeRecommend2Item item = items.get(position);
            item.setSelect(false);
            item.setFocus(false);
            // Clears both flags set in onItemFocused and rebinds with the same partial payload.
            view.updateItem(position, HomeRecommendDiffCallback.getPayload());
        }
    }

    @Override
    public void onItemLongClick(int position) {
        view.hideTitleBar();
    }

    @Override
    public void onItemSelected(int position) {
        view.openSearch();
    }

    @Override
    public void onStop() {
        // Only the refresh group is cleared here; the loads in loadDisposables keep running until
        // onDestroy.
        refreshDisposables.clear();
    }

    @Override
    public void onDestroy() {
        // clear() disposes every load still in flight but leaves the container usable, so a later
        // loadMovies can still add subscriptions.
        loadDisposables.clear();
    }

    @Override
    public void onResume() {

    }
}
