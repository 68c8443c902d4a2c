/*
 * Lists the concrete feedback reasons, each tied to one FeedbackCategoryType parent, a string key
 * and a description text. valueOfValue turns a stored key back into a reason, and getParent gives
 * its category, so choosing a reason also fixes its category. Entries are grouped by parent, and
 * values() and valueOfValue walk them in declaration order.
 */
package com.lorbetro.tv.yiqikantv.mode.enums;

import app.util.StringUtils;

public enum FeedbackType {


    /**
     * Seven reasons under ViewingProblem, the parent of the fallback ErrorSources.
     */
    ErrorSources(FeedbackCategoryType.ViewingProblem, "ErrorSources", "片源错误"),
    PlaybackFreeze(FeedbackCategoryType.ViewingProblem, "PlaybackFreeze", "播放卡顿"),
    AudioAndVideoAreOutOfSync(FeedbackCategoryType.ViewingProblem, "AudioAndVideoAreOutOfSync", "音画不同步"),
    SoundButNoPicture(FeedbackCategoryType.ViewingProblem, "SoundButNoPicture", "有声音没画面"),
    ThereArePicturesButNoSound(FeedbackCategoryType.ViewingProblem, "ThereArePicturesButNoSound", "有画面没声音"),
    BlackScreenDuringPlayback(FeedbackCategoryType.ViewingProblem, "BlackScreenDuringPlayback", "播放时黑屏"),
    UnableToPlayDisplayBuffering(FeedbackCategoryType.ViewingProblem, "UnableToPlayDisplayBuffering", "无法播放显示正在缓冲"),


    /**
     * Three reasons under AccountProblem.
     */
    ChangeYourPhoneNumber(FeedbackCategoryType.AccountProblem, "ChangeYourPhoneNumber", "更换手机号"),
    UnableToReceiveVerificationCode(FeedbackCategoryType.AccountProblem, "UnableToReceiveVerificationCode", "无法收验证码"),
    TheCancellationOfAccount(FeedbackCategoryType.AccountProblem, "TheCancellationOfAccount", "注销账号"),


    /**
     * Three reasons under ActivityProblem.
     */
    ParticipationQualification(FeedbackCategoryType.ActivityProblem, "ParticipationQualification", "参加资格"),
    NoReward(FeedbackCategoryType.ActivityProblem, "NoReward", "未获得奖励"),
    RedemptionProblem(FeedbackCategoryType.ActivityProblem, "RedemptionProblem", "兑换问题"),

    /**
     * Two reasons under TopUpProblem.
     */
    RechargeFailed(FeedbackCategoryType.TopUpProblem, "RechargeFailed", "充值失败"),
    RefundProblem(FeedbackCategoryType.TopUpProblem, "RefundProblem", "退费问题"),

    /**
     * Shares its key and its name with the FeedbackCategoryType constant UrgeMore and is the only
     * child of that category.
     */
    UrgeMore(FeedbackCategoryType.UrgeMore, "UrgeMore", "催更");

    private final String value;
    private final String description;
    private final FeedbackCategoryType parent;

    FeedbackType(FeedbackCategoryType parent, String value, String description) {
        this.parent = parent;
        this.value = value;
        this.description = description;
    }

    /**
     * Matches keys through StringUtils.equalsStringNullSafe. An unmatched key such as "Other"
     * yields ErrorSources, whose parent is ViewingProblem, so the fallback also decides the
     * category that getParent reports.
     */
    public static FeedbackType valueOfValue(String v) {
        for (FeedbackType item : values()) {
            if (StringUtils.equalsStringNullSafe(item.value, v))
                return item;
        }
        return ErrorSources;
    }

    public String getDescription() {
        return description;
    }

    public FeedbackCategoryType getParent() {
        return parent;
    }

    public String getValue() {
        return value;
    }
}
