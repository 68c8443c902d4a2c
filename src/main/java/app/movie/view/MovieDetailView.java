/*
 * Display contract for the movie detail and playback screen, with MoviePlayerView as its BaseView
 * type argument. Besides plain setters for ads, titles, episode lists, favorite state, loading,
 * progress, buffer, volume and player settings, only getTitleAt and isFullScreen return a value to
 * the caller.
 */
package app.movie.view;

import android.os.Bundle;

import com.lorbetro.tv.yiqikantv.mode.db.Movie;
import com.lorbetro.tv.yiqikantv.mode.enums.AspectRatioType;
import com.lorbetro.tv.yiqikantv.mode.result.GuessWhatYouLike;
import com.jaltetor.tv.movie.model.MovieSelectionGroupItem;
import com.jaltetor.tv.movie.model.MovieSelectionItem;
import com.jaltetor.tv.movie.model.MovieSelectionTypeItem;
import com.jaltetor.tv.movie.model.enums.MovieOperationSpeedType;
import com.jaltetor.tv.movie.model.enums.MoviePlayerPlayErrorType;
import com.jaltetor.tv.movie.model.enums.PlayerDecodeType;
import com.jaltetor.tv.movie.model.enums.PlayerManagerType;
import com.jaltetor.tv.movie.model.result.MovieBaseAdItem;
import com.jaltetor.tv.movie.model.result.MovieDetailIntroductionAdResult;

import java.util.List;
import java.util.Map;

import app.base.BaseView;

public interface MovieDetailView extends BaseView<MoviePlayerView> {

    void setEpisodeIndex(int index);


    String getTitleAt(int position);


    void showAd(MovieBaseAdItem ad);

    void setAdVisible(boolean visible);

    void showIntroAd(MovieDetailIntroductionAdResult result);

    void clearAds();

    void showEmptyState();

    void showTitle(String title);

    void refreshPage();

    void showMessage(String message);


    void openPage(int pageType, Bundle extras);


    void hideDetail();

    void showSource(String source);


    void setFavorite(boolean favorite);


    void notifyDataChanged();


    void showDescription(String description);


    boolean isFullScreen();



    void setLoadingVisible(boolean isLoading);

    void setCurrentPosition(int position);

    void refreshRecommendations();


    void showSelectionGroups(List<MovieSelectionGroupItem> groups);


    /**
     * Player settings arrive here as enum values, whereas MoviePlayerView takes integer indexes
     * for the decode type and aspect ratio and an int for the player type.
     */
    void applyDecodeType(PlayerDecodeType decodeType);

    void applyPlayerType(PlayerManagerType playerType);

    void showEpisodeCount(int count);

    void showMovieInfo(Movie movie);

    void applyAspectRatio(AspectRatioType ratioType);

    void showEpisodes(List<MovieSelectionItem> selectionItems);

    void showSelectionTypes(List<MovieSelectionTypeItem> selectionTypeItems);

    /**
     * Progress is passed as an int count of whole seconds.
     */
    void showProgressAt(int progressSeconds);

    void setBufferedPercent(int percent);

    void setVolumeLevel(int level);

    void showPlayer();

    void applySpeedType(MovieOperationSpeedType speedType);

    void showRetryCount(int retryCount);

    void hideControls();

    /**
     * Receives the play URL in one call, together with its request headers, the sid and the
     * starting progress in seconds as a long.
     */
    void reportPlayUrl(String sid, long progressSeconds, Map<String, String> headers, String url);

    void showGuessList(List<GuessWhatYouLike> guessWhatYouLikeList);

    void showPlayErrorType(MoviePlayerPlayErrorType errorType);

    void showNextMovie(Movie nextMovie);


    void showEpisodeTitle(String title);

    void resetView();
}
