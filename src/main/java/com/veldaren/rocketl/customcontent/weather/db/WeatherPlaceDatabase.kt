/*
 * Room database whose only table is weather_places, at schema version 1; it hands out the place
 * DAO and exports no schema file.
 */
package com.veldaren.rocketl.customcontent.weather.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.veldaren.rocketl.customcontent.weather.settings.WeatherPlace

@Database(entities = [WeatherPlace::class], version = 1, exportSchema = false)
abstract class WeatherPlaceDatabase : RoomDatabase() {
    abstract fun weatherPlaceDao(): WeatherPlaceDao
}
