package com.lorbetro.tv.yiqikantv.bean.enums;

/**
 * Loading view states; Empty is used when loading worked but there is nothing to show.
 */
public enum BaseLoadingViewAllType {

    // "全局 Loading"
    Loading,
    // "全局 Error 错误提示"
    Error,
    // "成功"
    Success,
    // "内容为空"
    Empty
}
