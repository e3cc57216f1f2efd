package com.veldaren.rocketl.customcontent.weather.settings;

/**
 * One row of the weather settings list (see WeatherController.weatherSettings).
 */
public interface WeatherSetting {
}
