/*
 * Drives the movie home screen. It builds the tab list from remote labels or their JSON cache,
 * sends it to the view with a diff against the previous list, and swaps in a cached fragment when
 * the selected tab changes. onStart2 starts loading, and selectItem moves the highlight and then
 * calls onSelectionChanged to switch the fragment. Back presses are passed to the shown fragment.
 * Background jobs (label fetch, login log, user id, last-play type) run on the io scheduler, and
 * the ones that touch the view observe on the main thread. Every subscription registers in
 * requestDisposables, which onDestroy clears.
 */
package app.movie.home;

import android.graphics.Rect;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;

import app.ui.mine.MyFragment;
import app.util.AesCipherUtils;
import app.util.PrettyLogger;
import app.util.StringUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.mode.request.SavePhoneLoginLogRequest;
import com.lorbetro.tv.yiqikantv.utils.NetworkUtils;
import com.jaltetor.tv.movie.model.HomeCategory2Item;
import com.jaltetor.tv.movie.model.MovieIndexTitleItem;
import com.jaltetor.tv.movie.model.enums.HomeMovieCategoryType;
import com.jaltetor.tv.movie.model.enums.HomeMoviePageType;
import com.jaltetor.tv.movie.model.enums.LastPlayModelType;
import com.jaltetor.tv.movie.model.result.MovieHomeLabelResult;

import app.api.MovieApi;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.movie.core.CategoryFilter;
import app.movie.core.DownloadInfoCache;
import app.movie.core.PlaybackHistoryManager;

import app.config.CategorySync;
import app.config.ServerClock;
import app.config.UserManager;

import app.config.SettingsStore;

import app.config.AppState;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.diff.CategoryDiffCallback;

import worldcup.WorldCupFragment;
import app.home.recommend.MovieRecommendFragment;
import movie.category.MovieCategoryFragment;

public class MovieHomePresenterImpl implements MovieHomePresenter {

    /**
     * Diff from the previous tab list to the new one. buildCategoryItems computes it on the io
     * thread and onNext hands it to showCategories. It is null on the first load, when there is no
     * previous list.
     */
    private DiffUtil.DiffResult categoryDiffResult;
    private MovieHomeView view;

    private CompositeDisposable loadDisposables = new CompositeDisposable();
    /**
     * Holds every subscription started in this class, added through addDisposable; onDestroy
     * clears it to cancel pending work.
     */
    private CompositeDisposable requestDisposables = new CompositeDisposable();

    /**
     * Current tab list, replaced whole on each load; focusedIndex, selectedIndex and selectedItem
     * all refer into it.
     */
    private List<MovieIndexTitleItem> categoryItems = new ArrayList<>();

    /**
     * Fragments keyed by item id string, so a tab keeps its fragment across selections and
     * reloads; items with equal ids share one fragment.
     */
    private HashMap<String, Fragment> fragmentCache = new HashMap<>();
    /**
     * Index of the tab whose fragment is currently shown; -1 before the first switch.
     */
    private int focusedIndex = -1;
    /**
     * Index of the highlighted tab; -1 when none, which makes the next selectItem treat any
     * position as new.
     */
    private int selectedIndex = -1;
    private MovieIndexTitleItem selectedItem = null;

    private SettingsStore localStorage;
    private final MovieApi router;

    public MovieHomePresenterImpl(MovieHomeView view, MovieApi router, SettingsStore localStorage) {
        this.view = view;
        this.router = router;
        view.attachPresenter(this);
        this.localStorage = localStorage;
    }

    /**
     * Looks up by id first. On a miss it picks the fragment class from the category type, and
     * Recommend or any type not listed falls through to MovieRecommendFragment.
     */
    private Fragment getOrCreateFragment(MovieIndexTitleItem item) {
        Fragment fragment = fragmentCache.get(item.getIdString());
        if (fragment == null) {
            if (item.getCategoryType() == HomeMovieCategoryType.My) {
                fragment = MyFragment.newInstance();
            } else if (item.getCategoryType() == HomeMovieCategoryType.Local_Category) {
                //本地分类
                fragment = MovieCategoryFragment.newInstance();
            } else if (item.getCategoryType() == HomeMovieCategoryType.WorldCup) {
                //世界杯
                fragment = WorldCupFragment.newInstance(item.getIdString());
            } else {
                fragment = MovieRecommendFragment.newInstance(item.getIdString(), item.getRemoteMovieCategory());
            }
            fragmentCache.put(item.getIdString(), fragment);
        }
        return fragment;
    }

    /**
     * Builds the list off the main thread, so reading the cache and diffing don't block the UI,
     * then applies it on the main thread. A null argument means use the cached labels.
     */
    private void loadCategories(final List<MovieHomeLabelResult> remoteLabels) {
        Observable
                .just("")
                .subscribeOn(Schedulers.io())
                .map(string -> buildCategoryItems(remoteLabels, string))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MovieIndexTitleItem>>() {
                    @Override
                    public void onNext(List<MovieIndexTitleItem> categoryItems) {
                        // Selection is reset before selecting, so selectItem neither returns early
                        // for a repeated index nor unhighlights a row of the old list.
                        // focusedIndex is kept, so if it equals the new index, onSelectionChanged
                        // keeps the fragment already shown.
                        MovieHomePresenterImpl.this.categoryItems = categoryItems;
                        selectedIndex = -1;
                        selectedItem = null;
                        view.showCategories(MovieHomePresenterImpl.this.categoryItems, categoryDiffResult);
                        // Starts on the second tab when there are at least two, which skips the
                        // leading Local_Category entry. Example: three labels give four tabs and
                        // index 1, the first label.
                        int index = categoryItems.size() > 1 ? 1 : 0;

                        selectItem(index, false, false);
                        view.showInitialPosition(index);
                    }

                    @Override
                    public void onError(Throwable e) {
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
     * Skips the network once a successful fetch has set the cache key. Otherwise it fetches and
     * falls back to the cache on error.
     */
    private void loadRemoteLabels() {
        if (AppState.cachedKeys.contains("local_category")) {
            loadCategories(null);
            return;
        }
        // doOnNext writes the cache before onNext runs. There is no observeOn here because
        // loadCategories switches to the main thread itself.
        router.getHomeLabels()
                .subscribeOn(Schedulers.io())
                .doOnNext(this::cacheLabelResult)
                .subscribe(new Observer<BaseResult<List<MovieHomeLabelResult>>>() {
                    @Override
                    public void onNext(BaseResult<List<MovieHomeLabelResult>> result) {
                        logDebug("远程标签获取完成");
                        // The data is passed on even for an unsuccessful result; null data makes
                        // buildCategoryItems read the cache instead.
                        loadCategories(result.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        loadCategories(null);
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
     * Never returns null: a missing cache or a JSON parse failure gives an empty list. The
     * TypeToken keeps the generic element type for Gson.
     */
    private List<MovieHomeLabelResult> loadCachedLabels() {
        String cachedLabelResult = localStorage.getHomeLabelCache();
        List<MovieHomeLabelResult> labelResults = null;
        if (cachedLabelResult != null) {
            try {
                Type type = new TypeToken<List<MovieHomeLabelResult>>() {
                }.getType();
                labelResults = new Gson().fromJson(cachedLabelResult, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return labelResults == null ? new ArrayList<>() : labelResults;
    }

    /**
     * Observable.just rejects null in RxJava 2, so getUserId must return a non-null value. That
     * value is read on the calling thread, and only saveUserId runs on io.
     */
    private void loadUserLog() {
        Observable
                .just(MyApplication.getAppUser().getUserId())
                .subscribeOn(Schedulers.io())
                .doOnNext(this::saveUserId)
                .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Observer<String>() {
                   @Override
                   public void onNext(String s) {
                       // Do nothing
                   }

                   @Override
                   public void onError(Throwable e) {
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
     * Signs the request. The agentCode, onlyIdentificationm and ts values are joined in that fixed
     * order as a query string and AES-encrypted with a fixed key; the Guava MD5 of the ciphertext,
     * as lowercase hex, becomes sign. Example: device name tv_channel gives
     * agentCode=tv_channel&onlyIdentificationm=…&ts=…. The encoding exception reaches the
     * observer's onError through map.
     */
    private static SavePhoneLoginLogRequest buildLoginLogRequest(String deviceName) throws UnsupportedEncodingException {
        SavePhoneLoginLogRequest request = new SavePhoneLoginLogRequest();
        request.setOnlyIdentificationm(DownloadInfoCache.getInstance().loadInfo());
        request.setAgentCode(deviceName);
        request.setTs(ServerClock.getInstance().getCurrentTimeMillis());
        byte[] cipherText = AesCipherUtils.encryptUtf8(
                String.format("agentCode=%s&onlyIdentificationm=%s&ts=%s",
                        request.getAgentCode(),
                        request.getOnlyIdentificationm(),
                        request.getTs()),
                "YOUR_AES_KEY_16B"
        );
        request.setSign(com.google.common.hash.Hashing.md5().hashBytes(cipherText).toString());
        return request;
    }

    /**
     * Runs on the io thread. Example: an empty label list yields an empty tab list, with no
     * Local_Category entry.
     */
    private List<MovieIndexTitleItem> buildCategoryItems(List<MovieHomeLabelResult> remoteLabels, String s) {
        if (remoteLabels == null) {
            remoteLabels = loadCachedLabels();
        }

        List<MovieIndexTitleItem> categoryItems = new ArrayList<>();
        if (!StringUtils.isListEmpty(remoteLabels)) {
            // Local_Category leads the list only when there are remote labels.
            categoryItems.add(new MovieIndexTitleItem(HomeMovieCategoryType.Local_Category));
        }

        if (!StringUtils.isListEmpty(remoteLabels)) {
            for (MovieHomeLabelResult homeLabelResult : remoteLabels) {
                MovieIndexTitleItem item = new MovieIndexTitleItem();

                item.setIdString(homeLabelResult.getId());
                item.setPageType(HomeMoviePageType.Movie);
                item.setDescription(homeLabelResult.getName());
                item.setRemoteMovieCategory(homeLabelResult.getMovieCategory());
                // Only the WorldCup category value maps to WorldCup; every other label becomes
                // Recommend, which decides the fragment class in getOrCreateFragment.
                if (StringUtils.equalsStringNullSafe(homeLabelResult.getMovieCategory(), HomeMovieCategoryType.WorldCup.getValue())) {
                    item.setCategoryType(HomeMovieCategoryType.WorldCup);
                } else {
                    item.setCategoryType(HomeMovieCategoryType.Recommend);
                }
                item.setHomeLabelResult(homeLabelResult);
                item.setOldTitle(CategoryFilter.getInstance().isKnownCategory(homeLabelResult.getName()));
                categoryItems.add(item);
            }
        }

        categoryDiffResult = null;
        // Diffs against the list still on screen, with move detection on; the field itself is
        // replaced later, in onNext.
        if (!StringUtils.isListEmpty(MovieHomePresenterImpl.this.categoryItems)) {
            categoryDiffResult = DiffUtil.calculateDiff(new CategoryDiffCallback(MovieHomePresenterImpl.this.categoryItems, categoryItems), true);
        }

        return categoryItems;
    }

    /**
     * Only successful results are stored, so a failed fetch touches neither the cache nor the key.
     * Once the key is set, loadRemoteLabels reads the cache instead of the network.
     */
    private void cacheLabelResult(BaseResult result) {
        if (StringUtils.isSuccess(result)) {
            AppState.cachedKeys.add("local_category");
            localStorage.setHomeLabelCache(new Gson().toJson(result.getData()));
        }
    }

    /**
     * Records Movies as the last play model on the io thread; there is no observeOn because
     * nothing here touches the view.
     */
    private void reportLastPlay() {

        Observable
                .just("")
                .subscribeOn(Schedulers.io())
                .doOnNext(this::saveLastPlayModel)
           .subscribe(new Observer<String>() {
                   @Override
                   public void onNext(String requestResult) {
                       // Do nothing
                   }

                   @Override
                   public void onError(Throwable e) {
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
     * A null device name becomes empty. Building and posting both run on io, and the response is
     * ignored.
     */
    public void saveLoginLog(String deviceName) {
        Observable
                .just(StringUtils.nullToEmpty(deviceName))
                .subscribeOn(Schedulers.io())
                .map(MovieHomePresenterImpl::buildLoginLogRequest)
                .flatMap(this::postLoginLog)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResponse) {
                        // Do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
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
     * Swaps the content fragment, from the shown one when focusedIndex is in range and otherwise
     * from null. A repeat call for the position already shown does nothing.
     */
    public void onSelectionChanged(int position) {
        if (position < 0 || position >= categoryItems.size()) {
            return;
        }
        if (focusedIndex == position) {
            return;
        }

        if (focusedIndex >= 0 && focusedIndex < categoryItems.size()) {
            view.switchFragment(getOrCreateFragment(categoryItems.get(focusedIndex)), getOrCreateFragment(categoryItems.get(position)));
        } else {
            view.switchFragment(null, getOrCreateFragment(categoryItems.get(position)));
        }
        // Updated only after the switch, so the next call knows which fragment to replace.
        focusedIndex = position;
    }

    @Override
    public void setFocusedState(boolean isRight) {
        // Does nothing until a tab is selected.
        if (selectedIndex >= 0 && selectedIndex < categoryItems.size()) {
            categoryItems.get(selectedIndex).setFocus(isRight);
            view.refreshItem(selectedIndex);
        }
    }

    @Override
    public void selectItem(int position, boolean showPanel, boolean focused) {
        // Two modes: selecting the tab that is already selected only handles the filter panel,
        // while any other position moves the highlight and the fragment.
        if (!StringUtils.isValidIndex(position, categoryItems)) {
            return;
        }

        if (selectedIndex == position) {

            if (showPanel && selectedItem != null) {
                // Shows the empty filter when the tab has no label result or its category type
                // hides filters; otherwise the panel is built from the label with an empty Rect.
                if (selectedItem.getHomeLabelResult() == null || HomeMovieCategoryType.isNotShowFilter(HomeMovieCategoryType.valueOfValueOrDescription(selectedItem.getHomeLabelResult().getMovieCategory()))) {
                    view.showEmptyFilter();
                } else {
                    HomeCategory2Item homeCategory2Item = new HomeCategory2Item(selectedItem.getHomeLabelResult(), new Rect());
                    view.showFilterPanel(homeCategory2Item);
                }
            }
            return;
        }

        // Clears select and focus on the old row and redraws it before highlighting the new one.
        if (selectedIndex >= 0 && selectedIndex < categoryItems.size()) {
            MovieIndexTitleItem oldItem = categoryItems.get(selectedIndex);
            oldItem.setSelect(false);
            oldItem.setFocus(false);
            view.refreshItem(selectedIndex);

        }

        selectedIndex = position;
        selectedItem = categoryItems.get(position);
        selectedItem.setSelect(true);
        selectedItem.setFocus(focused);
        view.refreshItem(position);

        // Scrolls only for a selection made without focus, such as the initial one from
        // loadCategories.
        if (!focused) {
            view.scrollToItem(position);
        }

        onSelectionChanged(position);

    }

    @Override
    public void onStart2() {

        // Fire-and-forget login log sent under the tv_channel device name.
        loadTvChannel();

        // 设置用户历史记录API
        PlaybackHistoryManager.getInstance().setHistoryApi(router);

        // 加载首页标签
        if (NetworkUtils.isNetworkAvailable()) {
            // When offline, it goes straight to the cached labels.
            loadRemoteLabels();
        } else {
            loadCategories(null);
        }

        reportLastPlay();

        // 启动类别同步服务
        CategorySync.getInstance().startSync();

    }

    @Override
    public boolean handleBackPressed() {
        // Returns true only when the shown fragment consumes the press; other fragment types, or
        // no shown tab, return false.
        if (!StringUtils.isValidIndex(focusedIndex, categoryItems)) {
            return false;
        }

        Fragment fragment = getOrCreateFragment(categoryItems.get(focusedIndex));
        if (fragment instanceof MovieRecommendFragment) {
            return ((MovieRecommendFragment) fragment).scrollToTop();
        }
        if (fragment instanceof WorldCupFragment) {
            return ((WorldCupFragment) fragment).handleBack();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // clear disposes the subscriptions but keeps the container usable, so requests can be
        // started again afterwards.
        requestDisposables.clear();
        PlaybackHistoryManager.getInstance().disposeAll();
    }

    @Override
    public void onResume() {
        // Each resume updates the loading indicator from the login state and stores the user id
        // again.
        refresh();
       loadUserLog();
    }

    private void addDisposable(Disposable d) {
        requestDisposables.add(d);
    }

    private void logDebug(final Object... value) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), value);
    }

    private ObservableSource<BaseResult> postLoginLog(SavePhoneLoginLogRequest request) {
        return router.savePhoneLoginLog(request);
    }

    private void saveUserId(String userId) {
        localStorage.setUserId(userId);
    }

    private void saveLastPlayModel(String s) {
        localStorage.setLastPlayModelType(LastPlayModelType.Movies);
    }

    public void loadTvChannel() {
        saveLoginLog("tv_channel");
    }

    @Override
    public void refresh() {
        // The loading indicator shows only while a user is logged in.
        view.setLoading(UserManager.getInstance().isLoggedIn());
    }

    /**
     * Loading starts through onStart2 once the screen is shown; nothing else to do here.
     */
    @Override
    public void onStop() {
    }
}
