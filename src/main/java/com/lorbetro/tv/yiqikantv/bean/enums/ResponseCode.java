/*
 * Numeric result codes exchanged in responses and mapped between int and constant;
 * BaseResult.createTipsResult uses BusinessException's value.
 */
package com.lorbetro.tv.yiqikantv.bean.enums;

import java.util.Objects;

/**
 * 返回数据code码定义
 */
public enum ResponseCode {

    // "请求成功"
    Success(200),
    // "无效或者过期的token"
    TokenError(20000),
    // " <业务异常> 大分类"
    BusinessException(10200),
    // " <参数异常> 大分类"
    ParameterException(10100),
    // "没有登录"
    WebSocketNotLogin(20010),
    // "消息被对方加入黑名单，发送失败"
    MessageInOtherBlackList(10211),
    // "群组被限制,无法发送消息"
    GroupIsDisableError(10252),
    // "不是好友，无法发送信息"
    MessageNotFriend(10210),
    // "您发送消息太频繁,请稍后重试"
    MessageSendingTooOften(10280),
    // "账号已锁定"
    UserLocked(20001),
    // "账号已在另外设备登录"
    UserLoginOther(20002),
    // "您已被群主拉入黑名单，无法发送消息"
    GroupMemberIsBanned(10253),
    // "需要图中验证码"
    GraphicVerificationCode(10301),
    // "需要显示错误提示"
    ShowRedTips(102001),
    /**
     * Null has code 0 and is what valueOfValue returns for any unlisted code, so callers can test
     * for it instead of for a null reference.
     */
    Null(0);

    private int value;

    ResponseCode(int value) {
        this.value = value;
    }

    /**
     * Linear scan in declaration order; all codes are distinct, so at most one constant matches;
     * for example, 10200 yields BusinessException and 404 yields Null.
     */
    public static ResponseCode valueOfValue(int targetValue) {
        for (ResponseCode channelType : ResponseCode.values()) {
            if (Objects.equals(channelType.value, targetValue)) {
                return channelType;
            }
        }
        return Null;
    }

    ResponseCode() {
    }

    public int getValue() {
        return value;
    }

}
