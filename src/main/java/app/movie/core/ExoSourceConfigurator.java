package app.movie.core;

import app.network.ApiFactory;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.exo2.ExoMediaSourceInterceptListener;
import tv.danmaku.ijk.media.exo2.ExoSourceManager;

/**
 * ExoPlayer 数据源配置器
 *
 * 负责配置基于 OkHttp 的 ExoPlayer HTTP 数据源工厂。
 *
 */
public class ExoSourceConfigurator {

    private static ExoSourceConfigurator instance;

    private ob.a_2 disposables = new ob.a_2();
    private ob.a_2 secondaryDisposables = new ob.a_2();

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
        ExoSourceManager.setExoMediaSourceInterceptListener(
                new ExoMediaSourceInterceptListener() {

                    // Returns null for every URL, so no custom media source is supplied here. Only
                    // the HTTP factory below is customized.
                    @Override
                    public a6.u_2 getMediaSource(String videoUrl, boolean mapHeadData, boolean loop, boolean changeCache, File cacheDir) {
                        return null;
                    }


                    // Builds each factory on a fresh client from ApiFactory. The read and connect
                    // timeouts given by the player are applied in milliseconds.
                    @Override
                    public x6.m_2.a_2 getHttpDataSourceFactory(String userAgent, x6.u0_2 listener, int connectTimeoutMillis, int readTimeoutMillis, Map<String, String> mapHeadData, boolean allowCrossProtocolRedirects) {

                        ic.w_2.b_2 httpBuilder = ApiFactory.newClientBuilder();
                        httpBuilder.g(readTimeoutMillis, TimeUnit.MILLISECONDS);
                        httpBuilder.d(connectTimeoutMillis, TimeUnit.MILLISECONDS);
                        e5.a_2.b_2 httpDataSourceFactory = new e5.a_2.b_2(httpBuilder.c()).c(listener).d(userAgent);
                        // Request headers are attached only when some were supplied.
                        if (mapHeadData != null && mapHeadData.size() > 0) {
                            httpDataSourceFactory.b(mapHeadData);
                        }
                        return httpDataSourceFactory;
                    }
                }
        );
    }
}
