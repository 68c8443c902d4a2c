package common;

import com.jaltetor.tv.movie.model.SportSelectionItem;
import com.jaltetor.tv.movie.model.result.MovieStartPlayAdChildItem;

/**
 * Start (pre-roll) ad of the sport detail page. A sport match's sources carry no start-ad data,
 * so startAd hides the ad layer and hands the next item straight on to be played; the listener
 * sees the same calls as with an ad that has ended.
 */
public class StartPlayAdController {

    private StartPlayAdListener listener;

    private MovieStartPlayAdChildItem currentAdChildItem = null;

    private boolean playingAd = false;

    public void setListener(StartPlayAdListener listener) {
        this.listener = listener;
    }

    /**
     * Runs the start ad between lastItem and nextItem, then reports nextItem as ready to play.
     */
    public void startAd(SportSelectionItem lastItem, SportSelectionItem nextItem) {
        cancel();
        if (listener != null) {
            listener.onAdFinished(nextItem);
        }
    }

    /**
     * Stops a running ad and hides it.
     */
    public void cancel() {
        playingAd = false;
        currentAdChildItem = null;
        if (listener != null) {
            listener.onAdVisibilityChanged(false);
        }
    }

    public void release() {
        playingAd = false;
        currentAdChildItem = null;
        listener = null;
    }

    public boolean isPlayingAd() {
        return playingAd;
    }

    public MovieStartPlayAdChildItem getCurrentAdChildItem() {
        return currentAdChildItem;
    }

    public interface StartPlayAdListener {

        void onCountdown(int rest);

        void onAdVisibilityChanged(boolean isShowing);

        void onAdChild(MovieStartPlayAdChildItem item);

        /**
         * The ad is over (or there was none): nextItem can be played.
         */
        void onAdFinished(SportSelectionItem nextItem);
    }
}
