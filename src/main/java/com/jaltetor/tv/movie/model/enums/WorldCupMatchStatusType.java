/*
 * Models World Cup match status in two layers: statuses parsed from strings, and local
 * playing-side statuses such as Playing and Playback. Strings are parsed by code or Chinese label,
 * defaulting to NotStarted; overStatusType then lifts a parsed status to its playing-side form,
 * while isHasScore and isOngoing test a status for a score or a live state.
 */
package com.jaltetor.tv.movie.model.enums;

import app.util.StringUtils;

public enum WorldCupMatchStatusType {
    Ongoing("ongoing", "进行中"),
    Playing("Playing", "播放中"),//本地字段
    PlayingButNotStart("PlayingButNotStart", "播放中"),//未开始的，也可以播放
    PlayingButDelay("PlayingButDelay", "播放中"),//延期的，也可以播放
    NotStarted("NotStarted", "未开始"),
    End("End", "结束,已结束"),
    Delay("Delay", "延迟,比赛延期"),
    Playback("Playback", "回放"),
    UnKnow("UnKnow", "待定");

    private final String value;
    private final String description;

    private WorldCupMatchStatusType(String value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Parses first, then lifts Ongoing to Playing, End to Playback, NotStarted to
     * PlayingButNotStart and Delay to PlayingButDelay, passing other statuses through; an
     * unparseable string becomes NotStarted and so ends as PlayingButNotStart.
     */
    public static WorldCupMatchStatusType overStatusType(String value) {
        WorldCupMatchStatusType myEnum = valueOfValueOrDescription(value);
        switch (myEnum) {
            case Ongoing:
                return Playing;
            case End:
                return Playback;
            case NotStarted:
                return PlayingButNotStart;
            case Delay:
                return PlayingButDelay;
        }
        return myEnum;
    }

    /**
     * Playing, PlayingButNotStart and PlayingButDelay share the label 播放中, and among those three
     * Playing always wins a label match because it is declared first.
     */
    public static WorldCupMatchStatusType valueOfValueOrDescription(String value) {
        for (WorldCupMatchStatusType myEnum : WorldCupMatchStatusType.values()) {
            if (StringUtils.equalsStringNullSafe(myEnum.getValue(), value)
                    || StringUtils.equalsNullSafe(myEnum.getDescription(), value)
                    || StringUtils.containsNullSafe(myEnum.getDescription(), value)) {
                return myEnum;
            }
        }
        return NotStarted;
    }

    /**
     * Null and the not-started, delayed or unknown statuses return false; only Ongoing, Playing,
     * End and Playback report a score.
     */
    public static boolean isHasScore(WorldCupMatchStatusType worldCupMatchStatusType) {
        if (worldCupMatchStatusType == null) {
            return false;
        }
        switch (worldCupMatchStatusType) {
            case Ongoing:
            case Playing:
            case End:
            case Playback:
                return true;
        }
        return false;
    }

    //是否直播中
    public static boolean isOngoing(String status) {
        // Ongoing and the three Playing variants count as live, so "NotStarted" gives false but
        // "PlayingButNotStart" gives true; unparseable input becomes NotStarted and gives false.
        WorldCupMatchStatusType myEnum = valueOfValueOrDescription(status);
        switch (myEnum) {
            case Ongoing:
            case Playing:
            case PlayingButNotStart:
            case PlayingButDelay:
                return true;
        }
        return false;
    }

    public String getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }
}
