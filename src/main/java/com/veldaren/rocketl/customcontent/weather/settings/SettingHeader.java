package com.veldaren.rocketl.customcontent.weather.settings;

/**
 * A section title in the weather settings list.
 */
public class SettingHeader implements WeatherSetting {
    public final String title;

    public SettingHeader(String title) {
        this.title = title;
    }
}
