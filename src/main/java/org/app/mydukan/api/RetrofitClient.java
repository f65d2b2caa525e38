/*
 * Builds two lazily created Retrofit instances for ApiService and reuses them. The cached one has
 * a 10 MiB on-disk HTTP cache, 60-second timeouts and an RxJava2 call adapter. The uncached one
 * has no cache, no call adapter and 1200-second timeouts. Both take the base URL from the
 * mydukan.api.url system property, with a built-in fallback, and add a logging interceptor whose
 * level follows the app's debuggable flag. Once an instance exists, later calls ignore their
 * Context. getApiService maps to the cached instance, and getClient and getService map to the
 * uncached one.
 */
package org.app.mydukan.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import okhttp3.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient {

    /**
     * Uncached instance, package-visible, set on the first getApi call.
     */
    static Retrofit retrofit = null;

    private static Retrofit cachedRetrofit = null;

    public static OkHttpClient.Builder createClientBuilder() {
        // Relies on the platform's default certificate and hostname verification
        return new OkHttpClient.Builder();
    }

    /** Request and response bodies are logged only by a debuggable build. */
    private static okhttp3.logging.HttpLoggingInterceptor.Level logLevel(Context context) {
        // FLAG_DEBUGGABLE is one bit of the flags mask, so a nonzero AND means a debuggable build
        // and full BODY logging; otherwise nothing is logged.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? okhttp3.logging.HttpLoggingInterceptor.Level.BODY
                : okhttp3.logging.HttpLoggingInterceptor.Level.NONE;
    }

    public static ApiService getCachedApi(Context context) {
        if (cachedRetrofit == null) {
            // The cache lives in a "shopcache" subfolder of the app's cache directory.
            File httpCacheDirectory = new File(context.getCacheDir(), "shopcache");
            int cacheSize = 10 * 1024 * 1024; // 10 MiB
            okhttp3.Cache cache = new okhttp3.Cache(httpCacheDirectory, cacheSize);

            OkHttpClient.Builder builder = RetrofitClient.createClientBuilder();

            builder.cache(cache);
            builder.connectTimeout(60, TimeUnit.SECONDS);
            builder.readTimeout(60, TimeUnit.SECONDS);

            okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
            logging.setLevel(logLevel(context));


            builder.addInterceptor(logging);

            cachedRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("mydukan.api.url", "http://qa.shop.example:8080/shopapi/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(builder.build())
                    .build();
        }
        // Retrofit and its OkHttp client are shared, but create returns a fresh service proxy on
        // each call.
        return cachedRetrofit.create(ApiService.class);
    }

    public static ApiService getApi(Context context) {


        if (retrofit == null) {
            // Built directly rather than through createClientBuilder; 1200 seconds is 20 minutes
            // for both connect and read.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            builder.connectTimeout(1200, TimeUnit.SECONDS);
            builder.readTimeout(1200, TimeUnit.SECONDS);

            okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
            logging.setLevel(logLevel(context));


            builder.addInterceptor(logging);

            // No call adapter is registered, so ApiService methods that return RxJava2 types can't
            // be used through this instance.
            retrofit =
                    new Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create())
                            .baseUrl(System.getProperty("mydukan.api.url", "http://qa.shop.example:8080/shopapi/"))
                            .client(builder.build())
                            .build();
        }

        return retrofit.create(ApiService.class);
    }

    public static ApiService getApiService(Context context) {
        return getCachedApi(context);
    }

    public static ApiService getClient(Context context) {
        return getApi(context);
    }

    public static ApiService getService(Context context) {
        return getApi(context);
    }
}
