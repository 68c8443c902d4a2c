/*
 * Declares what a movie player presenter can ask of its screen. It can show and hide controls,
 * menus and panels, and fill them with selection groups, types, items and recommendations. It can
 * start a video from an address with a start position and an option map, and show ads, scores,
 * subtitles, tips and play errors. BaseView adds progress, toast and error display, plus
 * attachPresenter, which hands the view its MoviePlayerPresenter. Each method is a single screen
 * update, and the interface fixes no order of calls.
 */
package app.movie.player;

import android.os.Bundle;

import com.lorbetro.tv.yiqikantv.mode.enums.AspectRatioType;
import com.lorbetro.tv.yiqikantv.mode.result.GuessWhatYouLike;
import com.jaltetor.tv.movie.model.MovieSelectionGroupItem;
import com.jaltetor.tv.movie.model.MovieSelectionItem;
import com.jaltetor.tv.movie.model.MovieSelectionTypeItem;
import com.jaltetor.tv.movie.model.SportDetail;
import com.jaltetor.tv.movie.model.enums.MovieOperationSpeedType;
import com.jaltetor.tv.movie.model.enums.MoviePlayerPlayErrorType;
import com.jaltetor.tv.movie.model.enums.PlayerDecodeType;
import com.jaltetor.tv.movie.model.enums.PlayerManagerType;
import com.jaltetor.tv.movie.model.result.MovieBaseAdItem;
import com.jaltetor.tv.movie.model.result.MovieDetailIntroductionAdResult;

import java.util.List;
import java.util.Map;

import app.base.BaseView;

/**
 * The BaseView type argument is the presenter, so attachPresenter receives a MoviePlayerPresenter.
 */
public interface MoviePlayerView extends BaseView<MoviePlayerPresenter> {

    void showTip(String msg);

    void setVolumeLevel(int progress);

    void setSoundVisible(boolean visible);

    void setPlaybackSpeed(MovieOperationSpeedType speedItem);

    void showTitle(String name);

    void setPlayerManager(PlayerManagerType playerManagerType);

    void setLockState(boolean isLocked);

    void showSelectionGroups(List<MovieSelectionGroupItem> groupList);

    void showPlayerMenu();


    void showIntroductionAd(MovieDetailIntroductionAdResult detailAdResult);

    void hideControls();

    void showSportDetail(SportDetail detail);

    /**
     * Unlike the other methods here, this one returns a value: text made from a duration passed as
     * an int.
     */
    String formatDuration(int totalDuration);

    /**
     * Receives everything needed to start a video in one call: the address, a start progress as a
     * long, player options keyed by string, and a title.
     */
    void playVideo(String playUrl, long totalPlaybackProgress, Map<String, String> mVideoOptionMap, String title);

    void showPlayerReady();

    void matchLine(int size);

    void showSportScore(SportDetail sportDetail);

    void setSelectedIndex(int mCurrentSubSelectionIndex);

    void setDecodeType(PlayerDecodeType playerDecodeType);

    void navigate(int actionID, Bundle data);

    void setAspectRatio(AspectRatioType aspectRatioType);

    void showControls();

    void resetPlayer();

    void showAd(MovieBaseAdItem item);

    void showSubtitle(String subtitleText);

    void setPlaybackProgress(int progress);

    void setBrightnessLevel(int progress);

    void showSelectionItems(List<MovieSelectionItem> itemList);

    void showSpeedPanel();

    void showMoreMenu();

    void showSelectionTypes(List<MovieSelectionTypeItem> typeList);

    void setTotalDuration(int formatTotalDuration);

    void showRecommendations(List<GuessWhatYouLike> recommendations);

    void showSourceName(String name);

    void showPlayerControls(boolean visible);

    void setSelectedGroup(int position);

    void hidePlayerMenu();

    void showPlayError(MoviePlayerPlayErrorType errorMessage);

    /** Selects the group at position in the group list. */
    void selectGroupPosition(int position);

    /** Shows the player's address-loading state again. */
    void resetPlayerView();
}
