/*
 * Feedback problem categories whose string values equal their constant names, so each constant
 * round-trips through getValue and valueOfValue.
 */
package com.lorbetro.tv.yiqikantv.bean.enums;

import java.util.Objects;

public enum ProblemType {

    // "视频源错误"
    ErrorSources("ErrorSources"),
    // "播放卡顿"
    PlaybackFreeze("PlaybackFreeze"),
    // "音画不同步"
    AudioAndVideoAreOutOfSync("AudioAndVideoAreOutOfSync"),
    // "功能建议"
    FeatureSuggestion("FeatureSuggestion"),
    // "其他"
    Other("Other");

    private final String value;

    ProblemType(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive through Objects.equals; null, an unknown string or a
     * differently cased one such as "other" resolves to Other, so the lookup never returns null.
     */
    public static ProblemType valueOfValue(String targetValue) {
        for (ProblemType channelType : ProblemType.values()) {
            if (Objects.equals(channelType.value, targetValue)) {
                return channelType;
            }
        }
        return Other;
    }

    public String getValue() {
        return value;
    }
}
