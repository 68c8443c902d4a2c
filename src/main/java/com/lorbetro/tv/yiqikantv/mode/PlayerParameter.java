package com.lorbetro.tv.yiqikantv.mode;

import java.util.Map;

/**
 * One entry of the config's appPlayerParameter list: the HTTP headers the player sends for a
 * resource type.
 */
public class PlayerParameter {

    private String type;
    private Map<String, String> headers;

    public String getType() {
        return type;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
