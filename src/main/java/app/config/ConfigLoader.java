/*
 * Finds a working configuration source and hands the resulting config to a ServiceStateListener.
 * start builds the service list from custom URLs in SettingsStore, or four built-in ones, and
 * requests every entry in parallel on io threads. The first response with success data wins. Its
 * domain list is then probed by ping or HTTP GET, and the first domain to pass is used to fetch
 * the config. If none pass, the first domain not flagged must-pass is used instead. applyConfig
 * accepts only the first valid config, caches it through AppConfigManager and notifies the
 * listener on the main thread. Every failure path falls back to the cached config, and when that
 * has no API URL the loader checks the network and reports the failed item.
 */
package app.config;

import android.net.Uri;
import android.os.SystemClock;

import app.config.ServiceEvent;
import app.network.ApiFactory;
import app.util.PrettyLogger;
import app.util.StringUtils;

import callback.ServiceStateListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbetro.tv.yiqikantv.MyApplication;
import com.lorbetro.tv.yiqikantv.bean.ConfigBean;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.bean.enums.UrlCheckType;
import com.lorbetro.tv.yiqikantv.mode.OptServiceItem;
import com.lorbetro.tv.yiqikantv.mode.ServiceItem;
import com.lorbetro.tv.yiqikantv.mode.result.DomainListResult;
import com.lorbetro.tv.yiqikantv.mode.result.DomainListResultItem;
import com.lorbetro.tv.yiqikantv.utils.NetworkUtils;

import io.reactivex.schedulers.Schedulers;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ConfigLoader {

    /**
     * Receives the domain chosen from a domain list, or null when none can be used.
     */
    private interface DomainCallback {
        void onResult(DomainListResultItem item);
    }

    /**
     * Lazily creates the single instance; synchronized so concurrent first calls share it.
     */
    public static synchronized ConfigLoader getInstance() {
        if (instance == null) {
            instance = new ConfigLoader();
        }
        return instance;
    }

    private static ConfigLoader instance = null;
    private ConfigBean config = null;
    /**
     * Gson needs a TypeToken to keep the generic parameter, because BaseResult.class alone would
     * leave the nested data as untyped maps.
     */
    private Type resultType = new TypeToken<BaseResult<DomainListResult>>() {
    }.getType();
    /**
     * Raw BaseResult type, used only to read the success status of ping-endpoint responses.
     */
    private Type baseType = new TypeToken<BaseResult>() {
    }.getType();
    private ServiceStateListener listener;
    private Disposable disposable;
    private OkHttpClient httpClient;
    private HashMap<String, ServiceItem> serviceItems = new HashMap<>();
    private Gson gson = new Gson();
    private CompositeDisposable configDisposables = new CompositeDisposable();
    private CompositeDisposable serviceDisposables = new CompositeDisposable();
    /**
     * Services requested in one round. Its size is the number of answers that must arrive before
     * the round counts as an overall failure.
     */
    private List<ServiceItem> serviceList = new ArrayList<>();
    /**
     * The winning service's domain data. Once it is set, answers from the remaining services are
     * only counted.
     */
    private DomainListResult domainListResult = null;
    // 查找是否所有都请求失败
    private int checkedCount = 0;
    /**
     * Fallback domain: the first entry of the current list not flagged must-pass. It is used only
     * if every check fails.
     */
    private DomainListResultItem firstValidItem = null;
    /**
     * The first domain whose check succeeded. Once it is set, later results are ignored.
     */
    private DomainListResultItem fastestItem = null;
    /**
     * finishedCount and totalCount are compared to detect when every domain check has reported.
     */
    private int finishedCount = 0;
    private int totalCount = 0;
    /**
     * The service whose failure reached the fallback path. It is serialized into ServiceEvent and
     * passed to the listener.
     */
    private ServiceItem failedItem = null;
    private boolean networkConnected = false;
    /**
     * URL used to tell "no network" from "config servers down". It is replaced by the first custom
     * URL when a custom list exists.
     */
    private ServiceItem probeItem = new ServiceItem("https://www.baidu.com");

    private ConfigLoader() {
    }

    // 初始化服务列表
    private void initServiceList() {
        // Cleared first so repeated start calls do not accumulate entries.
        serviceList.clear();
        String custom = new SettingsStore(MyApplication.getAppContext()).getConfigServiceUrls();
        if (!StringUtils.isEmpty(custom)) {
            // A service list set in the settings replaces the built-in one, and its first URL is the probe.
            for (String url : custom.split(",")) {
                serviceList.add(new ServiceItem(url.trim()));
            }
            // Custom entries are split on commas and trimmed, so "a, b" yields "a" and "b".
            probeItem = new ServiceItem(serviceList.get(0).url);
            return;
        }
        serviceList.add(new ServiceItem("https://config-primary.example/api/v1.0/config/get"));
        serviceList.add(new ServiceItem("https://config-backup.example/api/v1.0/config/get"));
        serviceList.add(new ServiceItem("https://api.example/api/v1.0/link/getCheckDomainList"));
        serviceList.add(new ServiceItem("https://init.example/api/v1.0/link/getCheckDomainList"));
    }

    // 获取所有服务配置文件
    private synchronized void fetchAllServiceConfigs() {
        // With nothing to request, the loader goes straight to the cached config and only reads
        // connectivity status.
        if (StringUtils.isListEmpty(serviceList)) {
            loadConfigFallback(false);
        } else {
            // Per-round state is reset before the requests start, because answers from the new
            // round update these fields.
            serviceItems.clear();
            checkedCount = 0;
            domainListResult = null;
            for (int i = 0; i < serviceList.size(); i++) {
                ServiceItem item = serviceList.get(i);
                OptServiceItem optServiceItem = new OptServiceItem();
                // Indices are 1-based, e.g. the second service gets index 2.
                item.setIndex(i + 1);
                optServiceItem.setServiceItem(item);
                // Each service runs its own blocking request on an io thread. Without observeOn,
                // onOptServiceResult also runs there, in whatever order the answers arrive.
                Observable.just(optServiceItem)
                        .subscribeOn(Schedulers.io())
                        .map(opt -> {
                            // 请求列表内容
                            return fetchServiceItem(opt);
                        })
                        .subscribe(new Observer<OptServiceItem>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                addServiceDisposable(d);
                            }

                            @Override
                            public void onNext(OptServiceItem o) {
                                onOptServiceResult(o);
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // A failed stream still passes null, so it counts toward
                                // checkedCount and the all-failed check can still fire.
                                onOptServiceResult(null);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }

    // 请求服务器列表
    private OptServiceItem fetchServiceItem(OptServiceItem item) {
        // Marked as checked before the request, so the item shows as attempted even when the
        // request throws.
        item.setCheck(true);
        try {
            ServiceItem serviceItem = item.getServiceItem();
            if (serviceItem != null) {
                // Blocking call. It throws IOException when offline, and the catch below then
                // returns the item without a parsed result.
                String result = requestUrl(serviceItem.url);
                serviceItem.setCheck(true);
                serviceItem.setRequestSuccess(true);
                item.setResult(result);
                // Malformed JSON throws here and is caught too, leaving the domain list result
                // unset.
                BaseResult<DomainListResult> result1 = gson.fromJson(result, resultType);
                item.setDomainListResult(result1);
            }
            item.setRequestSuccess(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    // 解析服务器列表
    private synchronized void onOptServiceResult(OptServiceItem opt) {
        try {
            // Counted before any other check, so answers arriving after a winner was chosen are
            // still tallied.
            checkedCount++;
            if (domainListResult != null) {
                log("解析配置 mDomainListResult != null");
            } else {
                if (opt != null && opt.getDomainListResult() != null) {
                    // 有值和正确的值
                    if (StringUtils.hasSuccessData(opt.getDomainListResult())) {
                        domainListResult = opt.getDomainListResult().getData();
                    }
                }
                if (domainListResult == null) {
                    log("解析配置 optHostApiItem == null", checkedCount);
                    // Only the last answer to arrive triggers the overall failure. With four
                    // services all failing, the fourth call sets errorType 1, and that later makes
                    // the fallback send a real probe request.
                    if (checkedCount == serviceList.size()) {
                        log("解析配置 所有都请求失败 -------- ");
                        ServiceItem serviceItem;
                        if (opt != null) {
                            serviceItem = opt.getServiceItem();
                        } else {
                            // A failed stream has no item, so a placeholder with an empty URL
                            // carries the error type into the failure report.
                            serviceItem = new ServiceItem("");
                        }
                        serviceItem.setCheck(true);
                        serviceItem.setErrorType(1);
                        applyServiceResult(serviceItem);
                    }
                } else {
                    parseDomainList(opt);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 解析服务器列表的域名，选择最快一个的域名
    private void parseDomainList(OptServiceItem opt) {
        // Error types set on this item in this method: 2 means an empty domain list, and 3 means
        // parsing threw.
        final ServiceItem service = opt.getServiceItem();
        try {
            log("解析配置 开始解析", checkedCount, opt);
            DomainListResult result = opt.getDomainListResult().getData();
            service.domainListResult = result;
            if (StringUtils.isListEmpty(result.getApiUrlList())) {
                service.setErrorType(2);
                applyServiceResult(service);
            } else {
                // 域名列表不为空，逐个检测
                firstValidItem = null;
                checkDomainItems(result.getApiUrlList(), new DomainCallback() {
                    @Override
                    public void onResult(DomainListResultItem fastItem) {
                        log("onResultFastItem", fastItem);
                        service.apiUrlItem = fastItem;
                        onFastItem(service);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            service.setErrorType(3);
            onFastItem(service);
        }
    }

    /**
     * Resets the shared counters, then starts one check per domain. Ping checks block and report
     * inline in list order, while HTTP checks are enqueued and report from OkHttp threads. Items
     * of any other check type start no check.
     */
    private void checkDomainItems(List<DomainListResultItem> list, DomainCallback callback) {
        if (StringUtils.isListEmpty(list)) {
            if (callback != null) {
                callback.onResult(null);
            }
        } else {
            fastestItem = null;
            finishedCount = 0;
            totalCount = list.size();

            for (int i = 0; i < list.size(); i++) {
                DomainListResultItem item = list.get(i);
                // Uses the first entry not flagged must-pass. For the list [must-pass A, B, C],
                // the fallback is B.
                if (!StringUtils.isOne(item.getIsMustPass()) && (firstValidItem == null)) {
                    firstValidItem = item;
                }
                log("getFastPingItem", item);
                switch (UrlCheckType.valueOfValue(item.getCheckType())) {
                    case ping:
                        checkPing(item, callback);
                        break;
                    case httpGet:
                        checkHttpGet(item, callback);
                        break;
                }
            }
        }
    }

    // 检测ping，把结果和耗时交给onCheckEnd
    private void checkPing(DomainListResultItem item, DomainCallback callback) {
        // The elapsed time is only logged; the winner is decided by arrival order, not by
        // comparing times.
        long start = SystemClock.elapsedRealtime();
        String address = getHost2(item);
        boolean success = false;
        if (!StringUtils.isEmpty(address)) {
            // When offline, or when the host is empty, no ping is sent and the check counts as
            // failed.
            if (NetworkUtils.isConnected()) {
                success = NetworkUtils.ping(address);
            }
        }
        onCheckEnd(success ? item : null, SystemClock.elapsedRealtime() - start, callback);
    }

    // 检测请求是否成功
    private void checkHttpGet(DomainListResultItem item, DomainCallback callback) {
        String address = getPingUrl(item);
        requestUrlAsync(item, address, callback);
    }

    // 检测结果，可能为null,一种是ping的结果null，另一种是请求失败
    private synchronized void onCheckEnd(DomainListResultItem fastItem, long costTime, DomainCallback callback) {
        finishedCount++;
        log("multipleGetEnd", finishedCount, costTime, fastItem);
        if (fastestItem != null) {
            // 已经有最快的了
            return;
        }
        if (fastItem == null) {
            if (finishedCount == totalCount) {
                if (callback != null) {
                    if (firstValidItem != null) {
                        callback.onResult(firstValidItem);
                    } else {
                        callback.onResult(null);
                    }
                }
            }
        } else {
            // 这个是最快一个
            fastestItem = fastItem;
            if (callback != null) {
                callback.onResult(fastestItem);
            }
        }
    }

    /**
     * Appends the ping endpoint path to the domain URL after StringUtils.ensureTrailingSlash. A
     * null item gives an empty address.
     */
    private String getPingUrl(DomainListResultItem item) {
        if (item == null) {
            return "";
        }
        String pingUrl = "api/v1.0/ping/get";
        return StringUtils.ensureTrailingSlash(item.getUrl()) + pingUrl;
    }

    /**
     * Ping needs a bare host, so only the host part of the domain URL is used. A parse error
     * leaves the address empty.
     */
    private String getHost2(DomainListResultItem item) {
        String address = "";
        if (item == null) {
            return "";
        }
        try {
            Uri uri = Uri.parse(item.getUrl());
            address = uri.getHost();
        } catch (Exception e) {
            e.printStackTrace();
        }
        log("getPingAddress", address);
        return address;
    }

    // 找到从快到慢的一个地址结果
    private synchronized void onFastItem(ServiceItem fastItem) {
        log("doOnNextGetFastItem", fastItem);
        if (fastItem.apiUrlItem == null) {
            // 可能不是准确的域名
            fastItem.setErrorType(3);
            applyServiceResult(fastItem);
        } else {
            // Marked successful once a domain is chosen, even if the config fetch that follows
            // fails.
            fastItem.setRequestSuccess(true);
            // 请求配置文件接口
            BaseResult<ConfigBean> configBeanResult = fetchConfigResult(fastItem.apiUrlItem);
            if (StringUtils.hasSuccessData(configBeanResult)) {
                fastItem.setConfigBean(configBeanResult);
            } else {
                fastItem.setErrorType(4);
            }
            fastItem.setCheck(true);
            applyServiceResult(fastItem);
        }
    }

    // 解析结果，看是否loadConfig
    private void applyServiceResult(ServiceItem serviceItem) {
        // 检测ping成功，获取配置信息成功
        BaseResult<ConfigBean> configBeanResult = serviceItem.getConfigBean();
        // Cleared on every call so that a success does not leave an earlier failure to be
        // reported.
        failedItem = null;
        if (hasValidConfig(serviceItem)) {
            ConfigBean configBean = configBeanResult.getData();
            // Stores the chosen domain URL in the config as apiUrl3, which hasApiUrl later checks
            // when the config is read back from cache.
            configBean.setApiUrl3(getApiUrlHost(serviceItem.apiUrlItem));
            applyConfig(configBean);
        } else {
            failedItem = serviceItem;
            // 网络请求失败，兜底策略
            loadConfigFallback(failedItem.getErrorType() == 1);
        }
    }

    /**
     * Valid only when the config request returned success data and a domain was chosen to build
     * apiUrl3 from.
     */
    private boolean hasValidConfig(ServiceItem serviceItem) {
        return StringUtils.hasSuccessData(serviceItem.getConfigBean()) && (serviceItem.apiUrlItem != null);
    }

    // 兜底策略，使用本地缓存配置
    private void loadConfigFallback(boolean checkNetwork) {
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(opt -> {
                    // 读取本地缓存配置，访问网络状态
                    return loadLocalConfig(checkNetwork, opt);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ConfigBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addConfigDisposable(d);
                    }

                    @Override
                    public void onNext(ConfigBean opt) {
                        disposeFetch();
                        if (listener != null) {
                            listener.onToggled(false);
                        }
                        // A cached config with an API URL is applied just like a freshly fetched
                        // one.
                        if (hasApiUrl(opt)) {
                            applyConfig(opt);
                        } else {
                            if (listener != null) {
                                listener.onToggled(false);
                                listener.onServiceSelected(networkConnected, probeItem, failedItem);
                            }
                        }
                    }

                    // RxJava's map rejects a null result, so when the cache holds no config this
                    // path runs instead of onNext.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onToggled(false);
                            listener.onServiceSelected(networkConnected, probeItem, failedItem);
                            EventDispatcher.getInstance().post(new ServiceEvent(gson.toJson(failedItem)));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * networkConnected is refreshed only when the cached config lacks an API URL, which is the
     * only case where the listener needs it.
     */
    private ConfigBean loadLocalConfig(boolean checkNetwork, String opt) {
        ConfigBean configBean = AppConfigManager.getInstance().readCachedConfig();
        if (!hasApiUrl(configBean)) {
            // 如果没有api，检测网络可不可用
            boolean connected = networkConnected = NetworkUtils.isConnected();
            // When true, the probe URL is actually requested and any exception message is kept on
            // probeItem. Otherwise the plain connectivity flag is used.
            if (checkNetwork) {
                try {
                    requestUrl(probeItem.url);
                    probeItem.setRequestSuccess(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    probeItem.setRequestSuccess(false);
                    probeItem.setErrorMessage(e.getMessage());
                }
            } else {
                probeItem.setRequestSuccess(connected);
            }
            EventDispatcher.getInstance().post(new ServiceEvent(gson.toJson(failedItem)));
        }
        return configBean;
    }

    /**
     * Returns the domain's full URL, or an empty string when no domain was chosen.
     */
    private String getApiUrlHost(DomainListResultItem apiUrlItem) {
        if (apiUrlItem == null) {
            return "";
        } else {
            return StringUtils.nullToEmpty(apiUrlItem.getUrl());
        }
    }

    private boolean hasApiUrl(ConfigBean configBean) {
        return (configBean != null) && !StringUtils.isEmpty(configBean.getApiUrl3());
    }

    /**
     * Blocking request to the config endpoint under the chosen domain. It returns null for an
     * empty body or on any exception, and hasSuccessData decides the rest.
     */
    private BaseResult<ConfigBean> fetchConfigResult(DomainListResultItem fastItem) {
        if (fastItem == null) {
            return null;
        }
        BaseResult<ConfigBean> bean = null;
        try {
            String address = StringUtils.ensureTrailingSlash(fastItem.getUrl());
            address += "api/v1.0/config/get";
            String json = requestUrl(address);
            if (!StringUtils.isEmpty(json)) {
                Type configResultType = new TypeToken<BaseResult<ConfigBean>>() {
                }.getType();
                bean = gson.fromJson(json, configResultType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Only the first config is accepted until reset clears config. Configs reaching here later are
     * only logged.
     */
    private void applyConfig(ConfigBean configBean) {
        if (config == null && (configBean != null)) {
            config = configBean;
            AppConfigManager.getInstance().saveConfig(configBean);
            disposeFetch();
            saveConfig(configBean);
        } else {
            log("getServiceConfigSuccess");
        }
    }

    /**
     * Moves delivery to the main thread. Once delivered, both sets of pending subscriptions are
     * cleared.
     */
    private void saveConfig(final ConfigBean config) {
        Observable.just(config)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ConfigBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addConfigDisposable(d);
                    }

                    @Override
                    public void onNext(ConfigBean config) {
                        if (listener != null) {
                            listener.onToggled(false);
                            listener.onConfigLoaded(config);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        clearServiceDisposables();
                        clearConfigDisposables();
                    }
                });

    }

    private void disposeFetch() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Blocking GET that returns the body text, or an empty string when there is no body. A
     * non-success HTTP status still returns its body. A null address or no connectivity throws
     * IOException.
     */
    private String requestUrl(String address) throws IOException {
        log("getAUrl", address);
        if ((address != null) && NetworkUtils.isConnected()) {
            if (httpClient == null) {
                httpClient = ApiFactory.newDefaultClient();
            }
            Request request = new Request.Builder()
                    .url(StringUtils.ensureHttpPrefix(address))
                    .build();
            Response response = httpClient.newCall(request).execute();
            String result = "";
            if (response.body() != null) {
                result = response.body().string();
            }
            log("getAUrl result", result);
            return result;
        } else {
            throw new IOException("Network is not connected!");
        }
    }

    /**
     * Non-blocking check: the domain passes only if the response body parses as a BaseResult that
     * StringUtils.isSuccess accepts. Failures report a cost of -1. When offline, the result is
     * reported at once on the calling thread.
     */
    private void requestUrlAsync(DomainListResultItem domainItem, String address, DomainCallback callback) {
        long start = SystemClock.elapsedRealtime();
        log("getAUrlEnqueue 开始执行", address);
        if ((address != null) && NetworkUtils.isConnected()) {
            if (httpClient == null) {
                httpClient = ApiFactory.newDefaultClient();
            }
            Request request = new Request.Builder()
                    .url(StringUtils.ensureHttpPrefix(address))
                    .build();
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    long costTime = SystemClock.elapsedRealtime() - start;
                    log("getAUrlEnqueue onFailure", costTime, address, e.getMessage());
                    onCheckEnd(null, -1, callback);
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    long costTime = SystemClock.elapsedRealtime() - start;
                    boolean success = false;
                    String result = null;
                    try {
                        if (response.body() != null) {
                            result = response.body().string();
                            // 解析json成BaseResult
                            BaseResult result1 = gson.fromJson(result, baseType);
                            if (StringUtils.isSuccess(result1)) {
                                success = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    onCheckEnd(success ? domainItem : null, costTime, callback);
                    log("getAUrlEnqueue onResponse", costTime, address, result);
                }
            });
        } else {
            log("getAUrlEnqueue not network connected");
            onCheckEnd(null, -1, callback);
        }
    }

    /**
     * Clearing config lets the next run accept a new config. The listener is dropped too, so
     * setListener must be called again after reset.
     */
    public void reset() {
        config = null;
        listener = null;
        clearServiceDisposables();
        clearConfigDisposables();
    }

    /**
     * Call setListener first, because the toggled signal and all results go to whichever listener
     * is set at that moment.
     */
    public void start(){
        if (listener != null) {
            listener.onToggled(true);
        }
        initServiceList();
        fetchAllServiceConfigs();
    }

    private void clearServiceDisposables() {
        serviceDisposables.clear();
    }

    private void clearConfigDisposables() {
        configDisposables.clear();
    }

    private void addServiceDisposable(Disposable d) {
        serviceDisposables.add(d);
    }

    private void addConfigDisposable(Disposable d) {
        configDisposables.add(d);
    }

    public void setListener(ServiceStateListener listener) {
        this.listener = listener;
    }

    public void log(Object... args) {
        PrettyLogger.prettyLog(getClass().getSimpleName(), args);
    }
}
