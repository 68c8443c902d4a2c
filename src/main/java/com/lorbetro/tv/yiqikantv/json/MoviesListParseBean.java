/*
 * Holds six ChannelBean recommendation lists, one each for animation, hot, movies, TV, today and
 * variety. Each list is independent: its setter stores the reference, and it stays null until set.
 */
package com.lorbetro.tv.yiqikantv.json;

import java.util.List;

public class MoviesListParseBean {

    /**
     * These field names start with an upper-case letter; if a reflection-based mapper fills this
     * class, renaming a field changes which key it reads, so keep the names as they are.
     */
    private List<ChannelBean> AnimationRecommendation;
    private List<ChannelBean> HotRecommendation;
    private List<ChannelBean> MoviesRecommendation;
    private List<ChannelBean> TVRecommendation;
    private List<ChannelBean> TodayRecommendation;
    private List<ChannelBean> VarietyRecommendation;

    public List<ChannelBean> getAnimationRecommendation() {
        return AnimationRecommendation;
    }

    public List<ChannelBean> getHotRecommendation() {
        return HotRecommendation;
    }

    public List<ChannelBean> getMoviesRecommendation() {
        return MoviesRecommendation;
    }

    /**
     * With two leading capitals, java.beans.Introspector keeps the property name TVRecommendation
     * unchanged, whereas getHotRecommendation yields hotRecommendation.
     */
    public List<ChannelBean> getTVRecommendation() {
        return TVRecommendation;
    }

    public List<ChannelBean> getTodayRecommendation() {
        return TodayRecommendation;
    }

    public List<ChannelBean> getVarietyRecommendation() {
        return VarietyRecommendation;
    }

    public void setAnimationRecommendation(List<ChannelBean> AnimationRecommendation) {
        this.AnimationRecommendation = AnimationRecommendation;
    }

    public void setHotRecommendation(List<ChannelBean> HotRecommendation) {
        this.HotRecommendation = HotRecommendation;
    }

    public void setMoviesRecommendation(List<ChannelBean> MoviesRecommendation) {
        this.MoviesRecommendation = MoviesRecommendation;
    }

    public void setTVRecommendation(List<ChannelBean> TVRecommendation) {
        this.TVRecommendation = TVRecommendation;
    }

    public void setTodayRecommendation(List<ChannelBean> TodayRecommendation) {
        this.TodayRecommendation = TodayRecommendation;
    }

    public void setVarietyRecommendation(List<ChannelBean> VarietyRecommendation) {
        this.VarietyRecommendation = VarietyRecommendation;
    }

    @Override
    public String toString() {
        return "MoviesListParseBean{" +
                "AnimationRecommendation=" + AnimationRecommendation +
                ", HotRecommendation=" + HotRecommendation +
                ", MoviesRecommendation=" + MoviesRecommendation +
                ", TVRecommendation=" + TVRecommendation +
                ", TodayRecommendation=" + TodayRecommendation +
                ", VarietyRecommendation=" + VarietyRecommendation +
                '}';
    }
}
