package app.config;

import java.util.HashMap;
import java.util.HashSet;

public class RequestCanceller {

    private static RequestCanceller instance;
    private ob.a_2 updateRequests;
    private ob.a_2 mainRequests;

    private HashMap<String, HashSet<String>> tagGroups;

    public static synchronized RequestCanceller getInstance() {
        if (instance == null) {
            instance = new RequestCanceller();
        }
        return instance;
    }

    private RequestCanceller() {
        this.updateRequests = new ob.a_2();
        this.mainRequests = new ob.a_2();
        this.tagGroups = new HashMap<>();
    }

    // 取消所有请求
    public void cancelAll() {
        cancelMainRequests();
        cancelUpdateRequests();
    }

    // 取消主要功能请求
    public void cancelMainRequests() {
        this.mainRequests.e();
    }

    // 取消更新请求
    public void cancelUpdateRequests() {
        this.updateRequests.e();
    }



}
