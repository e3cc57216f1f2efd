/*
 * Keeps a single Retrofit instance for the news API and rebuilds it whenever the base URL from
 * ServerSettings no longer matches the cached one. Each build pairs a lenient Gson converter with
 * an OkHttp client that has fixed timeouts and no response cache, and it posts callbacks to the
 * main thread.
 */
package com.veldaren.rocketl.customcontent.weather.news.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.veldaren.rocketl.config.ServerSettings;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkClient {

    private static Retrofit retrofit;

    public static Retrofit getRetrofitClient() {

        // Lenient parsing lets Gson accept JSON that departs slightly from the strict grammar
        // instead of failing the call.
        Gson gson = new GsonBuilder().setLenient().create();
        String baseUrl = ServerSettings.baseUrl("https://news-feed.example/");
        // A change in the configured server URL gives the next caller a new client; calls made
        // earlier keep using the old instance.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(baseUrl);
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
            retrofitBuilder.client(createOkHttpClient());
            // callbacks on the main thread, as Retrofit gives them on a device (it finds that
            // executor only on Android's own VM, not under a JVM host)
            retrofitBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
            retrofit = retrofitBuilder.build();

        }
        return retrofit;
    }

    private static OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        // Connects are given up after 30 seconds, and reads and writes after 60 seconds without
        // progress.
        okHttpClient.readTimeout(60, TimeUnit.SECONDS);
        okHttpClient.connectTimeout(30, TimeUnit.SECONDS);
        okHttpClient.writeTimeout(60, TimeUnit.SECONDS);
        // With no cache, every request goes to the network.
        okHttpClient.cache(null);

        return okHttpClient.build();
    }

}
