/*
 * Stand-in for PrecipType of the precipitation overlay view library (com.github.matteobattilana:weather),
 * which no registry here serves: the kinds of precipitation a weather state asks the overlay for.
 */
package com.github.matteobattilana.weather;

public enum PrecipType {
    CLEAR, RAIN, SNOW
}
