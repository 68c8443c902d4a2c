/*
 * Maps the play location to the same Inside and Outside codes SportPlayType uses, here as
 * constants Local and Web with Chinese labels.
 */
package com.jaltetor.tv.movie.model.enums;

import app.util.StringUtils;

public enum WorldCupPlayType {
    Local("Inside", "站内"),
    Web("Outside", "站外");
    private final String value;
    private final String description;

    WorldCupPlayType(String value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Accepts a code or a label, so "Outside" and "站外" both return Web; anything else, in declared
     * order, returns Local.
     */
    public static WorldCupPlayType valueOfValueOrDescription(String value) {
        for (WorldCupPlayType myEnum : WorldCupPlayType.values()) {
            if (StringUtils.equalsStringNullSafe(myEnum.getValue(), value)
                    || StringUtils.equalsStringNullSafe(myEnum.getDescription(), value))
                return myEnum;
        }
        return Local;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
