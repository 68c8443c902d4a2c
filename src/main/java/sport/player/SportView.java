/*
 * Lists the calls the presenter makes to the sport match page, grouped by the match and its
 * collection state, the type, group and line lists, the player, ads, the guess list and
 * navigation. The presenter drives the page only through these calls and the player queries, so
 * the interface is the whole surface between the two.
 */
package sport.player;

import android.os.Bundle;

import app.base.BaseView;

import com.jaltetor.tv.movie.model.SportDetail;
import com.jaltetor.tv.movie.model.SportSelectionGroupItem;
import com.jaltetor.tv.movie.model.SportSelectionItem;
import com.jaltetor.tv.movie.model.SportSelectionTypeItem;
import com.jaltetor.tv.movie.model.enums.MovieOperationSpeedType;
import com.jaltetor.tv.movie.model.enums.MoviePlayerPlayErrorType;
import com.jaltetor.tv.movie.model.enums.PlayerDecodeType;
import com.jaltetor.tv.movie.model.enums.PlayerManagerType;
import com.jaltetor.tv.movie.model.result.MovieBaseAdItem;
import com.jaltetor.tv.movie.model.result.MovieDetailIntroductionAdResult;
import com.lorbetro.tv.yiqikantv.mode.enums.AspectRatioType;
import com.lorbetro.tv.yiqikantv.mode.result.GuessWhatYouLike;

import java.util.List;
import java.util.Map;

/**
 * View of the sport match detail page (Sport2DetailActivity), driven by SportPresenter.
 */
public interface SportView extends BaseView<SportPresenter> {

    /**
     * The argument is a resource id, and the page returns the matching text to the presenter.
     */
    String getTitleAt(int resId);

    // Match

    void showMatchDetail(SportDetail sportDetail);

    /**
     * Takes the same SportDetail type as showMatchDetail.
     */
    void showMatchData(SportDetail sportDetail);

    void setCollected(boolean collected);

    void updateTitle(String title);

    // Selection lists

    void showSelectionTypes(List<SportSelectionTypeItem> items);

    void showSelectionGroups(List<SportSelectionGroupItem> groups);

    void showSelectionItems(List<SportSelectionItem> items);

    /**
     * setSelectedType, setSelectedGroup and setSelectedSelection each take one index, while the
     * refresh calls below take the index of a single row to redraw in place.
     */
    void setSelectedType(int typeIndex);

    void setSelectedGroup(int index);

    void setSelectedSelection(int selectionIndex);

    void refreshTypeItem(int index);

    void refreshGroupItem(int index);

    void refreshSelectionItem(int index);

    // Player

    void playVideo(String url, long progress, Map<String, String> header, String title, boolean hasAd);

    void loadWebPage(String url);

    void startPlay(String title);

    void resetPlayer();

    void pausePlayer();

    void releasePlayer();

    void clearUrls();

    void showLoading();

    void hideLoading();

    /**
     * These two queries let the presenter read the player's state through the page.
     */
    boolean isPlayerReady();

    boolean isErrorOrCompleted();

    void showErrorType(MoviePlayerPlayErrorType type);

    void showPlayError();

    /**
     * Each apply call takes one enum value, so a choice made in the player menus reaches the page
     * as a typed value and not as a menu index.
     */
    void applySpeedType(MovieOperationSpeedType type);

    void applyDecodeType(PlayerDecodeType decodeType);

    void applyPlayerType(PlayerManagerType playerType);

    void applyAspectRatio(AspectRatioType aspectRatioType);

    // Ads

    void setAdVisible(boolean visible);

    /**
     * The countdown is given in seconds.
     */
    void showAdCountdown(int seconds);

    void showAd(MovieBaseAdItem adItem);

    /** A mid-roll ad ended: the video goes on. */
    void showAdFinished();

    /**
     * The intro ad is given as a whole result object, while showAd takes a single ad item.
     */
    void showIntroAd(MovieDetailIntroductionAdResult ad);

    // Guess-you-like list

    void showGuessList(List<GuessWhatYouLike> items);

    /** Rebinds the part of guess item index that the bundle names. */
    void openPage(int index, Bundle bundle);

    // Navigation

    void openMovieDetail(String movieId);

    /**
     * openWebPage and openWebView both take only a url.
     */
    void openWebPage(String url);

    void openWebView(String url);

    void openLogin();

    void refreshLoginName(boolean loggedIn);

    void finishPage();
}
