/*
 * Declares two weather endpoints that emit a Weather through an RxJava Observable: a GET with a
 * fixed testresponse flag, and a POST that serialises a WeatherRequest as its body.
 */
package com.veldaren.rocketl.customcontent.weather.network

import androidx.annotation.Keep
import com.veldaren.rocketl.customcontent.weather.managers.Weather
import com.veldaren.rocketl.customcontent.weather.managers.WeatherRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface WeatherApi {

    @GET("weather?testresponse=true")
    @Keep
    fun getWeather(): Observable<Weather>

    @POST("weather")
    @Keep
    fun getWeather(@Body request: WeatherRequest): Observable<Weather>

}
