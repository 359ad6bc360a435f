/*
 * Builds one OkHttp client whose network interceptor wraps every response body, so that each read
 * from it reports the bytes received so far to all registered listeners. The listeners live in a
 * static copy-on-write list, so they can be added or removed while a download thread is iterating
 * it. Every listener hears about every download; there is no filtering by URL.
 */
package com.talvonix.product.core.glide;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * The OkHttp client Glide loads images with. Its network interceptor reports each image
 * download's progress to the registered ProgressListeners.
 */
public class GlideProgressListener {

    private static final List<ProgressListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static OkHttpClient client;

    public static synchronized OkHttpClient getGlideOkHttpClient() {
        // Created once under the class lock; later calls return the same client.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Response response = chain.proceed(chain.request());
                            // A response without a body has nothing to track and passes through
                            // unchanged.
                            if (response.body() == null) {
                                return response;
                            }
                            return response.newBuilder()
                                    .body(new ProgressResponseBody(response.body()))
                                    .build();
                        }
                    })
                    .build();
        }
        return client;
    }

    public static void addGlideProgressListener(ProgressListener listener) {
        // Null is ignored, and a listener that is already registered is not added again, so it is
        // never notified twice for one read.
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeGlideProgressListener(ProgressListener listener) {
        LISTENERS.remove(listener);
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The wrapped source is cached, so repeated source() calls share one byte count
            // instead of starting again from zero.
            if (source == null) {
                source = Okio.buffer(track(body.source()));
            }
            return source;
        }

        private Source track(Source in) {
            return new ForwardingSource(in) {
                long total = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // End of stream (-1) adds nothing and is reported as done. For example, reads
                    // of 8192, 8192 and 3616 bytes on a 20000-byte body report 8192, 16384 and
                    // 20000, and then 20000 with done true.
                    total += read != -1 ? read : 0;
                    for (ProgressListener listener : LISTENERS) {
                        // contentLength is -1 when the server sent no length, so no percentage can
                        // be derived from it then.
                        listener.update(total, body.contentLength(), read == -1);
                    }
                    return read;
                }
            };
        }
    }
}
