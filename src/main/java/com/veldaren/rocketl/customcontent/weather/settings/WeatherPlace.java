/*
 * A place row that Room stores in weather_places and that also serves as one kind of weather
 * settings row: fixed at construction, keyed by a string id, with latitude, longitude and a
 * display name.
 */
package com.veldaren.rocketl.customcontent.weather.settings;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A stored place whose weather can be shown: its id, position and label.
 */
@Entity(tableName = "weather_places")
public class WeatherPlace implements WeatherSetting {
    /**
     * A second insert with the same id replaces this row, since the DAO inserts with REPLACE.
     */
    @PrimaryKey
    @NonNull
    private final String id;
    private final double latitude;
    private final double longitude;
    /**
     * Not checked for null; a null name is stored as it is.
     */
    private final String name;

    public WeatherPlace(@NonNull String id, double latitude, double longitude, String name) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }
}
