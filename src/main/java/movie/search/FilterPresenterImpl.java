/*
 * Drives a filtered movie grid: it keeps the chosen value for each filter type, pages through
 * search results and tells the view what to draw. setCategory seeds the category filter and loads
 * the filter options, from the API when the network is up and from SettingsStore otherwise. Once
 * the options arrive, each gets a default choice and reload fetches page 1. onRefresh loads the
 * next page, and toMovieList merges it with the earlier pages and computes a DiffUtil result for
 * the view. The loading, page and hasMore fields are shared by every request path, so a new page
 * request starts only after the previous one finishes or is disposed.
 */
package movie.search;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.Gson;
import com.lorbetro.tv.yiqikantv.bean.base.BaseListResult;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.mode.result.SearchMovieInfoByKey;
import com.lorbetro.tv.yiqikantv.mode.result.SearchOption;
import com.lorbetro.tv.yiqikantv.mode.result.SearchOptionChild;
import com.lorbetro.tv.yiqikantv.utils.NetworkUtils;
import com.jaltetor.tv.movie.model.HomeCategory2Item;
import com.jaltetor.tv.movie.model.enums.MovieFilterOptionType;

import app.api.MovieApi;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observer;

import app.diff.SearchResultDiffCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.ui.ErrorMessages;

import app.network.ApiException;
import app.config.SettingsStore;
import app.util.PrettyLogger;
import app.util.StringUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public class FilterPresenterImpl implements FilterPresenter {

    private FilterView view;

    /**
     * Registers itself with the view before the cache field is assigned.
     */
    public FilterPresenterImpl(FilterView view, MovieApi api, SettingsStore cache) {
        this.view = view;
        this.api = api;
        view.attachPresenter(this);
        this.cache = cache;
    }

    private CompositeDisposable pageDisposables = new CompositeDisposable();
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null after a page-1 load, so the view takes the list as a whole; set to the old-to-merged
     * diff after later pages.
     */
    private DiffUtil.DiffResult movieDiff;
    private List<SearchOption> options = new ArrayList<>();
    /**
     * Filter values sent to searchMovies, keyed by filter type; selectedChildren holds the
     * matching option objects that getFilterSummary reads names from.
     */
    private EnumMap<MovieFilterOptionType, String> selectedValues = new EnumMap<>(MovieFilterOptionType.class);
    private EnumMap<MovieFilterOptionType, SearchOptionChild> selectedChildren = new EnumMap<>(MovieFilterOptionType.class);
    private List<SearchMovieInfoByKey> movies = new ArrayList<>();
    /**
     * 1-based page index; it is raised by onRefresh and lowered again when a later page fails.
     */
    private int page = 1;
    private int pageSize = 22;
    private int totalCount = 500;
    /**
     * True from the start of a page request until finishLoading, and blocks loadMore from starting
     * a second one.
     */
    private boolean loading = false;
    private Disposable pageRequest;
    private boolean hasMore = true;
    /**
     * When true, the next loadMore advances to the following page instead of repeating the current
     * one.
     */
    private boolean refreshing = true;
    /**
     * Lets showFirstResults fire at most once, after the first result list that is not empty.
     */
    private boolean firstLoad = true;
    private boolean leftColumn = true;
    /**
     * Position of the last item passed to onItemSelected; -1 until then, which makes
     * onDetailRequested do nothing.
     */
    private int focusIndex = -1;
    private Set<Integer> pendingIds = new HashSet<>();
    private HomeCategory2Item category;
    private final MovieApi api;
    private SettingsStore cache;


    @Override
    public void onDetailRequested() {
        // Uses focusIndex, which onItemSelected records even for positions outside the list.
        if (!StringUtils.isValidIndex(focusIndex, movies)) {
            return;
        }
        view.showDetail(focusIndex);
    }

    private void loadMore() {
        // A call that arrives while a request is in flight is dropped; if it came from onRefresh,
        // refreshing stays true for the next call.
        if (loading) {
            return;
        }
        // Past page 1 with nothing left, the refresh request is consumed without a network call.
        if (page > 1 && !hasMore) {
            refreshing = false;
            return;
        }
        loading = true;
        // A refresh moves to the next page, for example page 2 becomes page 3, before requesting
        // it.
        if (refreshing) {
            page += 1;
            refreshing = false;
        }
        if (page == 1) {
            hasMore = true;
        }
        requestPage();
    }

    public void reload() {
        // Disposing the in-flight request stops its callbacks, so finishLoading would never run
        // for it; loading is therefore reset here by hand.
        if (pageRequest != null) {
            pageRequest.dispose();
        }
        loading = false;
        page = 1;
        hasMore = true;
        refreshing = false;
        loadMore();
    }

    @Override
    public void onItemUnfocused(int position) {
        if (!StringUtils.isValidIndex(position, movies)) {
            return;
        }
        SearchMovieInfoByKey item = movies.get(position);
        item.setSelect(false);
        item.setFocus(false);
        // The payload lets the view rebind only this item's focus state instead of the whole row.
        view.updateItem(position, SearchResultDiffCallback.createPayload());
    }

    @Override
    public void onItemSelected(int position) {
        logDebug("wwww onItemSelectedResult", position);
        focusIndex = position;
        // Positions 0 to 5 count as the left column: position 5 gives true and position 6 gives
        // false; the view hears only about changes.
        boolean leftColumn = (position < 6);
        if (this.leftColumn != leftColumn) {
            this.leftColumn = leftColumn;
            view.setLeftColumn(leftColumn);
        }
        // The column check runs before this bounds check, so it still applies to positions that
        // have no movie.
        if (!StringUtils.isValidIndex(position, movies)) {
            return;
        }
        SearchMovieInfoByKey item = movies.get(position);
        item.setSelect(true);
        item.setFocus(true);
        view.updateItem(position, SearchResultDiffCallback.createPayload());
    }

    @Override
    public void setCategory(HomeCategory2Item category) {
        this.category = category;
        // The category is recorded as a partial choice, so nothing reloads until loadOptions
        // succeeds and calls reload. Category must be set first because loadOptions and both cache
        // helpers read it.
        SearchOption option = new SearchOption(MovieFilterOptionType.category);
        SearchOptionChild child = new SearchOptionChild(category.getName(), category.getOptionCategory());
        onOptionSelected(option, child, true);
        loadOptions();
    }

    @Override
    public void onItemOpened(int position) {
        if (!StringUtils.isValidIndex(position, movies)) {
            return;
        }
        SearchMovieInfoByKey item = movies.get(position);
        view.openMovie(item.getMovieId());
    }

    @Override
    public void onRefresh() {
        // Forces loadMore to advance to the next page rather than reload the current one.
        refreshing = true;
        loadMore();
    }

    @Override
    public String getFilterSummary() {
        List<String> names = new ArrayList<>();
        SearchOptionChild t = selectedChildren.get(MovieFilterOptionType.type);
        // Type, area, year and pay choices whose value is "-1" are left out; the sort name is
        // added whenever it is not empty.
        if (t != null && !StringUtils.isEmpty(t.getName()) && !StringUtils.equalsStringNullSafe("-1", t.getValue()) ) {
            names.add(t.getName());
        }
        SearchOptionChild region = selectedChildren.get(MovieFilterOptionType.area);
        if (region != null && !StringUtils.isEmpty(region.getName()) && !StringUtils.equalsStringNullSafe("-1", region.getValue())) {
            names.add(region.getName());
        }
        SearchOptionChild year = selectedChildren.get(MovieFilterOptionType.year);
        if (year != null && !StringUtils.isEmpty(year.getName()) && !StringUtils.equalsStringNullSafe("-1", year.getValue())) {
            names.add(year.getName());
        }
        SearchOptionChild pay = selectedChildren.get(MovieFilterOptionType.freeType);
        if (pay != null && !StringUtils.isEmpty(pay.getName()) && !StringUtils.equalsStringNullSafe("-1", pay.getValue())) {
            names.add(pay.getName());
        }
        SearchOptionChild sort = selectedChildren.get(MovieFilterOptionType.sort);
        if (sort != null && !StringUtils.isEmpty(sort.getName())) {
            names.add(sort.getName());
        }
        StringBuilder builder = new StringBuilder();
        // Joins the names with " · ", so names A, B and C give "A · B · C" and no choices give "".
        for (int i = 0; i < names.size(); i++) {
            if (i == 0) {
                builder.append(names.get(i));
            } else {
                builder.append(" · ");
                builder.append(names.get(i));
            }
        }
        return builder.toString();
    }

    private void requestPage() {
        // Page 1 replaces the list, so the view is emptied and shows the loading state before the
        // request goes out.
        if (page == 1) {
            view.setLoading(true);
            movies.clear();
            view.showMovies(movies, movieDiff);
        }
        PrettyLogger.prettyLog("GroupChatInfoPresenter", "getRemoteListDate", page, pageSize);
        // The keyword argument is empty, and any filter type without a stored value is passed as
        // null.
        api.searchMovies("",
                selectedValues.get(MovieFilterOptionType.category),
                selectedValues.get(MovieFilterOptionType.type),
                selectedValues.get(MovieFilterOptionType.area),
                selectedValues.get(MovieFilterOptionType.year),
                selectedValues.get(MovieFilterOptionType.sort),
                selectedValues.get(MovieFilterOptionType.freeType),
                page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::toMovieList)
                .subscribe(new Observer<List<SearchMovieInfoByKey>>() {
                    @Override
                    public void onNext(List<SearchMovieInfoByKey> searchMovieInfoByKeys) {
                        // The merged list replaces the field, so later pages append to everything
                        // loaded so far.
                        FilterPresenterImpl.this.movies = searchMovieInfoByKeys;
                        view.showMovies(searchMovieInfoByKeys, movieDiff);
                        if (firstLoad && !StringUtils.isListEmpty(movies)) {
                            view.showFirstResults();
                        }
                        firstLoad = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A page-1 failure gets a message from ErrorMessages, while a later page
                        // passes the throwable itself and also clears the loading state.
                        if (page == 1) {
                            view.showError(ErrorMessages.errorMessage(e));
                        } else {
                            view.showError(e);
                            view.setLoading(false);
                        }

                        // Stepping back lets the next onRefresh ask for the same page again; for
                        // example, a failed page 3 leaves page at 2.
                        if (page > 1) {
                            page -= 1;
                        }
                        finishLoading();
                    }

                    @Override
                    public void onComplete() {
                        // Only an empty first page shows the empty state; an empty later page just
                        // ends loading.
                        if (page == 1 && StringUtils.isListEmpty(movies)) {
                            view.showEmpty(true);
                        } else {
                            view.setLoading(false);
                        }
                        finishLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Every subscription goes into disposables, which onDestroy acts on.
                        pageRequest = d;
                        addDisposable(d);
                    }
                });
    }

    private void loadOptions() {
        Observable<BaseResult> listBaseResultObservable;
        if (NetworkUtils.isNetworkAvailable()) {
            // With the network up, the response is also written to the cache before parsing.
            listBaseResultObservable = api.getSearchOptions(StringUtils.nullToEmpty(category.getOptionCategory()))
                    .subscribeOn(Schedulers.io())
                    .map(this::cacheOptionsResult);
        } else {
            // Offline, the emitted string is only a trigger; readCachedOptions looks up the cache
            // by the category itself.
            listBaseResultObservable = Observable.just(StringUtils.nullToEmpty(category.getOptionCategory()))
                    .subscribeOn(Schedulers.io())
                    .map(this::readCachedOptions);
        }
        // toOptionList runs before observeOn, so selectDefault and onOptionSelected write the
        // selection maps on the io scheduler.
        listBaseResultObservable
                .map((io.reactivex.functions.Function<BaseResult, List<SearchOption>>) this::toOptionList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SearchOption>>() {
                    @Override
                    public void onNext(List<SearchOption> searchOptions) {
                        options = searchOptions;
                        view.showOptions(options);
                        // Every filter now has a default value, so the first page can be fetched
                        // with the full filter set.
                        reload();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.dismissProgress();
                        view.showError(ErrorMessages.errorMessage(e));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        view.dismissProgress();
                    }
                });

    }

    private List<SearchMovieInfoByKey> toMovieList(BaseResult result) throws ApiException {
        // An unsuccessful result becomes an ApiException, which reaches the observer's onError.
        if (!StringUtils.isSuccess(result)) {
            throw new ApiException(result);
        }
        List<SearchMovieInfoByKey> newMovies = new ArrayList<>();
        BaseListResult<SearchMovieInfoByKey> listResult = (BaseListResult<SearchMovieInfoByKey>) result.getData();
        if (listResult == null) {
            listResult = new BaseListResult<>();
        }
        List<SearchMovieInfoByKey> items = listResult.getItems();
        if (items == null) {
            items = new ArrayList<>();
        }
        // Page 1 takes the items as they are with no diff. A later page copies the old list,
        // appends the new items and diffs old against merged with move detection on.
        if (page == 1) {
            movieDiff = null;
            newMovies = items;
        } else {
            newMovies.addAll(movies);
            newMovies.addAll(items);
            movieDiff = DiffUtil.calculateDiff(new SearchResultDiffCallback(movies, newMovies), true);
        }
        totalCount = listResult.getTotalCount();
        // Paging stops on an empty page or once the merged count reaches the server total; with a
        // total of 50 and 22 per page, page 3 brings the count to 50 and sets hasMore to false.
        if (StringUtils.isListEmpty(items) || newMovies.size() >= listResult.getTotalCount()) {
            hasMore = false;
        }
        return newMovies;
    }

    private BaseResult cacheOptionsResult(BaseResult result) {
        // Only a result that passes hasSuccessData is cached, so a failed response keeps any
        // earlier cached copy.
        if (StringUtils.hasSuccessData(result)) {
            Gson gson = new Gson();
            String json = gson.toJson(result);
            cache.saveOptionCache(category.getOptionCategory(), json);
        }
        return result;
    }

    private BaseResult readCachedOptions(String s) {
        BaseResult baseResult = new BaseResult();
        String json = cache.getOptionCache(category.getOptionCategory());
        // With no cached JSON, an empty BaseResult is returned, and toOptionList's hasSuccessData
        // check decides whether it fails.
        if (!StringUtils.isEmpty(json)) {
            Type type = new OptionListToken().getType();
            Gson gson = new Gson();
            baseResult = gson.fromJson(json, type);
        }
        return baseResult;
    }

    private List<SearchOption> toOptionList(BaseResult result) throws ApiException {
        if (!StringUtils.hasSuccessData(result)) {
            throw new ApiException(result);
        }
        List<SearchOption> options = new ArrayList<>();
        List<SearchOption> resultOptions = (List<SearchOption>) result.getData();
        // Options with no children are dropped. Each remaining one is matched to the category's
        // preset value for its filter type and gets a default child through selectDefault.
        for (SearchOption option : resultOptions) {
            if (StringUtils.isListEmpty(option.getOptions())) {
                continue;
            }
            String selectedValue = null;
            switch (MovieFilterOptionType.valueOfValueIgnoreCase(option.getValue())) {
                case category:
                    selectedValue = category.getOptionCategory();
                    break;
                case type:
                    selectedValue = category.getOptionType();
                    break;
                case area:
                    selectedValue = category.getOptionArea();
                    break;
                case year:
                    selectedValue = category.getOptionYear();
                    break;
                case sort:
                    selectedValue = category.getOptionSort();
                    break;
                case freeType:
                    selectedValue = category.getOptionFreeType();
                    break;
            }
            selectDefault(option, selectedValue);
            options.add(option);
        }
        return options;
    }

    private void finishLoading() {
        // Runs on both completion and error, reopening loadMore and passing the final hasMore to
        // the view.
        loading = false;
        view.setHasMore(hasMore);
    }

    private void selectDefault(SearchOption option, String value) {
        // Falls back to the first child when no child's name or value matches; for example, a null
        // preset selects index 0 unless a child has a null name or value.
        int position = 0;
        for (int i = 0; i < option.getOptions().size(); i++) {
            SearchOptionChild child = option.getOptions().get(i);
            if (StringUtils.equalsStringNullSafe(child.getName(), value)
                    || StringUtils.equalsStringNullSafe(child.getValue(), value)) {
                position = i;
                break;
            }
        }
        SearchOptionChild child = option.getOptions().get(position);
        child.setSelect(true);
        // Recorded as partial, so setting defaults for several options does not trigger a reload
        // for each one.
        onOptionSelected(option, child, true);
    }

    @Override
    public void onOptionSelected(SearchOption option, SearchOptionChild selectedOption, boolean isPartial) {
        // A missing filter type or an empty value leaves the current selection unchanged.
        if (option == null || StringUtils.isEmpty(option.getValue())) {
            return;
        }
        if (selectedOption == null || StringUtils.isEmpty(selectedOption.getValue())) {
            return;
        }
        // A second choice for the same filter type overwrites the first in both maps.
        selectedValues.put(MovieFilterOptionType.valueOfValueIgnoreCase(option.getValue()), selectedOption.getValue());
        selectedChildren.put(MovieFilterOptionType.valueOfValueIgnoreCase(option.getValue()), selectedOption);
        // A full choice made by the user restarts paging from page 1 with the new filters.
        if (!isPartial) {
            reload();
        }
    }

    private void addDisposable(Disposable d) {
        disposables.add(d);
    }

    private void logDebug(Object... message) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), message);
    }

    @Override
    public void onStop() {
        pageDisposables.clear();
    }

    @Override
    public void onDestroy() {
        disposables.clear();
    }

    @Override
    public void onResume() {
        // Disposes every held request, including page and option loads still in flight.
        pageDisposables.clear();
        disposables.clear();
    }
}
