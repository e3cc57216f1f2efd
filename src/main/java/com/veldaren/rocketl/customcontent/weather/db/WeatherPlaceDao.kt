/*
 * Room access to the weather_places table: it reads every stored place, or inserts one, replacing
 * any place that has the same primary key.
 */
package com.veldaren.rocketl.customcontent.weather.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.veldaren.rocketl.customcontent.weather.settings.WeatherPlace

@Dao
interface WeatherPlaceDao {
    @Query("SELECT * FROM weather_places")
    fun getAll(): List<WeatherPlace>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(place: WeatherPlace)
}
