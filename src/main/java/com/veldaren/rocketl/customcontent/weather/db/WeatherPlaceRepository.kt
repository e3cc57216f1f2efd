package com.veldaren.rocketl.customcontent.weather.db

import android.content.Context
import androidx.room.Room
import com.veldaren.rocketl.customcontent.weather.settings.WeatherPlace

/**
 * The places the user added to the weather settings, kept in a Room database. WeatherController
 * inserts from the main thread, so main-thread queries are allowed.
 */
class WeatherPlaceRepository private constructor(context: Context) {

    private val dao = Room.databaseBuilder(context, WeatherPlaceDatabase::class.java, "weather_places.db")
        .allowMainThreadQueries()
        .build()
        .weatherPlaceDao()

    fun getAllLocations(): List<WeatherPlace> = dao.getAll()

    fun insertPlace(place: WeatherPlace) = dao.insert(place)

    companion object {
        @Volatile
        private var instance: WeatherPlaceRepository? = null

        fun getInstance(context: Context): WeatherPlaceRepository =
            instance ?: synchronized(this) {
                instance ?: WeatherPlaceRepository(context.applicationContext).also { instance = it }
            }
    }
}
