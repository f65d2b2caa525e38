package org.app.mydukan.api;

import android.content.Context;

import d.x;

import java.io.File;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient {

    static Retrofit retrofit = null;

    private static Retrofit cachedRetrofit = null;

    public static x.a_2 createClientBuilder() {
        // Relies on the platform's default certificate and hostname verification
        return new x.a_2();
    }

    public static ApiService getCachedApi(Context context) {
        if (cachedRetrofit == null) {
            File httpCacheDirectory = new File(context.getCacheDir(), "shopcache");
            int cacheSize = 10 * 1024 * 1024; // 10 MiB
            d.c_2 cache = new d.c_2(httpCacheDirectory, cacheSize);

            x.a_2 builder = RetrofitClient.createClientBuilder();

            builder.a(cache);
            builder.a(60, TimeUnit.SECONDS);
            builder.b(60, TimeUnit.SECONDS);

            d.b.a_2 logging = new d.b.a_2();
            logging.a(d.b.a_2.a_3.BODY);


            builder.a(logging);

            cachedRetrofit = new Retrofit.Builder()
                    .baseUrl("http://qa.shop.example:8080/shopapi/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(builder.a())
                    .build();
        }
        return cachedRetrofit.create(ApiService.class);
    }

    public static ApiService getApi(Context context) {


        if (retrofit == null) {
            x.a_2 builder = new x.a_2();

            builder.a(1200, TimeUnit.SECONDS);
            builder.b(1200, TimeUnit.SECONDS);

            d.b.a_2 logging = new d.b.a_2();
            logging.a(d.b.a_2.a_3.BODY);


            builder.a(logging);

            retrofit =
                    new Retrofit.Builder()
                            .addConverterFactory(GsonConverterFactory.create())
                            .baseUrl("http://qa.shop.example:8080/shopapi/")
                            .client(builder.a())
                            .build();
        }

        return retrofit.create(ApiService.class);
    }
}
