package com.cyvelia.easyscreenrotation.datalayers.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the clients of the consent and ad servers. Their address is a setting: the system
 * properties consent.server.url and ad.server.url, by default the server stand-in on this machine.
 */
public class RetrofitProvider {
    private static final String DEFAULT_URL = "http://localhost:8765/";

    public static <T> T createConsentService(Class<T> service) {
        return create(System.getProperty("consent.server.url", DEFAULT_URL), service);
    }

    public static <T> T createAdService(Class<T> service) {
        return create(System.getProperty("ad.server.url", DEFAULT_URL), service);
    }

    private static <T> T create(String baseUrl, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                // Answers reach the screens on the main thread.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(service);
    }
}
