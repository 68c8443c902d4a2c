package com.lorbetro.tv.yiqikantv.mode.result;

/**
 * One title of movie/getGuessWhatYouLike; isSelect and isFocus are view state only.
 */
public class GuessWhatYouLike extends BaseMovieItemResult {

    private String movieId;
    private String name;
    private String pic;
    private boolean isSelect;
    private boolean isFocus;

    public String getMovieId() {
        return movieId;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean focus) {
        this.isFocus = focus;
    }
}
