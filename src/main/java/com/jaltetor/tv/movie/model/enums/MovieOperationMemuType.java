/*
 * Pairs each operation menu entry with an English code and a Chinese label, and parses codes back
 * to entries.
 */
package com.jaltetor.tv.movie.model.enums;

import java.util.Objects;

public enum MovieOperationMemuType {
    Playlist("Playlist", "播放列表"),
    Speed("Speed", "多倍速"),
    More("More", "更多");
    private final String value;
    private final String description;

    MovieOperationMemuType(String value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Uses Objects.equals, so the match is exact and case-sensitive: "speed" finds nothing and
     * returns Playlist, as does null, since no code is null.
     */
    public static MovieOperationMemuType valueOfValue(String value) {
        for (MovieOperationMemuType myEnum : MovieOperationMemuType.values()) {
            if (Objects.equals(myEnum.getValue(), value)) {
                return myEnum;
            }
        }
        return Playlist;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
