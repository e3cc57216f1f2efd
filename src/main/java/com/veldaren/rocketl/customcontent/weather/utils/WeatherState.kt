/*
 * Maps each weather condition, in a day (_D) and night (_N) variant, to what the weather screen
 * shows for it. Each constant bundles Android resource IDs for an icon, its animation and a
 * background, a line of flavor text, and a PrecipType with speed, angle, emission rate and
 * fade-out values for the com.github.matteobattilana.weather effect. Day variants always use
 * day_bg and night variants night_bg.
 */
package com.veldaren.rocketl.customcontent.weather.utils

import com.github.matteobattilana.weather.PrecipType
import com.myhomescreen.weather.R

/**
 * Resource IDs are plain Ints from R, so swapping the drawable and anim columns would still
 * compile; keep the column order. Every PrecipType.CLEAR entry sets all four precipitation numbers
 * to zero, and every RAIN or SNOW entry uses a fade-out of 1f.
 */
enum class WeatherState(val weatherIcon: Int, val iconAnimation: Int, val weatherTheme: Int , val flavorText : String, val precipAnimation: PrecipType, val precipSpeed : Int , val precipAngle : Int , val precipEmissionRate : Float, val precipFadeOutPercent : Float) {
    BROKEN_CLOUDS_D(R.drawable.weather_broken_clouds_d,        R.anim.weather_icon_wind_light, R.drawable.day_bg, "Nice day to go for a walk",           PrecipType.CLEAR, 0, 0, 0f,0f),
    BROKEN_CLOUDS_N(R.drawable.weather_broken_clouds_n,     R.anim.weather_icon_wind_light, R.drawable.night_bg, "Can you see any faces in the clouds today?",               PrecipType.CLEAR, 0, 0, 0f,0f),
    /**
     * Only CLEAR_SKY_D uses the sun animation; every other state uses weather_icon_wind_light.
     */
    CLEAR_SKY_D(R.drawable.weather_clear_day,               R.anim.weather_icon_sun, R.drawable.day_bg, "Hey, let's do something awesome today!",             PrecipType.CLEAR, 0, 0, 0f,0f),
    CLEAR_SKY_N(R.drawable.weather_clear_night,             R.anim.weather_icon_wind_light, R.drawable.night_bg, "Isn't this a perfect night for a walk?",                    PrecipType.CLEAR, 0, 0, 0f,0f),
    FEW_CLOUDS_D(R.drawable.weather_few_clouds_d,           R.anim.weather_icon_wind_light, R.drawable.day_bg, "Nice day to go for a walk",           PrecipType.CLEAR, 0, 0,0f,0f),
    FEW_CLOUDS_N(R.drawable.weather_few_clouds_n,           R.anim.weather_icon_wind_light, R.drawable.night_bg, "It will be a lovely night",                 PrecipType.CLEAR,0, 0, 0f,0f),
    /**
     * The two heavy snow variants differ sharply: day uses speed 300 and emission rate 20, night
     * uses speed 10000 and rate 1000, both at angle 25.
     */
    HEAVY_SNOW_D(R.drawable.weather_heavy_snow_d,                 R.anim.weather_icon_wind_light, R.drawable.day_bg,   "It will be a snowy day",              PrecipType.SNOW,300, 25, 20f,1f),
    HEAVY_SNOW_N(R.drawable.weather_heavy_snow_n,                 R.anim.weather_icon_wind_light, R.drawable.night_bg, "It will be a snowy night",            PrecipType.SNOW, 10000, 25, 1000f,1f),
    /**
     * Flavor text repeats across entries (both MIST variants, BROKEN_CLOUDS_D and FEW_CLOUDS_D),
     * so it cannot identify a state.
     */
    MIST_D(R.drawable.weather_mist_d,                         R.anim.weather_icon_wind_light, R.drawable.day_bg,   "No foggiest idea what's going on outside",            PrecipType.CLEAR,0, 0, 0f,0f),
    MIST_N(R.drawable.weather_mist_n,                         R.anim.weather_icon_wind_light, R.drawable.night_bg,   "No foggiest idea what's going on outside",            PrecipType.CLEAR, 0,0, 0f,0f),
    /**
     * RAIN uses angle -15 while SHOWER, SLEET and SNOW use 20, so their effects slant with
     * opposite sign; speed 250 and rate 15 are shared.
     */
    RAIN_D(R.drawable.weather_rain_d,                       R.anim.weather_icon_wind_light, R.drawable.day_bg,   "It will be a rainy day",              PrecipType.RAIN,250, -15, 15f,1f),
    RAIN_N(R.drawable.weather_rain_n,                         R.anim.weather_icon_wind_light, R.drawable.night_bg,   "It will be a rainy night ",         PrecipType.RAIN, 250,-15, 15f,1f),
    SCATTERED_CLOUDS_D(R.drawable.weather_scattered_clouds_d,    R.anim.weather_icon_wind_light, R.drawable.day_bg,   "No cloud is ever in the same place. Each day is a new masterpiece",         PrecipType.CLEAR, 0, 0, 0f,0f),
    SCATTERED_CLOUDS_N(R.drawable.weather_scattered_clouds_n,    R.anim.weather_icon_wind_light, R.drawable.night_bg,   "Dark is the night",         PrecipType.CLEAR, 0, 0, 0f,0f),
    SHOWER_D(R.drawable.weather_shower_d,                   R.anim.weather_icon_wind_light, R.drawable.day_bg, "You can't have a rainbow without a little rain",         PrecipType.RAIN, 250, 20, 15f,1f),
    SHOWER_N(R.drawable.weather_shower_n,                   R.anim.weather_icon_wind_light, R.drawable.night_bg,   "There's a big blue sky waiting just behind the clouds!",         PrecipType.RAIN, 250, 20, 15f,1f),
    /**
     * Sleet is rendered with PrecipType.SNOW and the same numbers as SNOW_D and SNOW_N.
     */
    SLEET_D(R.drawable.weather_sleet_d,                     R.anim.weather_icon_wind_light, R.drawable.day_bg,   "It will be a lovely night ",          PrecipType.SNOW, 250, 20, 15f,1f),
    SLEET_N(R.drawable.weather_sleet_n,                     R.anim.weather_icon_wind_light, R.drawable.night_bg, "It will be a lovely night",            PrecipType.SNOW, 250, 20, 15f,1f),
    SNOW_D(R.drawable.weather_snow_d,                       R.anim.weather_icon_wind_light, R.drawable.day_bg,   "Yes, there's snow outside!",               PrecipType.SNOW, 250, 20, 15f,1f),
    SNOW_N(R.drawable.weather_snow_n,                       R.anim.weather_icon_wind_light, R.drawable.night_bg, "Yes, there's snow outside!",            PrecipType.SNOW, 250, 20, 15f,1f),
    /**
     * Thunderstorms keep the rain angle of -15 but raise speed to 5000 and emission rate to 1000,
     * twenty and about sixty-seven times the ordinary rain values of 250 and 15.
     */
    THUNDERSTORM_D(R.drawable.weather_thunderstorm_d,       R.anim.weather_icon_wind_light, R.drawable.day_bg, "Every light is a strobe light if you blink fast enough.",         PrecipType.RAIN, 5000, -15, 1000f,1f),
    THUNDERSTORM_N(R.drawable.weather_thunderstorm_n,       R.anim.weather_icon_wind_light, R.drawable.night_bg,   "Warm pajamas will be a good choice!",         PrecipType.RAIN, 5000,-15, 1000f,1f),
}
