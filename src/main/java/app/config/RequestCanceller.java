/*
 * Holds two CompositeDisposable groups, main and update, that can be cleared separately or
 * together; clearing disposes current members but leaves each group usable.
 */
package app.config;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.HashSet;

public class RequestCanceller {

    private static RequestCanceller instance;
    private CompositeDisposable updateRequests;
    private CompositeDisposable mainRequests;

    private HashMap<String, HashSet<String>> tagGroups;

    public static synchronized RequestCanceller getInstance() {
        if (instance == null) {
            instance = new RequestCanceller();
        }
        return instance;
    }

    private RequestCanceller() {
        this.updateRequests = new CompositeDisposable();
        this.mainRequests = new CompositeDisposable();
        this.tagGroups = new HashMap<>();
    }

    // 取消所有请求
    public void cancelAll() {
        // Clears the main group first, then the update group; neither clear stops later additions.
        cancelMainRequests();
        cancelUpdateRequests();
    }

    // 取消主要功能请求
    public void cancelMainRequests() {
        this.mainRequests.clear();
    }

    // 取消更新请求
    public void cancelUpdateRequests() {
        this.updateRequests.clear();
    }



}
