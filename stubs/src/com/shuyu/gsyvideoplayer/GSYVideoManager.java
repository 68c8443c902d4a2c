/*
 * Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), written from the app's calls. The player is a
 * renderer and a device: this stand-in draws no video and decodes nothing; it takes the URL and
 * headers and reports state and position to the app's callbacks as the real one would.
 * GSYVideoManager: the one media device of the app (made by PlayerFactory for each prepare) and the
 * player view that listens to it; also finds and closes the fullscreen copy of a player.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class GSYVideoManager implements GSYVideoViewBridge {

    /** Id of the fullscreen copy of a player in the activity's content view. */
    public static final int FULLSCREEN_ID = R.id.full_id;

    private static GSYVideoManager videoManager;

    private IPlayerManager playerManager;
    private GSYMediaPlayerListener listener;
    private GSYMediaPlayerListener lastListener;
    private List<VideoOptionModel> optionModelList = new ArrayList<>();
    /** Buffered part of the media in percent, as the device last reported it. */
    private int bufferPoint;

    private GSYVideoManager() {
    }

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /**
     * Leaves fullscreen if the activity of context shows a fullscreen player.
     *
     * @return true when a fullscreen player was closed
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup vp = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View oldF = vp.findViewById(FULLSCREEN_ID);
        if (oldF == null) {
            return false;
        }
        if (instance().lastListener() != null) {
            instance().lastListener().onBackFullscreen();
        }
        return true;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener;
    }

    @Override
    public GSYMediaPlayerListener lastListener() {
        return lastListener;
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener;
    }

    @Override
    public void prepare(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean cache,
                        File cachePath, String overrideExtension) {
        releaseMediaPlayer();
        bufferPoint = 0;
        playerManager = PlayerFactory.getPlayManager();
        playerManager.initVideoPlayer(url, mapHeadData, speed, optionModelList);
        IMediaPlayer mediaPlayer = playerManager.getMediaPlayer();
        IPlayerManager manager = playerManager;
        mediaPlayer.setOnPreparedListener(mp -> {
            if (listener != null && manager == playerManager) {
                listener.onPrepared();
            }
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            bufferPoint = percent;
            if (listener != null && manager == playerManager) {
                listener.onBufferingUpdate(percent);
            }
        });
        mediaPlayer.setOnSeekCompleteListener(mp -> {
            if (listener != null && manager == playerManager) {
                listener.onSeekComplete();
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            if (listener != null && manager == playerManager) {
                listener.onError(what, extra);
            }
            return true;
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (listener != null && manager == playerManager) {
                listener.onAutoCompletion();
            }
        });
        mediaPlayer.prepareAsync();
    }

    @Override
    public IPlayerManager getPlayer() {
        return playerManager;
    }

    @Override
    public void start() {
        if (playerManager != null) {
            playerManager.start();
        }
    }

    @Override
    public void stop() {
        if (playerManager != null) {
            playerManager.stop();
        }
    }

    @Override
    public void pause() {
        if (playerManager != null) {
            playerManager.pause();
        }
    }

    @Override
    public void seekTo(long time) {
        if (playerManager != null) {
            playerManager.seekTo(time);
        }
    }

    @Override
    public long getCurrentPosition() {
        return playerManager != null ? playerManager.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return playerManager != null ? playerManager.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return playerManager != null && playerManager.isPlaying();
    }

    @Override
    public int getBufferedPercentage() {
        return playerManager != null ? bufferPoint : 0;
    }

    @Override
    public long getNetSpeed() {
        return playerManager != null ? playerManager.getNetSpeed() : 0;
    }

    @Override
    public void setSpeed(float speed, boolean soundTouch) {
        if (playerManager != null) {
            playerManager.setSpeed(speed);
        }
    }

    /** Nothing is cached while playing. */
    @Override
    public boolean isCacheFile() {
        return false;
    }

    @Override
    public void releaseMediaPlayer() {
        if (playerManager != null) {
            // The manager stays, its media player gone: the app asks it for the player after a release.
            playerManager.release();
        }
        bufferPoint = 0;
    }
}
