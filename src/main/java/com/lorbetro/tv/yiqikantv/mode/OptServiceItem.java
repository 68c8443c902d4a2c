/*
 * Pairs one service line with the outcome of a request made through it: the raw result text, the
 * parsed domain-list result, and flags for request success and for being the checked entry. Both
 * flags start false. Each setter works alone, so nothing here keeps isRequestSuccess in step with
 * whether result or domainListResult is set, and the code that runs the request sets each of them
 * itself.
 */
package com.lorbetro.tv.yiqikantv.mode;

import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.mode.result.DomainListResult;

public class OptServiceItem {
    /**
     * 请求结果
     */
    private String result;

    /**
     * 线路连接
     */
    private ServiceItem serviceItem;

    /**
     * 请求成功的结果
     */
    private BaseResult<DomainListResult> domainListResult;

    /**
     * 是否选中项
     */
    private boolean isCheck = false;

    /**
     * 请求是否成功
     */
    private boolean isRequestSuccess = false;

    public BaseResult<DomainListResult> getDomainListResult() {
        return domainListResult;
    }

    public String getResult() {
        return result;
    }

    public ServiceItem getServiceItem() {
        return serviceItem;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isRequestSuccess() {
        return isRequestSuccess;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDomainListResult(BaseResult<DomainListResult> domainListResult) {
        this.domainListResult = domainListResult;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        isRequestSuccess = requestSuccess;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setServiceItem(ServiceItem serviceItem) {
        this.serviceItem = serviceItem;
    }

    /**
     * Prints serviceItem under the label item and leaves domainListResult out.
     */
    @Override
    public String toString() {
        return "OptServiceItem{" +
                "result='" + result + '\'' +
                ", item=" + serviceItem +
                ", isCheck=" + isCheck +
                ", isRequestSuccess=" + isRequestSuccess +
                '}';
    }
}
