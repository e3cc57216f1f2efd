package com.veldaren.rocketl.customcontent.weather.settings;

/**
 * A temperature unit row: the unit's name ("Celsius" or "Fahrenheit") and its icon.
 */
public class WeatherTemperature implements WeatherSetting {
    public final String unit;
    public final int drawable;

    public WeatherTemperature(String unit, int drawable) {
        this.unit = unit;
        this.drawable = drawable;
    }
}
