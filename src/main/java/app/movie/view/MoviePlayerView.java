/*
 * Contract for the playback side of the detail screen, extending BasePresenter. It covers episode
 * navigation, playback settings, progress persistence, statistics, control visibility and the
 * lists that back the operation menu.
 */
package app.movie.view;

import com.lorbetro.tv.yiqikantv.mode.db.MoviePlaybackProgress;
import com.jaltetor.tv.movie.model.MovieOperationMenuItem;
import com.jaltetor.tv.movie.model.MovieOperationMoreItem;
import com.jaltetor.tv.movie.model.MovieOperationSpeedItem;
import com.jaltetor.tv.movie.model.MovieSelectionGroupItem;
import com.jaltetor.tv.movie.model.MovieSelectionItem;

import java.util.List;

import app.base.BasePresenter;

public interface MoviePlayerView extends BasePresenter {

    void showEpisodeAt(int index);


    MovieSelectionItem getCurrentSelection();


    void hideOperationMenu();


    void resetPlayer();

    /**
     * Speed, aspect and decode settings are passed as indexes, while the player setting is passed
     * as an int type.
     */
    void setSpeedIndex(int index);


    /**
     * Takes seven counters in one call: play duration and play time, pause duration and count,
     * loading duration and count, and the seek count.
     */
    void reportPlaybackStats(long playDuration, long playTime, long pauseDuration, long pauseCount, long loadingDuration, long loadingCount, long seekCount);


    void setAspectIndex(int index);


    void showLoading();


    /**
     * saveProgress and restoreProgress take the same three arguments: a position in seconds, a
     * flag for involving the server, and the stored progress record.
     */
    void saveProgress(int progressSeconds, boolean requestServer, MoviePlaybackProgress progress);


    void hideLoading();


    void showPlayError();


    boolean isPlaying();


    void restoreProgress(int progressSeconds, boolean requestServer, MoviePlaybackProgress progress);

    void setPlayerType(int type);

    void showControls();


    void setDecodeType(int index);


    void updateSelection(int groupIndex, int selectionIndex);


    void setFullScreenFocus(boolean requestFocus);


    /**
     * Selects a row by position, and separately controls whether that also dispatches a click and
     * whether it takes focus.
     */
    void selectItem(int position, boolean dispatchClick, boolean requestFocus);


    void setMenuVisible(boolean visible);

    void setLocked(boolean locked);


    List<MovieOperationMenuItem> getMenuItems();


    void showToast(String message, boolean isError);

    List<MovieOperationSpeedItem> getSpeedItems();

    List<MovieOperationMoreItem> getMoreItems();

    void onPlaybackFinished();

    void onPlaybackStart();

    void onPlaybackPause();


    List<MovieSelectionGroupItem> getGroupItems();

    boolean hasNextEpisode();

    void playNextEpisode();

    void playPreviousEpisode();

    /** The page came back with the player not paused: the current episode plays again. */
    void resumePlayback();
}
