/*
 * Generic response envelope holding a server timestamp, a numeric result code, a message and a
 * typed payload. Callers fill it through setters, and createTipsResult builds a ready-made failure
 * that carries only a message.
 */
package com.lorbetro.tv.yiqikantv.bean.base;

import com.lorbetro.tv.yiqikantv.bean.enums.ResponseCode;

import app.config.ServerClock;

public class BaseResult<T> {

    private long currentTime;
    private int resultCode;
    private String resultMsg;
    private T data;

    /**
     * Builds a raw, data-less result whose code is ResponseCode.BusinessException (10200) and
     * whose message is the given tips, so a receiver checking the code sees a business failure
     * rather than Success (200); data stays null.
     */
    public static BaseResult createTipsResult(String tips) {
        BaseResult result = new BaseResult();
        result.setResultCode(ResponseCode.BusinessException.getValue());
        result.setResultMsg(tips);
        // seconds since epoch, taken from the synchronized clock
        result.setCurrentTime((int) (ServerClock.getInstance().getCurrentTimeMillis() / 1000));
        return result;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public T getData() {
        return data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    @Override
    public String toString() {
        return "BaseResult{" +
                "currentTime=" + currentTime +
                ", resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", data=" + data +
                '}';
    }
}
