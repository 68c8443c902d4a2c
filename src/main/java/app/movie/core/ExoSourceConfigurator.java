/*
 * Registers a listener with ExoSourceManager so that HTTP data sources for playback are built on
 * an OkHttp client from ApiFactory. The player passes its user agent, transfer listener, timeouts
 * and request headers into getHttpDataSourceFactory, which copies each onto the client or the
 * factory it returns. installHttpSourceFactory only registers the listener. A new client and
 * factory are built each time the player asks for one.
 */
package app.movie.core;

import app.network.ApiFactory;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.exo2.ExoMediaSourceInterceptListener;
import tv.danmaku.ijk.media.exo2.ExoSourceManager;
import io.reactivex.disposables.CompositeDisposable;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import okhttp3.OkHttpClient;

/**
 * ExoPlayer 数据源配置器
 *
 * 负责配置基于 OkHttp 的 ExoPlayer HTTP 数据源工厂。
 *
 */
public class ExoSourceConfigurator {

    private static ExoSourceConfigurator instance;

    private CompositeDisposable disposables = new CompositeDisposable();
    private CompositeDisposable secondaryDisposables = new CompositeDisposable();

    private ExoSourceConfigurator() {
    }

    public static synchronized ExoSourceConfigurator getInstance() {
        if (instance == null) {
            instance = new ExoSourceConfigurator();
        }
        return instance;
    }

    /**
     * 创建基于 OkHttp 的 ExoPlayer HTTP 数据源工厂
     */
    public void installHttpSourceFactory() {
        // The listener is handed to a static setter on ExoSourceManager and is not stored on this
        // object.
        ExoSourceManager.setExoMediaSourceInterceptListener(
                new ExoMediaSourceInterceptListener() {

                    @Override
                    public MediaSource getMediaSource(String videoUrl, boolean mapHeadData, boolean loop, boolean changeCache, File cacheDir) {
                        return null;
                    }


                    @Override
                    public DataSource.Factory getHttpDataSourceFactory(String userAgent, TransferListener listener, int connectTimeoutMillis, int readTimeoutMillis, Map<String, String> mapHeadData, boolean allowCrossProtocolRedirects) {

                        OkHttpClient.Builder httpBuilder = ApiFactory.newClientBuilder();
                        // Timeouts arrive from the player in milliseconds and override any
                        // timeouts the ApiFactory builder already carries.
                        httpBuilder.readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS);
                        httpBuilder.connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS);
                        // The transfer listener and user agent come straight from the player's
                        // arguments, so each factory reports transfers to whoever requested it.
                        OkHttpDataSource.Factory httpDataSourceFactory = new OkHttpDataSource.Factory(httpBuilder.build()).setTransferListener(listener).setUserAgent(userAgent);
                        // Default request headers are set only for a non-null, non-empty map;
                        // otherwise none are set here.
                        if (mapHeadData != null && mapHeadData.size() > 0) {
                            httpDataSourceFactory.setDefaultRequestProperties(mapHeadData);
                        }
                        return httpDataSourceFactory;
                    }
                }
        );
    }
}
