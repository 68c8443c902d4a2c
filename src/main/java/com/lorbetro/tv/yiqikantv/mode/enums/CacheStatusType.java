/*
 * Gives each cache state an int code from 0 to 10 and converts a stored code back to its constant,
 * reading any unknown code as Nothing.
 */
package com.lorbetro.tv.yiqikantv.mode.enums;

import java.util.Objects;

public enum CacheStatusType {

    Nothing(0),
    Caching(1),
    Cached(2),
    Stop(3),
    Fail(4),
    Waiting(5),
    Start(6),
    Pause(7),
    Pre(8),
    WaitingPause(9),
    Cancel(10);

    private final int value;

    CacheStatusType(int value) {
        this.value = value;
    }

    /**
     * Checks all eleven constants in turn: 9 returns WaitingPause, while 11 or -1 returns Nothing.
     */
    public static CacheStatusType valueOfValue(int v) {
        for (CacheStatusType item : values()) {
            if (Objects.equals(item.getValue(), v))
                return item;
        }
        return Nothing;
    }

    public int getValue() {
        return value;
    }
}
