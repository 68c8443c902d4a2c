/*
 * Builds the OkHttp clients and the Retrofit ApiService. Every client gets its TLS setup from
 * SslConfigurer first, then timeouts, interceptors and SystemDns are added. The progress client
 * uses five-minute timeouts for downloads. The default and API clients use second-scale timeouts
 * and send requests through ServerClock via their interceptors.
 */
package app.network;

import app.converter.JsonConverterFactory;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

/**
 * retrofit2网络请求封装
 */
public class ApiFactory {

    /**
     * Shared by every ApiService that createApi builds, so all of them parse with the same JSON
     * converter and return RxJava 2 Observables.
     */
    private static Converter.Factory converterFactory = JsonConverterFactory.create();
    private static CallAdapter.Factory callAdapterFactory = RxJava2CallAdapterFactory.create();

    /**
     * 带回调的Client
     */
    public static OkHttpClient newProgressClient(ProgressInterceptor.ProgressListener listener) {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        SslConfigurer.applyTrustValidatingSsl(builder);
        // The progress interceptor is added as a network interceptor, so progress is counted on
        // bytes read from the connection itself.
        OkHttpClient client = builder
                .addNetworkInterceptor(new ProgressInterceptor(listener))
                .readTimeout(5, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .connectTimeout(5, TimeUnit.MINUTES)
                .dns(new SystemDns())
                .build();
        return client;
    }

    /**
     * 普通的Client
     */
    public static OkHttpClient newDefaultClient() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        SslConfigurer.applyTrustValidatingSsl(builder);
        OkHttpClient client = builder
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(new ForwardInterceptor())
                .dns(new SystemDns())
                .build();
        return client;
    }

    /**
     * 客户端构建
     */
    public static OkHttpClient.Builder newClientBuilder() {
        // Only TLS is set here; callers add timeouts, interceptors and DNS themselves and call
        // build.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        SslConfigurer.applyTlsSocketFactory(builder);
        return builder;
    }


    public static ApiService createApi(String baseUrl) {
        String base = baseUrl;
        // Retrofit rejects a base URL whose path does not end in a slash, so one is appended: a
        // base ending in /api becomes /api/. A null baseUrl throws here.
        if (!base.endsWith("/")) {
            base = baseUrl + "/";
        }

        // A new client and Retrofit instance are built on every call. TokenHeaderInterceptor adds
        // the auth and client headers.
        OkHttpClient.Builder builder2 = new OkHttpClient().newBuilder();
        SslConfigurer.applyTrustValidatingSsl(builder2);
        OkHttpClient finalClient = builder2
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new TokenHeaderInterceptor())
                .dns(new SystemDns())
                .build();

        return new Retrofit.Builder()
                .addCallAdapterFactory(callAdapterFactory)
                .addConverterFactory(converterFactory)
                .client(finalClient)
                .baseUrl(base)
                .build()
                .create(ApiService.class);
    }

}
