/*
 * Groups a list of MoviePlayingAdChildItem entries with int figures for average duration, repeat
 * count, ad interval, total duration and total duration in seconds. Nothing here derives one
 * figure from another; each is set and read on its own, so the code that fills this object must
 * keep the totals and the average consistent with the list. No field carries @SerializedName.
 */
package com.jaltetor.tv.movie.model.result;

import java.util.List;

public class MoviePlayingAdItem {
    /**
     * Stays null, not an empty list, until setAdChildItems is called.
     */
    private List<MoviePlayingAdChildItem> adChildItems;
    private int averageDuration;
    private int repeatCount;
    private int showAdInterval;
    private int totalDuration;
    private int totalDurationSecond;

    public List<MoviePlayingAdChildItem> getAdChildItems() {
        return adChildItems;
    }

    public int getAverageDuration() {
        return averageDuration;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public int getShowAdInterval() {
        return showAdInterval;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public int getTotalDurationSecond() {
        return totalDurationSecond;
    }

    public void setAdChildItems(List<MoviePlayingAdChildItem> adChildItems) {
        this.adChildItems = adChildItems;
    }

    public void setAverageDuration(int averageDuration) {
        this.averageDuration = averageDuration;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setShowAdInterval(int showAdInterval) {
        this.showAdInterval = showAdInterval;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setTotalDurationSecond(int totalDurationSecond) {
        this.totalDurationSecond = totalDurationSecond;
    }
}
