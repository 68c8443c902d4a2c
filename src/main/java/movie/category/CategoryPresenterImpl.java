/*
 * Builds the category grid's item list and reacts to clicks and focus on the category screen. load
 * picks a source: remote labels when the network is up and no successful fetch has been recorded
 * in AppState, otherwise the JSON cached in SettingsStore. A successful remote result is cached
 * and recorded before the list is built. buildCategories maps labels to items on an io thread,
 * computes a DiffUtil result against the current list, and hands both to the view on the main
 * thread. The resulting items list is the shared state that the span, decoration, click and focus
 * callbacks read.
 */
package movie.category;

import android.graphics.Rect;
import android.os.SystemClock;

import app.util.PrettyLogger;
import app.util.StringUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.utils.NetworkUtils;
import com.jaltetor.tv.movie.model.HomeCategory2Item;
import com.jaltetor.tv.movie.model.enums.HomeCategory2Type;
import com.jaltetor.tv.movie.model.enums.HomeMovieCategoryType;
import com.jaltetor.tv.movie.model.result.MovieHomeLabelResult;
import com.jaltetor.tv.television.all.R;

import androidx.recyclerview.widget.DiffUtil;

import app.config.AppState;
import app.api.MovieApi;
import app.config.SettingsStore;
import app.diff.CategoryDiffCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryPresenterImpl implements CategoryPresenter {

    private CategoryView view;
    private final MovieApi api;
    private SettingsStore cache;
    /**
     * Written by mapToItems on the io thread and read in onNext on the main thread; null when
     * there was no previous list to compare with.
     */
    private DiffUtil.DiffResult diffResult;
    private CompositeDisposable requestDisposables = new CompositeDisposable();
    /**
     * Every subscription made here goes into this set, which onDestroy clears.
     */
    private CompositeDisposable viewDisposables = new CompositeDisposable();
    /**
     * Time of the last accepted click in elapsedRealtime milliseconds; -1 means no click yet, so
     * the first click always passes.
     */
    private long lastClickTime = -1L;

    public CategoryPresenterImpl(CategoryView view, MovieApi movieApi, SettingsStore cache) {
        this.view = view;
        this.api = movieApi;
        // The view receives this presenter before cache is assigned, so attachPresenter must not
        // start a load.
        view.attachPresenter(this);
        this.cache = cache;
    }

    /**
     * Items currently shown; replaced only in onNext, and read by every index-based callback, each
     * of which treats an out-of-range index as missing.
     */
    private List<HomeCategory2Item> items = new ArrayList<>();
    /**
     * Focus position from which the title bar is shown; -1 until the first mapping sets it, which
     * keeps onPositionChanged from doing anything.
     */
    private int threshold = -1;

    private HashMap<Integer, String> categoryNames = new HashMap<>();

    private void buildCategories(final List<MovieHomeLabelResult> data) {
        // The single emitted value only triggers the mapping, so that it runs on an io thread and
        // the result arrives on the main thread.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(involved -> mapToItems(data, involved))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<HomeCategory2Item>>() {
                    @Override
                    public void onNext(List<HomeCategory2Item> strings) {
                        // The list is replaced before the view is notified, so span and decoration
                        // lookups made while the diff is dispatched see the new items.
                        items = strings;
                        view.setCategories(items, diffResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a mapping failure the view keeps its previous list.
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Fetches labels remotely only until one successful result has been cached; after that each
     * call rebuilds from the cached JSON. No observeOn is applied here, so onNext runs off the
     * main thread, and buildCategories does its own thread switching.
     */
    private void loadCategories() {
        if (!AppState.completedTasks.contains("local_category")) {
            api.getHomeLabels()
                    .subscribeOn(Schedulers.io())
                    .doOnNext(newCategories -> {
                        // doOnNext runs before onNext, so the cache is written and the task
                        // recorded before the list is built.
                        cacheResult(newCategories);
                    })
                    .subscribe(new Observer<BaseResult<List<MovieHomeLabelResult>>>() {
                        @Override
                        public void onNext(BaseResult<List<MovieHomeLabelResult>> result) {
                            logDebug("远程标签获取完成");
                            buildCategories(result.getData());
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // A failed request falls back to the cached JSON, which yields an
                            // empty list if nothing was cached.
                            buildCategories(null);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            buildCategories(null);
        }
    }

    /**
     * Parses the cached label JSON with Gson; a missing cache, a parse exception or a null parse
     * result all give an empty list, never null.
     */
    private List<MovieHomeLabelResult> loadLocalCategories() {
        List<MovieHomeLabelResult> items = null;

        String cache = this.cache.getLocalCategoryJson();
        if (cache != null) {
            try {
                Type type = new TypeToken<List<MovieHomeLabelResult>>() {
                }.getType();
                items = new Gson().fromJson(cache, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return items == null ? new ArrayList<>() : items;
    }

    /**
     * Rejects a click that comes less than 1000 ms after the last accepted one, and rejected
     * clicks do not move the window. Example: accepted at 5000 ms, a click at 5600 is dropped, one
     * at 6100 is accepted and becomes the new start.
     */
    private boolean isFastClick() {
        if (lastClickTime > 0 && (SystemClock.elapsedRealtime() - lastClickTime < 1000)) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    /**
     * Runs on the io thread. Every item gets the same Rect instance. With a margin of 20.0 the
     * rect is left 10, top 20, right 10, bottom 0.
     */
    private List<HomeCategory2Item> mapToItems(List<MovieHomeLabelResult> data, String add) {
        int horizontal = (int) (view.getItemMargin() / 2);
        Rect baseRect = new Rect(horizontal, (int) view.getItemMargin(), horizontal, 0);
        // null means no remote data, so the cached labels are used instead.
        if (data == null) {
            data = loadLocalCategories();
        }
        List<HomeCategory2Item> items = new ArrayList<>();

        //体验电视模式
        if (!StringUtils.isListEmpty(data)) {
            // The TV mode entry comes first, and only when there is at least one label, so an
            // empty label list gives an empty grid.
            HomeCategory2Item item3 = new HomeCategory2Item();
            item3.setIdString("local_to_tv");
            item3.setName(view.getStringRes(R.string.tv_mode));
            item3.setShowType(HomeCategory2Type.ToTVMode);
            item3.setLocalResId(R.drawable.ic_tv_mode);
            item3.setItemDecorationOutRect(baseRect);
            items.add(item3);
        }
        //电影标签
        if (!StringUtils.isListEmpty(data)) {
            for (MovieHomeLabelResult c : data) {
                // Labels whose category HomeMovieCategoryType marks as not shown are dropped;
                // labels with no category are always kept.
                if (!StringUtils.isEmpty(c.getMovieCategory()) && HomeMovieCategoryType.isNotShowFilter(HomeMovieCategoryType.valueOfValueOrDescription(c.getMovieCategory()))
                        ) {
                    //不显示
                    continue;
                } else {
                    items.add(new HomeCategory2Item(c, baseRect));
                }
            }
        }
        // Enables the title bar rule in onPositionChanged from the first result on.
        threshold = 6;

        diffResult = null;
        // this.items still holds the old list here. On the first load it is empty, so diffResult
        // stays null and the view does a full refresh.
        if (!StringUtils.isListEmpty(this.items)) {
            diffResult = DiffUtil.calculateDiff(new CategoryDiffCallback(this.items, items), true);
        }
        return items;
    }


    /**
     * Only a successful result is saved and recorded; otherwise later loads keep trying the
     * request. AppState.completedTasks is reached statically, so the record is shared with any
     * other presenter instance.
     */
    private void cacheResult(BaseResult result) {
        if (StringUtils.isSuccess(result)) {
            cache.saveLocalCategoryJson(new Gson().toJson(result.getData()));
            AppState.completedTasks.add("local_category");
        }
    }

    @Override
    public Rect getItemDecorationRect(int index) {
        // Returns null for an index outside the list, so callers must cope with no offsets.
        if (StringUtils.isValidIndex(index, items)) {
            return items.get(index).getItemDecorationOutRect();
        }
        return null;
    }

    @Override
    public int getSpanSize2(int position) {
        // Positions outside the list take one span.
        if (StringUtils.isValidIndex(position, items)) {
            return items.get(position).getSpanSize();
        }
        return 1;
    }

    @Override
    public void onItemClick(int position) {
        // The throttle runs before the bounds check, so an accepted click on a bad position still
        // restarts the 1000 ms window.
        if (isFastClick()) {
            return;
        }
        if (position >= 0 && position < items.size()) {
            HomeCategory2Item item = items.get(position);
            // Show types other than these three do nothing on click.
            switch (item.getShowType()) {
                case ToTVMode:
                    view.openTvMode();
                    break;
                case OldMovieFilter:
                    view.openFilter(item);
                    break;
                case NewMovieFilter:
                    view.openFilter(item);
                    break;
            }
        }
    }

    @Override
    public void load() {
        // Without a network the cached labels are shown directly, without trying the request.
        if (NetworkUtils.isNetworkAvailable()) {
            loadCategories();
        } else {
            buildCategories(null);
        }
    }

    @Override
    public void onPositionChanged(int position) {
        // With threshold 6, focusing position 6 or later shows the title bar and positions 0 to 5
        // hide it; before the first result nothing changes.
        if (threshold > 0) {
            view.setTitleBarVisible(position >= threshold);
        }
    }

    private void logDebug(Object... msg) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), msg);
    }

    private void addDisposable(Disposable disposable) {
        viewDisposables.add(disposable);
    }

    @Override
    public void onStop() {
        // Called from the fragment's onPause; viewDisposables is left alone, so in-flight loads
        // survive a pause.
        requestDisposables.clear();
    }

    @Override
    public void onDestroy() {
        // Called from onDestroyView; disposing the subscriptions stops pending results from
        // reaching a view that is gone, and clear leaves the set usable for later additions.
        viewDisposables.clear();
    }

    @Override
    public void onResume() {
    }

}
