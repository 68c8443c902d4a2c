/*
 * Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), written from the app's calls. The player is a
 * renderer and a device: this stand-in draws no video and decodes nothing; it takes the URL and
 * headers and reports state and position to the app's callbacks as the real one would.
 * StandInMediaPlayer (the stand-in's own device, no library class): prepares any non-empty URL,
 * then plays on the clock; a URL that the data marks with "standin=error" (a dead stream) fails to open. Its events are posted to the main looper, so Robolectric runs them when
 * the looper idles. The length of the media is not known (0, like a live stream), so playback ends
 * only when the app stops it.
 */
package com.shuyu.gsyvideoplayer.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class StandInMediaPlayer implements IMediaPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    private Map<String, String> headers = new HashMap<>();
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private float speed = 1f;
    /** Position at the last start, pause or seek, in ms. */
    private long basePosition;
    /** elapsedRealtime of the last start or seek while playing. */
    private long playingSince;

    private OnPreparedListener onPreparedListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnErrorListener onErrorListener;

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        this.path = path;
        if (headers != null) {
            this.headers = new HashMap<>(headers);
        }
    }

    @Override
    public void prepareAsync() {
        handler.post(() -> {
            if (released) {
                return;
            }
            if (TextUtils.isEmpty(path) || path.contains("standin=error")) {
                if (onErrorListener != null) {
                    onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
                }
                return;
            }
            prepared = true;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(this, 100);
            }
        });
    }

    @Override
    public void start() {
        if (!prepared || playing || released) {
            return;
        }
        playing = true;
        playingSince = SystemClock.elapsedRealtime();
    }

    @Override
    public void pause() {
        if (!playing) {
            return;
        }
        basePosition = getCurrentPosition();
        playing = false;
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
        basePosition = 0;
    }

    @Override
    public void seekTo(long msec) {
        basePosition = Math.max(0, msec);
        playingSince = SystemClock.elapsedRealtime();
        handler.post(() -> {
            if (!released && onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(this);
            }
        });
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) {
            return basePosition;
        }
        return basePosition + (long) ((SystemClock.elapsedRealtime() - playingSince) * speed);
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setSpeed(float speed) {
        if (playing) {
            basePosition = getCurrentPosition();
            playingSince = SystemClock.elapsedRealtime();
        }
        this.speed = speed;
    }

    @Override
    public void release() {
        released = true;
        playing = false;
        prepared = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.onSeekCompleteListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }
}
