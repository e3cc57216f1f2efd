package com.veldaren.rocketl.customcontent.weather.settings;

/**
 * The "Add New Location" row, always last in the list.
 */
public class AddWeather implements WeatherSetting {
}
