/*
 * Declares the operations a movie player screen asks of its presenter. These cover playback
 * control, including start, pause, stop, next, previous, retry and reload. They also cover
 * episode, line and group selection, volume, mute and lock, favorite toggling, saving and loading
 * playback progress, and statistics reporting. Other methods supply the lists that fill the menu,
 * selection, speed and more panels. It carries no state of its own, and the view receives it
 * through attachPresenter.
 */
package app.movie.player;

import com.lorbetro.tv.yiqikantv.mode.db.MoviePlaybackProgress;
import com.jaltetor.tv.movie.model.MovieOperationMenuItem;
import com.jaltetor.tv.movie.model.MovieOperationMoreItem;
import com.jaltetor.tv.movie.model.MovieOperationSpeedItem;
import com.jaltetor.tv.movie.model.MovieSelectionGroupItem;
import com.jaltetor.tv.movie.model.MovieSelectionItem;

import java.util.List;

import app.base.BasePresenter;

/**
 * Extends the raw BasePresenter, so the player receives onStop, onDestroy and onResume from its
 * view.
 */
public interface MoviePlayerPresenter extends BasePresenter {
    void setLocked(boolean isLocked);

    void stopPlayback();

    MovieSelectionItem getCurrentSelection();

    void updateTimeline(int currentPosition, int totalDuration);

    void playNext();

    void playUrl(String url);

    void setMuted(boolean isMuted);

    void toggleFavorite();

    void exitPlayer();

    /**
     * Takes the same three arguments as loadProgress, so one progress record and position can be
     * passed to both.
     */
    void saveProgress(int mPosition, boolean mCurrentSelectionIsSport, MoviePlaybackProgress mCurrentPlaybackProgress);

    void refreshMovieInfo();



    void pausePlayback();

    void applyPlaybackOptions(int sceneMode, boolean keepLastPlayerDecoder, boolean disableOptionCacheEffect);

    void startPlayback();

    boolean isLive();

    void reloadPlayer();

    boolean isPlayerReady();

    void setVolume(int targetVolume);

    void switchEpisode(int episodeIndex);

    /**
     * Receives seven long counters in one call, so the caller gathers all of them before
     * reporting.
     */
    void reportPlaybackStats(long playingTimeMills, long bufferingTimeMills, long maxBufferSize, long totalBufferSize, long maxLoadTimeMills, long totalLoadTimeMills, long renderCount);

    void playPrevious();

    void setAutoPlay(boolean autoPlay);

    void loadProgress(int mPosition, boolean mCurrentSelectionIsSport, MoviePlaybackProgress mCurrentPlaybackProgress);

    void selectItem(int groupIndex);

    List<MovieOperationMenuItem> getOperationMenuItems();

    List<MovieSelectionGroupItem> getSelectionGroups();

    void switchLine(int groupIndex);

    List<MovieOperationSpeedItem> getSpeedItems();

    List<MovieOperationMoreItem> getMoreItems();

    void selectGroup(int groupIndex);

    boolean isPlaying();

    void retryPlay();

    void release();

    boolean isFullScreen();

    /** True while a play address is being resolved. */
    boolean isPreparing();

    /** Collects or uncollects the match. */
    void stopPlayback2();
}
