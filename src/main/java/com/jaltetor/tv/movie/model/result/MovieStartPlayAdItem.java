/*
 * Groups a list of MovieStartPlayAdChildItem entries with three int duration figures, each set and
 * read on its own. It has the same shape as MoviePlayingAdItem without the repeat count and the ad
 * interval.
 */
package com.jaltetor.tv.movie.model.result;

import java.util.List;

public class MovieStartPlayAdItem {
    private List<MovieStartPlayAdChildItem> adChildItems;
    private int averageDuration;
    /**
     * totalDuration and totalDurationSecond are separate fields that no code here converts
     * between, so whoever fills them must keep them in step.
     */
    private int totalDuration;
    private int totalDurationSecond;

    public List<MovieStartPlayAdChildItem> getAdChildItems() {
        return adChildItems;
    }

    public int getAverageDuration() {
        return averageDuration;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public int getTotalDurationSecond() {
        return totalDurationSecond;
    }

    public void setAdChildItems(List<MovieStartPlayAdChildItem> adChildItems) {
        this.adChildItems = adChildItems;
    }

    public void setAverageDuration(int averageDuration) {
        this.averageDuration = averageDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setTotalDurationSecond(int totalDurationSecond) {
        this.totalDurationSecond = totalDurationSecond;
    }
}
