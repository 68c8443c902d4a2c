package sport.player;

import com.jaltetor.tv.movie.model.SportSelectionGroupItem;
import com.jaltetor.tv.movie.model.SportSelectionItem;
import com.lorbetro.tv.yiqikantv.mode.db.MoviePlaybackProgress;

import java.util.List;

import callback.SportMenuProvider;

/**
 * Presenter of the sport match detail page (Sport2DetailActivity, implemented by
 * SportPlayPresenter): the match, its source types, groups and lines, playback, ads, collection
 * and the guess list. It also feeds the player's operation menu.
 */
public interface SportPresenter extends SportMenuProvider {

    // Page lifecycle

    void init(String movieId, boolean enforcedSportType);

    void onResumeActivity();

    void resumePlayback();

    void onActivityStop();

    void onActivityDestroy();

    void releaseResources();

    /** Back from the login screen with a result. */
    void onReturnFromResult();

    void onAttach();

    void onDetach();

    void onUnsubscribe();

    void onBeforeDestroy();

    void onDestroy();

    // Player events

    void onPlayErrorClick();

    void onPlayComplete();

    /** A row of the player's "more" menu was chosen. */
    void onIndexSelected(int index);

    /** A row of the player's speed menu was chosen. */
    void onVolumeChanged(int index);

    /** A line of the player's sport menu was chosen: its group and its index in the group. */
    void onSizeChanged(int groupIndex, int itemIndex);

    void onProgressUpdate(long progress, long bufferProgress, long current, long duration, long watchedDuration, long playPosition, long playUpdateTime);

    void onProgressChanged(long progress, long bufferProgress, long current, long duration, long watchedDuration, long playPosition, long playUpdateTime);

    void onSpeedClick(int which);

    void onMoreItemClick(int which);

    void selectGroupAndItem(int groupIndex, int itemIndex);

    void reloadCurrentItem();

    void playNext();

    void refresh();

    void updateTitleHint();

    // Page buttons

    void onVideoClick();

    void onDetailClick();

    void onCollectClick();

    void onAdClick();

    void onIntroAdClick();

    boolean hasCollection();

    boolean isPlayingAd();

    boolean isLineAddress();

    void releaseAds();

    void refreshAdVisibility();

    void onShow();

    // Selection lists

    void selectType(int typeIndex, boolean focus, MoviePlaybackProgress progress);

    void selectGroup(int index, boolean focus, MoviePlaybackProgress progress);

    void selectItem(int index, boolean playItem, boolean focus);

    void setSelectionTypeFocus(boolean focus);

    void setTypeFocus(boolean focus);

    void setGroupFocus(boolean focus);

    void setSelectionFocus(boolean focus);

    List<SportSelectionGroupItem> getGroupList();

    SportSelectionItem getPlayingItem();

    // Guess-you-like list

    void onGuessItemClick(int position);

    void onGuessItemSelected(int position);

    void onGuessItemPreSelect(int position);

    void openGuessMovie(int position);

    void onGuessFocus(int position);

    void onGuessUnfocus(int position);
}
