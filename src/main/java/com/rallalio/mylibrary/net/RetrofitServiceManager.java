/*
 * Builds one OkHttpClient with HeaderInterceptor and 10-second connect, read and write timeouts,
 * wraps it in a Retrofit that parses with Gson and returns RxJava 2 types, and hands out service
 * proxies through create. The instance is built lazily on the first getInstance call and shared
 * after that.
 */
package com.rallalio.mylibrary.net;

import com.rallalio.mylibrary.BuildConfig;
import com.rallalio.mylibrary.net.intercepter.HeaderInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance. The base URL is the system property api.host, or BuildConfig.API_HOST
 * when it is not set.
 */
public class RetrofitServiceManager {

    private static final int TIMEOUT_SECONDS = 10;
    /**
     * volatile so that a thread seeing a non-null reference in the unlocked check also sees a
     * fully built object.
     */
    private static volatile RetrofitServiceManager instance;
    private final Retrofit retrofit;

    private RetrofitServiceManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        // Read only once, when the instance is built; setting api.host afterwards has no effect.
        String host = System.getProperty("api.host", BuildConfig.API_HOST);
        // Retrofit requires a base URL ending in a slash, so one is added when missing: a host
        // "api" becomes "api/".
        retrofit = new Retrofit.Builder()
                .baseUrl(host.endsWith("/") ? host : host + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitServiceManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitServiceManager.class) {
                // Checked again under the lock, since another thread may have created the instance
                // between the first check and entering the block.
                if (instance == null) {
                    instance = new RetrofitServiceManager();
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
