/*
 * Builds the OkHttp client for market requests. Each call creates a new client that logs full
 * bodies through HttpLogger, caches on disk in the app cache directory, retries failed connections
 * and allows ten seconds to connect.
 */
package app.market.http;

import android.text.TextUtils;

import app.context.AppEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClientFactory {

    /**
     * @return 创建okhttp实例
     */
    public final OkHttpClient createClient() {
        HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.BODY;
        HttpLoggingInterceptor loggingInterceptor =
                new HttpLoggingInterceptor(HttpLogger.INSTANCE);
        loggingInterceptor.setLevel(logLevel);
        File httpCacheDir = AppEnvironment.getContext().getCacheDir();
        // 10 * 1024 * 1024 = 10,485,760 bytes, the cap on cached response data.
        long cacheSize = 10 * 1024 * 1024;
        Cache cache = new Cache(httpCacheDir, cacheSize);
        return new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addNetworkInterceptor(new CacheControlInterceptor())
                .cache(cache)
                .retryOnConnectionFailure(true)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    private HttpClientFactory() {

    }

    public static final HttpClientFactory INSTANCE = new HttpClientFactory();

    private static final class CacheControlInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain)
                throws IOException {
            Request request = chain.request();
            Response originalResponse = chain.proceed(request);
            Response newResponse;
            if (TextUtils.isEmpty(originalResponse.header("Cache-Control"))) {
                String cacheControl = request.cacheControl().toString();
                newResponse = originalResponse
                        .newBuilder()
                        .addHeader("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                newResponse = originalResponse;
            }
            return newResponse;
        }

    }

}
