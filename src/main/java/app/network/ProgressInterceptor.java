/*
 * Wraps each network response body so that reading it reports progress to a listener. intercept
 * proceeds with the request, then swaps the body for a ProgressResponseBody keyed by the request's
 * tag. That body hands out one buffered source whose reads add up the bytes and call onProgress
 * after each read.
 */
package app.network;

import app.util.PrettyLogger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 带回调拦截器(下载时用)
 */
public class ProgressInterceptor implements Interceptor {
    private ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The body can only be wrapped after the response arrives; status and headers pass through
        // unchanged.
        Response originalResponse = chain.proceed(chain.request());
        logDebug("chain.request().tag() ", chain.request().tag());
        return originalResponse.newBuilder().body(new ProgressResponseBody(chain.request().tag(), originalResponse.body(), listener)).build();
    }

    private void logDebug(Object... args) {
        PrettyLogger.prettyLog(this.getClass().getSimpleName(), args);
    }

    /**
     * 进度回调
     */
    public static interface ProgressListener {
        /**
         * @param tag       文件唯一标识
         * @param loadSize  当前下载或上传的尺寸
         * @param totalSize 全部的尺寸
         * @param completed 是否完成
         */
        void onProgress(Object tag, long loadSize, long totalSize, boolean completed);
    }

    /**
     * 带回调的响应体
     */
    private static class ProgressResponseBody extends ResponseBody {

        private final Object tag;
        //            定义一个ProgressResponseBody来实现ResponseBody
        private final ResponseBody responseBody;
        //        定义进度监听接口
        private final ProgressListener listener;
        //        定义缓存
        private BufferedSource bufferedSource;

        ProgressResponseBody(Object tag, ResponseBody responseBody, ProgressListener listener) {
            this.tag = tag;
            this.responseBody = responseBody;
            this.listener = listener;
        }

        //          获取contentLength
        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        //            获取contentType
        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        //            获取source
        @Override
        public BufferedSource source() {
            // Created once and reused, so the byte count carries on across calls instead of
            // restarting with a second wrapper over the same stream.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
            }
            return bufferedSource;
        }

        //            包装一下，要不然怎么知道读了多少
        private Source wrapSource(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;    //当前读取的大小

                //                这个是精随所在，这里计算一共读了多少
                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // Example: a 1000-byte body read as 600, then 400, then end of stream gives
                    // onProgress calls of 600/1000 false, 1000/1000 false, then 1000/1000 true.
                    long bytesRead = super.read(sink, byteCount);
                    // With a null listener, reads pass through and nothing is counted.
                    if (listener != null) {
                        //                        把当前读取的大小传回调用方
                        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                        // totalSize is whatever contentLength reports, which is -1 when the length
                        // is unknown. The callback runs on the thread that reads the body.
                        listener.onProgress(tag, totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    }
                    return bytesRead;
                }
            };
        }
    }
}
