/*
 * Stand-in for GSYVideoPlayer's exo2 module (com.shuyu:gsyvideoplayer-exo2), written from the app's
 * calls (app/movie/core/ExoSourceConfigurator.java). ExoMediaSourceInterceptListener: lets the app
 * supply the media source or the HTTP data source factory the exo player uses.
 */
package tv.danmaku.ijk.media.exo2;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.File;
import java.util.Map;

public interface ExoMediaSourceInterceptListener {

    /** A media source for the URL, or null for the default one. */
    MediaSource getMediaSource(String dataSource, boolean preview, boolean cacheEnable, boolean isLooping, File cacheDir);

    /** The factory for HTTP data sources, or null for the default one. */
    DataSource.Factory getHttpDataSourceFactory(String userAgent, TransferListener listener, int connectTimeoutMillis,
                                                int readTimeoutMillis, Map<String, String> mapHeadData,
                                                boolean allowCrossProtocolRedirects);
}
