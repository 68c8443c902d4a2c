/*
 * Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer), written from the app's calls. The player is a
 * renderer and a device: this stand-in draws no video and decodes nothing; it takes the URL and
 * headers and reports state and position to the app's callbacks as the real one would.
 * StandInMediaPlayer (the stand-in's own device, no library class): prepares by reading the HLS
 * playlist at the URL with the request's headers, off the main thread, as a player does: a playlist
 * with #EXT-X-ENDLIST is as long as its #EXTINF segments add up to, one without an end is live
 * (length 0); a URL that does not answer with a playlist fails to open. Then it plays on the clock
 * and completes by itself at the end of the media. Its events are posted to the main looper, so
 * Robolectric runs them when the looper idles.
 */
package com.shuyu.gsyvideoplayer.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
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
    /** Length of the media in ms, 0 for a live stream. */
    private long duration;
    /** Position at the last start, pause or seek, in ms. */
    private long basePosition;
    /** elapsedRealtime of the last start or seek while playing. */
    private long playingSince;

    private OnPreparedListener onPreparedListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnErrorListener onErrorListener;
    private OnCompletionListener onCompletionListener;
    private final Runnable completion = () -> {
        basePosition = duration;
        playing = false;
        if (!released && onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    };

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        this.path = path;
        if (headers != null) {
            this.headers = new HashMap<>(headers);
        }
    }

    @Override
    public void prepareAsync() {
        String url = path;
        Map<String, String> requestHeaders = new HashMap<>(headers);
        Thread loader = new Thread(() -> {
            long length = readLength(url, requestHeaders);
            handler.post(() -> {
                if (released) {
                    return;
                }
                if (length < 0) {
                    if (onErrorListener != null) {
                        onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
                    }
                    return;
                }
                duration = length;
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(this);
                }
                if (onBufferingUpdateListener != null) {
                    onBufferingUpdateListener.onBufferingUpdate(this, 100);
                }
            });
        }, "StandInMediaPlayer-prepare");
        loader.setDaemon(true);
        loader.start();
    }

    /** The length in ms of the HLS playlist at url: 0 for a live one (no end), -1 where no playlist answers. */
    private static long readLength(String url, Map<String, String> headers) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        try {
            URLConnection c = new URL(url).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            headers.forEach((k, v) -> {
                if (k != null && v != null) {
                    c.setRequestProperty(k, v);
                }
            });
            if (c instanceof HttpURLConnection && ((HttpURLConnection) c).getResponseCode() != HttpURLConnection.HTTP_OK) {
                return -1;
            }
            String text;
            try (InputStream in = c.getInputStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            if (!text.startsWith("#EXTM3U")) {
                return -1;
            }
            double seconds = 0;
            for (String line : text.split("\\r?\\n")) {
                if (line.startsWith("#EXTINF:")) {
                    seconds += Double.parseDouble(line.substring(8).split(",")[0].trim());
                }
            }
            return text.contains("#EXT-X-ENDLIST") ? Math.round(seconds * 1000) : 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /** Posts the completion for when the playing media reaches its end (a live stream has none). */
    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (playing && duration > 0) {
            handler.postDelayed(completion, (long) Math.ceil((duration - getCurrentPosition()) / speed));
        }
    }

    @Override
    public void start() {
        if (!prepared || playing || released) {
            return;
        }
        playing = true;
        playingSince = SystemClock.elapsedRealtime();
        scheduleCompletion();
    }

    @Override
    public void pause() {
        if (!playing) {
            return;
        }
        basePosition = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
        basePosition = 0;
    }

    @Override
    public void seekTo(long msec) {
        basePosition = duration > 0 ? Math.min(Math.max(0, msec), duration) : Math.max(0, msec);
        playingSince = SystemClock.elapsedRealtime();
        scheduleCompletion();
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
        long position = basePosition + (long) ((SystemClock.elapsedRealtime() - playingSince) * speed);
        return duration > 0 ? Math.min(position, duration) : position;
    }

    @Override
    public long getDuration() {
        return duration;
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
        scheduleCompletion();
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

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }
}
