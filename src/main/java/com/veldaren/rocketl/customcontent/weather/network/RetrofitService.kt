/*
 * Creates the Retrofit interfaces for the Mapbox and weather services, each built once on first
 * access through its getter, with its base URL passed through ServerSettings.baseUrl. Only the
 * weather API uses the shared logging client and the RxJava2 adapter for Observable results, while
 * Mapbox uses Retrofit's default client and suspend calls.
 */
package com.veldaren.rocketl.customcontent.weather.network

import com.veldaren.rocketl.config.ServerSettings
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitService {

    private val interceptor = HttpLoggingInterceptor().apply {
        // BODY logs headers and full bodies.
        level = HttpLoggingInterceptor.Level.BODY
    }

    val client = OkHttpClient.Builder().apply {
        addInterceptor(interceptor)
    }.build()

    /**
     * JvmName keeps this getter from clashing with getMapBoxApi() on the JVM.
     */
    @get:JvmName("lazyMapBoxApi") private val mapBoxApi: MapBoxApi by lazy {
        retrofit2.Retrofit.Builder()
            .baseUrl(ServerSettings.baseUrl("https://api.mapbox.com/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(MapBoxApi::class.java)
    }

    fun getMapBoxApi(): MapBoxApi {
        return mapBoxApi
    }

    @get:JvmName("lazyWeatherApi") private val weatherApi: WeatherApi by lazy {
        retrofit2.Retrofit.Builder()
                .baseUrl(ServerSettings.baseUrl("https://weather.weatherlauncher.mobi/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
                .create(WeatherApi::class.java)
    }

    fun getWeatherApi(): WeatherApi {
        return weatherApi
    }
}
