package app.network;

import app.converter.JsonConverterFactory;

import bd.f_2;
import bd.s_2;

import ic.w_2;

import java.util.concurrent.TimeUnit;

/**
 * retrofit2网络请求封装
 */
public class ApiFactory {

    /**
     * Shared by every ApiService built by createApi.
     */
    private static f_2.a_2 converterFactory = JsonConverterFactory.create();
    private static bd.c_2.a_2 callAdapterFactory = cd.h_2.d();

    /**
     * 带回调的Client
     */
    public static w_2 newProgressClient(ProgressInterceptor.ProgressListener listener) {
        w_2.b_2 builder = new w_2().s();
        SslConfigurer.applyTrustValidatingSsl(builder);
        // Five-minute timeouts allow long downloads; this client has no token header or
        // ServerClock step.
        w_2 client = builder
                .b(new ProgressInterceptor(listener))
                .g(5, TimeUnit.MINUTES)
                .j(5, TimeUnit.MINUTES)
                .d(5, TimeUnit.MINUTES)
                .e(new SystemDns())
                .c();
        return client;
    }

    /**
     * 普通的Client
     */
    public static w_2 newDefaultClient() {
        w_2.b_2 builder = new w_2().s();
        SslConfigurer.applyTrustValidatingSsl(builder);
        // ForwardInterceptor routes requests through ServerClock without adding headers.
        w_2 client = builder
                .g(10, TimeUnit.SECONDS)
                .j(10, TimeUnit.SECONDS)
                .d(5, TimeUnit.SECONDS)
                .a(new ForwardInterceptor())
                .e(new SystemDns())
                .c();
        return client;
    }

    /**
     * 客户端构建
     */
    public static w_2.b_2 newClientBuilder() {
        w_2.b_2 builder = new w_2().s();
        // Unlike the other clients, this one uses TlsSocketFactory and sets no timeouts,
        // interceptors or DNS; the caller adds those.
        SslConfigurer.applyTrustAllSsl(builder);
        return builder;
    }


    public static ApiService createApi(String baseUrl) {
        String base = baseUrl;
        if (!base.endsWith("/")) {
            base = baseUrl + "/";
        }

        w_2.b_2 builder2 = new w_2().s();
        SslConfigurer.applyTrustValidatingSsl(builder2);
        // Each call builds a new client with the token interceptor and 30-second timeouts.
        w_2 finalClient = builder2
                .g(30, TimeUnit.SECONDS)
                .j(30, TimeUnit.SECONDS)
                .d(30, TimeUnit.SECONDS)
                .a(new TokenHeaderInterceptor())
                .e(new SystemDns())
                .c();

        return new s_2.b_2()
                .a(callAdapterFactory)
                .b(converterFactory)
                .g(finalClient)
                .d(base)
                .e()
                .b(ApiService.class);
    }

}
