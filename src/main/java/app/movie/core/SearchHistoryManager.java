/*
 * Keeps per-user search keyword history in the local database and builds the list shown on the
 * search screen. Each public operation wraps its database work in an Observable that runs on the
 * IO scheduler and delivers on the main thread. Its subscription is added to disposables on
 * subscribe and removed on completion or error, and errors are only printed. Saving, loading and
 * clearing use MyApplication's current user ID. migrateGuestHistory reassigns rows saved under a
 * placeholder ID to UserManager's public user.
 */
package app.movie.core;

import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.mode.db.MovieSearchHistory;
import com.lorbetro.tv.yiqikantv.mode.db.TVLookDatabase;
import com.lorbetro.tv.yiqikantv.mode.db.dao.MovieSearchHistoryDao;
import com.lorbetro.tv.yiqikantv.mode.result.MovieHotSearchResult;
import com.jaltetor.tv.movie.model.MovieHotSearchItem;
import com.jaltetor.tv.movie.model.enums.MovieHotSearchItemType;
import com.jaltetor.tv.television.all.R;

import app.config.ServerClock;
import app.config.UserManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.Observable;

/**
 * 搜索历史管理器
 *
 * 负责搜索历史的数据库操作和列表构建。
 */
public class SearchHistoryManager {

    private static SearchHistoryManager instance;

    private CompositeDisposable disposables = new CompositeDisposable();
    private CompositeDisposable secondaryDisposables = new CompositeDisposable();

    public static synchronized SearchHistoryManager getInstance() {
        if (instance == null) {
            instance = new SearchHistoryManager();
        }
        return instance;
    }

    private SearchHistoryManager() {
    }

    /**
     * 构建搜索列表（合并热门搜索和搜索历史）
     */
    private List<MovieHotSearchItem> buildSearchListWithHot(List<MovieHotSearchResult> specialWords, String searchKeyword)
    {
        // Reads up to 12 history entries for the current user and merges them with the hot words.
        // It runs on the IO thread, called from loadSearchItems.
        List<MovieSearchHistory> recentHistory = this.loadRecentHistory();
        return this.buildSearchItems(recentHistory, specialWords);
    }

    /**
     * 保存搜索关键词到数据库
     */
    private String saveSearchKeyword(String k)
    {
        // A repeated keyword for the same user only gets a new update time from the server clock,
        // so the DAO lookup keeps one row per user and keyword; new keywords are inserted. The
        // keyword is returned so it can flow through map().
        String userId = MyApplication.getAppUser().getUserId();
        MovieSearchHistory movieSearchHistory =
                this.getSearchHistoryDao().loadByUserIdAndKeyword(userId, k);

        if (movieSearchHistory == null)
        {
            movieSearchHistory = new MovieSearchHistory();
            movieSearchHistory.setKeyword(k);
            movieSearchHistory.setUserId(userId);
            this.getSearchHistoryDao().insert(movieSearchHistory);
        }
        else
        {
            movieSearchHistory.setUpdateTime(ServerClock.getInstance().getCurrentTimeMillis());
            this.getSearchHistoryDao().update(movieSearchHistory);
        }
        return k;
    }

    /**
     * 清除当前用户的搜索历史
     */
    public void clearSearchHistory()
    {
        // The empty string only carries the work onto the IO thread. clearHistoryForUser deletes
        // the current user's rows and passes the value through.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map(k -> {
               return this.clearHistoryForUser(k);

            }).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<String>() {
            private Disposable upstream;

            @Override
            public void onSubscribe(Disposable d) {

                upstream = d;
                trackSubscription(d);

            }

            @Override
            public void onNext(String keyword) {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                disposables.delete(upstream);

            }

            @Override
            public void onComplete() {
                disposables.delete(upstream);

            }
        });

    }

    /**
     * 根据历史列表和热门搜索列表构建展示列表项
     */
    public List<MovieHotSearchItem> buildSearchItems(List<MovieSearchHistory> localRecordList, List<MovieHotSearchResult> specialWords)
    {
        // A history section is built only when there is history: a Title, a ClearAll item, one
        // Base item per keyword, and an Empty filler when the count is odd, so the section has an
        // even size. The hot section always follows, with a Title, an Empty filler and one Base
        // item per hot result. For 3 history entries and 2 hot words the list is Title, ClearAll,
        // 3 Base, Empty, Title, Empty, 2 Base, giving 10 items. specialWords must be non-null
        // because it is iterated directly.
        List<MovieHotSearchItem> list = new ArrayList();
        if (!StringUtils.isListEmpty(localRecordList))
        {
            MovieHotSearchItem movieHotSearchItem = new MovieHotSearchItem();
            movieHotSearchItem.setTitle(MyApplication.getInstance().getString(R.string.search_history_title));
            movieHotSearchItem.setShowType(MovieHotSearchItemType.Title);
            list.add(movieHotSearchItem);
            movieHotSearchItem = new MovieHotSearchItem();
            movieHotSearchItem.setShowType(MovieHotSearchItemType.ClearAll);
            list.add(movieHotSearchItem);
            Iterator historyIffOneListItem = localRecordList.iterator();

            while(historyIffOneListItem.hasNext())
            {
                MovieSearchHistory item = (MovieSearchHistory)historyIffOneListItem.next();
                MovieHotSearchItem item1 = new MovieHotSearchItem();
                item1.setShowType(MovieHotSearchItemType.Base);
                item1.setKeyword(item.getKeyword());
                list.add(item1);
            }

            if (localRecordList.size() % 2 != 0)
            {
                movieHotSearchItem = new MovieHotSearchItem();
                movieHotSearchItem.setShowType(MovieHotSearchItemType.Empty);
                list.add(movieHotSearchItem);
            }
        }

        MovieHotSearchItem movieHotSearchItem1 = new MovieHotSearchItem();
        movieHotSearchItem1.setTitle(MyApplication.getInstance().getString(R.string.hot_search_word_title));
        movieHotSearchItem1.setShowType(MovieHotSearchItemType.Title);
        list.add(movieHotSearchItem1);
        movieHotSearchItem1 = new MovieHotSearchItem();
        movieHotSearchItem1.setShowType(MovieHotSearchItemType.Empty);
        list.add(movieHotSearchItem1);
        Iterator hotSearchIterator = specialWords.iterator();

        while(hotSearchIterator.hasNext())
        {
            MovieHotSearchResult item = (MovieHotSearchResult)hotSearchIterator.next();
            MovieHotSearchItem item1 = new MovieHotSearchItem();
            item1.setShowType(MovieHotSearchItemType.Base);
            // Hot results supply their name as the keyword.
            item1.setKeyword(item.getName());
            list.add(item1);
        }

        return list;
    }

    /**
     * 加载搜索列表数据（异步）
     */
    public void loadSearchItems(List<MovieHotSearchResult> specialWords, final SearchItemsCallback callback)
    {
        // The empty string becomes buildSearchListWithHot's keyword argument. The callback runs on
        // the main thread and is not called if building fails, since onError only prints.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map(searchKeyword -> buildSearchListWithHot(specialWords, searchKeyword))
            .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<List<MovieHotSearchItem>>() {
            private Disposable upstream;

            @Override
            public void onSubscribe(Disposable d) {

                upstream = d;
                trackSubscription(d);
            }

            @Override
            public void onNext(List<MovieHotSearchItem> movieHotSearchItemList) {

                if (callback != null) {
                    callback.onItemsLoaded(movieHotSearchItemList);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                disposables.delete(upstream);

            }

            @Override
            public void onComplete() {
                disposables.delete(upstream);

            }
        });

    }

    /**
     * 记录搜索关键词到数据库
     */
    public void recordSearchKeyword(String k)
    {
        // Null or empty keywords are dropped before any thread switch.
        if (StringUtils.isEmpty(k))
        {
            return;
        }
        Observable.just(k)
            .subscribeOn(Schedulers.io())
            .map(keyword -> saveSearchKeyword(keyword))
            .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<String>() {
            private Disposable upstream;

            @Override
            public void onSubscribe(Disposable d) {

               upstream = d;
               trackSubscription(d);

            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                disposables.delete(upstream);

            }

            @Override
            public void onComplete() {
                disposables.delete(upstream);

            }
        });
    }

    /**
     * 迁移游客搜索历史到新用户
     */
    public void migrateGuestHistory()
    {
        // Moves rows saved under the placeholder user ID to the public user's ID; see
        // migrateUserHistory.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map(k -> {
                return this.migrateUserHistory(k);
            })
               .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<String>() {
            private Disposable upstream;

            @Override
            public void onSubscribe(Disposable d) {

                upstream = d;
                trackSubscription(d);

            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                disposables.delete(upstream);

            }

            @Override
            public void onComplete() {
                disposables.delete(upstream);

            }
        });
    }

    /**
     * Pairs with the delete calls in each observer's terminal callbacks.
     */
    private void trackSubscription(Disposable disposable) {
        this.disposables.add(disposable);
    }

    private void deleteHistoryByUserId(String userId) {
        this.getSearchHistoryDao().deleteByUserId(userId);
    }

    /**
     * The DAO is fetched from the database singleton on each call rather than held.
     */
    private MovieSearchHistoryDao getSearchHistoryDao() {
        return TVLookDatabase.getInstance().getMovieSearchHistoryDao();
    }

    private String clearHistoryForUser(String k)
    {
        this.deleteHistoryByUserId(MyApplication.getAppUser().getUserId());
        return k;
    }

    /**
     * Rows whose user ID is the literal "_public_user_" are given the ID of UserManager's public
     * user, whereas saving and loading use MyApplication's app user.
     */
    private String migrateUserHistory(String k) {
        this.getSearchHistoryDao().updateUserIdToNew("_public_user_", UserManager.getInstance().getPublicUser().getUserId());
        return "";
    }

    /**
     * Twelve is the cap used when building the search list.
     */
    public List<MovieSearchHistory> loadRecentHistory() {
        return loadHistory(12);
    }

    /**
     * maxCount is passed to the DAO query together with the current app user's ID; the order of
     * rows comes from that query.
     */
    public List<MovieSearchHistory> loadHistory(int maxCount) {
        return getSearchHistoryDao().loadByUserId(MyApplication.getAppUser().getUserId(), maxCount);
    }

    // ==================== 内部接口 ====================

    public interface SearchItemsCallback {
        /**
         * Receives the built list on the main thread.
         */
        void onItemsLoaded(List<MovieHotSearchItem> items);
    }
}
