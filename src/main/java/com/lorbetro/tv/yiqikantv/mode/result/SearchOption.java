/*
 * Groups a filter option's value, taken from a MovieFilterOptionType, with a name and a list of
 * SearchOptionChild choices; it is not parceled.
 */
package com.lorbetro.tv.yiqikantv.mode.result;

import com.jaltetor.tv.movie.model.enums.MovieFilterOptionType;

import java.util.List;

public class SearchOption {

    private String name;
    private String value;

    private List<SearchOptionChild> options;

    /**
     * Takes only the value from the enum; name and options stay null until their setters run, and
     * a null argument throws NullPointerException.
     */
    public SearchOption(MovieFilterOptionType filterOptionType) {
        this.value = filterOptionType.getValue();
    }

    public String getName() {
        return name;
    }

    public List<SearchOptionChild> getOptions() {
        return options;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptions(List<SearchOptionChild> options) {
        this.options = options;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
