package common;

import com.jaltetor.tv.movie.model.SportSelectionItem;
import com.jaltetor.tv.movie.model.result.MoviePlayingAdChildItem;

/**
 * Mid-roll ad of the sport detail page. A sport match's sources carry no mid-roll ad data, so no
 * ad is ever due: checkCanShowAd starts nothing and a new item is played at once.
 */
public class PlayingAdController2 {

    private PlayingAdListener listener;

    private String resourcesType;
    private SportSelectionItem boundItem;

    private MoviePlayingAdChildItem currentAdChildItem = null;

    private boolean playingAd = false;

    public void setListener(PlayingAdListener listener) {
        this.listener = listener;
    }

    /**
     * Remembers the source type and the item now playing, against which ads are checked.
     */
    public void bindResource(String resourcesType, SportSelectionItem item) {
        this.resourcesType = resourcesType;
        this.boundItem = item;
    }

    /**
     * Called with the time watched so far; starts an ad when one is due for the bound source.
     * None is ever due without ad data.
     */
    public void checkCanShowAd(String resourcesType, long watchedDuration) {
    }

    /**
     * Plays item after the running ad; with none running it is played at once.
     */
    public void startAd(SportSelectionItem item) {
        finish(item);
    }

    public boolean isPlayingAd() {
        return playingAd;
    }

    public MoviePlayingAdChildItem getCurrentAdChildItem() {
        return currentAdChildItem;
    }

    /**
     * Drops the running ad without playing anything after it.
     */
    public void resetAd() {
        playingAd = false;
        currentAdChildItem = null;
    }

    /**
     * Shows the running ad again after the page comes back.
     */
    public void replayIfPlaying() {
        if (playingAd && listener != null) {
            listener.onAdVisibilityChanged(true);
        }
    }

    public void pause() {
    }

    /**
     * Stops a running ad and hides it.
     */
    public void cancel() {
        if (playingAd) {
            finish(boundItem);
        }
    }

    public void release() {
        resetAd();
        listener = null;
    }

    private void finish(SportSelectionItem item) {
        playingAd = false;
        currentAdChildItem = null;
        if (listener != null) {
            listener.onAdVisibilityChanged(false);
            listener.onAdFinished(item);
        }
    }

    public interface PlayingAdListener {

        void onAdVisibilityChanged(boolean isVisible);

        void onCountdown(int second);

        void onAdStarted();

        void onAdFinished(SportSelectionItem item);

        void onAdChild(MoviePlayingAdChildItem item);
    }
}
