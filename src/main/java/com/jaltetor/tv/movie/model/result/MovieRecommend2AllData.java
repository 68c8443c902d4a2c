/*
 * Pairs the object found under the JSON key "jsonData" with the list found under "resources", as
 * Gson fills them.
 */
package com.jaltetor.tv.movie.model.result;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MovieRecommend2AllData {
    /**
     * The key "jsonData" differs from the field name recommend2Data, so only this annotation links
     * the two.
     */
    @SerializedName("jsonData")
    private MovieRecommend2Data recommend2Data;
    @SerializedName("resources")
    private List<HomeMovieResultResources> resources;

    public MovieRecommend2Data getRecommend2Data() {
        return recommend2Data;
    }

    public List<HomeMovieResultResources> getResources() {
        return resources;
    }

    public void setRecommend2Data(MovieRecommend2Data recommend2Data) {
        this.recommend2Data = recommend2Data;
    }

    public void setResources(List<HomeMovieResultResources> resources) {
        this.resources = resources;
    }
}
