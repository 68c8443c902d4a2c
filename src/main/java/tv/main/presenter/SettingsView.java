/*
 * Declares the screen calls a TVMainPresenter uses to drive a TV settings and channel screen.
 * These include filling category, channel and setting-item lists, showing or hiding the settings
 * panel, and pushing player options such as loop, auto play, decoder, player type, speed, aspect
 * ratio, subtitles and font size. They also cover moving the highlighted index in each list and
 * switching between loading, empty and error pages.
 */
package tv.main.presenter;

import androidx.recyclerview.widget.DiffUtil;

import com.lorbetro.tv.yiqikantv.mode.SettingItem;
import com.lorbetro.tv.yiqikantv.mode.SettingOptionItem;
import com.lorbetro.tv.yiqikantv.mode.db.TVCategory;
import com.lorbetro.tv.yiqikantv.mode.db.TVChannel;
import com.lorbetro.tv.yiqikantv.mode.enums.AspectRatioType;
import com.jaltetor.tv.movie.model.enums.PlayerDecodeType;
import com.jaltetor.tv.movie.model.enums.PlayerManagerType;

import java.util.List;

import app.base.BaseView;

/**
 * As a BaseView of UserCenterView, it is handed its counterpart through attachPresenter.
 * PlayerPresenterImpl does the same with PlayerPresenter.
 */
public interface SettingsView extends BaseView<TVMainPresenter> {

    /**
     * showCategoryList and showCategories both take categories; the latter also carries a diff for
     * an incremental update.
     */
    void showCategoryList(List<TVCategory> list);
    void showChannels(List<TVChannel> list);
    void hideSettings();
    void showSettings();

    void resetPlayer();

    void setLoop(boolean loop);

    void setAutoPlay(boolean autoPlay);

    void setDecodeType(PlayerDecodeType decodeType);

    void setPlayerType(PlayerManagerType type);

    void setSpeed(int speed);

    void setAspectRatio(AspectRatioType type);

    void setAdEnabled(boolean enable);

    void setLocked(boolean lock);

    void setMuted(boolean i);

    public void setSubtitleEnabled(boolean enable);



    /**
     * 设置字幕设置项内容
     */
    void setSubtitle(String text);

    /**
     * 显示设置项选项内容
     */
    void setOptions(List<SettingOptionItem> settingOptionItems);

    /**
     * setSelection and the set*Index calls take positions into the lists the view was last given.
     */
    void setSelection(int currentSelection);

    void setSettingIndex(int i);

    /**
     * 设置字体大小
     *
     */
    public void setFontSize(int fontSize);

    void setCategoryIndex(int i);

    void setChannelIndex(int i);

    void setAspectIndex(int i);

    void setDecodeIndex(int i);


    void setFullScreen(boolean isFullScreen);

    void setCurrentChannel(TVChannel tvChannel);


    /**
     * The DiffUtil result lets the view dispatch only the changed rows to its adapter instead of
     * rebinding the whole list.
     */
    public void showCategories(List<TVCategory> categories, DiffUtil.DiffResult eVar);

    public void showLoading();

    public void showEmpty();

    void showErrorPage();

    void showSettingItems(List<SettingItem> settingItems);

    void showChannel(TVChannel tvChannel);

    void setTimeout(int timeout);

    void setTitle(String title);

    void hideControls();

    void setShowBar(boolean isShowBar);

    void setLiveMode(boolean isLive);
}
