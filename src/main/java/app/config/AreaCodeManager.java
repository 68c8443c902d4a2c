/*
 * Loads the area-code list from a bundled JSON asset, prepares it for an alphabetical picker and
 * filters it by keyword. getAreaCodes starts a one-time load on the IO scheduler: it parses the
 * asset, wraps each entry with pinyin fields, sorts the items, and marks group heads while mapping
 * each initial to its first position. The list is then stored on the main thread and passed to the
 * callback together with that map. Later calls reuse the cached list. search works only after the
 * list is filled, matching off the main thread and returning the matches with the keyword they
 * answer.
 */
package app.config;

import android.text.TextUtils;

import app.pinyin.PinyinSearch;
import app.util.FileExtensionUtils;
import app.util.StringUtils;

import com.google.gson.Gson;
import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.mode.SelectAreaCodeItem;
import com.lorbetro.tv.yiqikantv.mode.result.SelectionAreaCodeResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class AreaCodeManager {
    private static AreaCodeManager instance = null;
    private CompositeDisposable errorHandler = new CompositeDisposable();
    private CompositeDisposable pending = new CompositeDisposable();
    /**
     * Stays empty until a load delivers a non-empty list; both getAreaCodes and search treat an
     * empty list as not loaded yet.
     */
    private List<SelectAreaCodeItem> areaCodes = new ArrayList<>();
    /**
     * Each initial maps to the index of its first item in the sorted list; for example, sorted
     * initials A, A, B, # give A→0, B→2, #→3.
     */
    private HashMap<String, Integer> groupIndex = new HashMap<>();
    private List<SelectAreaCodeItem> searchResults = new ArrayList<>();

    private AreaCodeManager() {
    }

    public static synchronized AreaCodeManager getInstance
            () {
        if (instance == null) {
            instance = new AreaCodeManager();
        }
        return instance;
    }

    private void loadAreaCodes(final AreaCodeListCallback callback) {
        // The empty string only starts the chain, and the work is done in the operators below.
        // sortAndGroup sorts the list in place and sets groupIndex on the IO thread before onNext
        // runs on the main thread.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(s -> readAreaCodesFromAssets(s))
                // 将 JSON 中加载的区号组装成独立的选择项，并提取拼音字段
                .map(items -> toItems(items))
                .doOnNext(items -> sortAndGroup(items))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SelectAreaCodeItem>>() {
                    private Disposable disposable;

                    @Override
                    public void onNext(List<SelectAreaCodeItem> items) {
                        areaCodes = items;
                        if (callback != null) {
                            // groupIndex here is the field just replaced by sortAndGroup for this
                            // same list.
                            callback.onResult(items, groupIndex);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        errorHandler.delete(disposable);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        handleError(d);
                    }

                    @Override
                    public void onComplete() {
                        errorHandler.delete(disposable);
                    }
                });
    }

    private void searchAreaCodes(final String keyword, final AreaCodeFilterCallback callback) {
        // An empty keyword is answered at once on the caller's thread with an empty list, and
        // searchResults is left unchanged.
        if (StringUtils.isEmpty(keyword)) {
            if (callback != null) {
                callback.onResult(keyword, new ArrayList<>());
            }
            return;
        }
        Observable.just(keyword)
                .subscribeOn(Schedulers.io())
                .map(k -> filterByKeyword(k))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SelectAreaCodeItem>>() {
                    private Disposable disposable;

                    @Override
                    public void onNext(List<SelectAreaCodeItem> items) {
                        // The latest match list is kept so it can be read after the callback
                        // returns.
                        searchResults = items;
                        if (callback != null) {
                            callback.onResult(keyword, items);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        errorHandler.delete(disposable);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        handleError(d);
                    }

                    @Override
                    public void onComplete() {
                        errorHandler.delete(disposable);
                    }
                });
    }

    /**
     * The parameter is only there to fit the map step. A missing or empty asset gives an empty
     * list, which leaves areaCodes empty, so the next getAreaCodes call loads again.
     */
    private List readAreaCodesFromAssets(String ignored) {
        String raw = FileExtensionUtils.readAssetText(MyApplication.getAppContext(), "country_code.json");
        List<SelectionAreaCodeResult> parsed = null;
        if (!StringUtils.isEmpty(raw)) {
            Type type = new AreaCodeListType(
                    this
            ).getType();
            parsed = new Gson().fromJson(raw, type);
        }
        return parsed == null ? new ArrayList<>() : parsed;
    }

    /**
     * Items with a first pinyin character get their pinyin initials as the sort key and that
     * character as the group initial. All other items get "#" for both, which puts them together
     * in one group.
     */
    private static List<SelectAreaCodeItem> toItems(List list) {
        List items = new ArrayList();
        Iterator iter = list.iterator();

        while (iter.hasNext()) {
            SelectionAreaCodeResult raw = (SelectionAreaCodeResult) iter.next();
            SelectAreaCodeItem item = PinyinSearch.fillPinyinNick(new SelectAreaCodeItem(raw));
            String firstChar = String.valueOf(item.getPinyinNickFirstChar());
            if (!TextUtils.isEmpty(firstChar)) {
                item.setPinyin(item.getPinyinNickFirstChars());
                item.setPinyinInitials(firstChar);
            } else {
                item.setPinyin("#");
                item.setPinyinInitials("#");
            }

            items.add(item);
        }

        return items;
    }

    /**
     * The sort must come first so that equal initials are adjacent; then only the first item of
     * each run is flagged and recorded. For example, initials A, A, B flag items 0 and 2 and
     * record A→0, B→2. The list must contain only SelectAreaCodeItem objects.
     */
    private void sortAndGroup(List list) {
        Collections.sort(list,
                new PinyinComparator(this)
                );
        HashMap<String, Integer> index = new HashMap<>();
        SelectAreaCodeItem lastItem = null;

        // 标记每组首项，并记录各首字母对应的位置
        for (int i = 0; i < list.size(); ++i) {
            SelectAreaCodeItem item = (SelectAreaCodeItem) list.get(i);
            if (lastItem == null) {
                item.setFirstInGroup(true);
                index.put(item.getPinyinInitials(), i);
            } else if (!lastItem.getPinyinInitials().equals(item.getPinyinInitials())) {
                item.setFirstInGroup(true);
                index.put(item.getPinyinInitials(), i);
            }

            lastItem = item;
        }
        this.groupIndex = index;

    }

    /**
     * A linear scan over the cached list on the IO thread; an item is kept whenever matchKeyword
     * returns a non-null value.
     */
    private List<SelectAreaCodeItem> filterByKeyword(String keyword) {
        List result = new ArrayList();

        for (int i = 0; i < this.areaCodes.size(); ++i) {
            SelectAreaCodeItem item = (SelectAreaCodeItem) this.areaCodes.get(i);
            if (PinyinSearch.matchKeyword(item, keyword) != null) {
                result.add(item);
            }
        }

        return result;
    }

    /**
     * When the list is already cached, the callback runs at once on the caller's thread; otherwise
     * it runs later on the main thread.
     */
    public void getAreaCodes(final AreaCodeListCallback callback) {
        if (StringUtils.isListEmpty(this.areaCodes)) {
            this.loadAreaCodes(callback);
        } else if (callback != null) {
            callback.onResult(this.areaCodes, this.groupIndex);
        }

    }

    /**
     * Returns a new fixed item on every call; it is not taken from the loaded list.
     */
    public SelectAreaCodeItem getDefaultAreaCode() {
        SelectAreaCodeItem defaultItem = new SelectAreaCodeItem();
        defaultItem.setCode("86");
        defaultItem.setName("中国大陆");
        return defaultItem;
    }

    /**
     * If the list has not been loaded, this returns without ever calling the callback.
     */
    public void search(final String keyword, final AreaCodeFilterCallback callback) {
        if (StringUtils.isListEmpty(this.areaCodes)) {
            return;
        }
        this.searchAreaCodes(keyword, callback);
    }

    public interface AreaCodeFilterCallback {
        void onResult(String keyword, List<SelectAreaCodeItem> searchResults);
    }

    private void handleError(Disposable d) {
        errorHandler.add(d);
    }

    public interface AreaCodeListCallback {
        void onResult(List<SelectAreaCodeItem> areaCodes, HashMap<String, Integer> groupIndex);
    }
}
