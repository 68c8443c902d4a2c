/*
 * Tracks one candidate server URL and the result of requesting it. It holds the URL and a type, a
 * check flag, flags for whether the request ended and whether it succeeded, error details, the
 * parsed config result and domain-list data. Most state is in public fields, which callers can
 * read or write directly or through the matching getters and setters; both routes reach the same
 * values. toString prints every field, nested results included.
 */
package com.lorbetro.tv.yiqikantv.mode;

import com.lorbetro.tv.yiqikantv.bean.ConfigBean;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.mode.result.DomainListResult;
import com.lorbetro.tv.yiqikantv.mode.result.DomainListResultItem;

public class ServiceItem {
    public String url;
    public boolean isCheck = false;


    public BaseResult<ConfigBean> configBean;

    public DomainListResultItem apiUrlItem;
    public DomainListResult domainListResult;

    /**
     * Stays 0 unless the two-argument constructor or setType supplies a value.
     */
    public int type = 0;
    /**
     * The request-ended and request-succeeded flags are separate, and each starts false until a
     * caller sets it.
     */
    public boolean isRequestEnd = false;
    public boolean isRequestSuccess = false;
    public String errorMessage;


    /**
     * index and errorType are private and default to 0, so they can only be changed through their
     * setters.
     */
    private int index;
    private int errorType;

    /**
     * Starts true, unlike the other flags, and only setExist changes it.
     */
    private boolean isExist = true;

    /**
     * Leaves type at 0 and every flag at its default.
     */
    public ServiceItem(String urlParam) {
        url = urlParam;
    }

    public ServiceItem(String urlParam, int typeParam) {
        url = urlParam;
        type = typeParam;
    }

    public BaseResult<ConfigBean> getConfigBean() {
        return configBean;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorType() {
        return errorType;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isExist() {
        return isExist;
    }

    public boolean isRequestEnd() {
        return isRequestEnd;
    }

    public boolean isRequestSuccess() {
        return isRequestSuccess;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setConfigBean(BaseResult<ConfigBean> configBean) {
        this.configBean = configBean;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setExist(boolean exist) {
        isExist = exist;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRequestEnd(boolean requestEnd) {
        isRequestEnd = requestEnd;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        isRequestSuccess = requestSuccess;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Calls toString on configBean, apiUrlItem and domainListResult, so their output is only as
     * detailed as their own toString methods make it.
     */
    @Override
    public String toString() {
        return "ServiceItem{" +
                "url='" + url + '\'' +
                ", isCheck=" + isCheck +
                ", type=" + type +
                ", isRequestEnd=" + isRequestEnd +
                ", isRequestSuccess=" + isRequestSuccess +
                ", errorMessage='" + errorMessage + '\'' +
                ", index=" + index +
                ", errorType=" + errorType +
                ", isExist=" + isExist +
                ", configBean=" + configBean +
                ", apiUrlItem=" + apiUrlItem +
                ", domainListResult=" + domainListResult +
                '}';
    }
}
