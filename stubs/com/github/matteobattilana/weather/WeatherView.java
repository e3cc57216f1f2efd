/*
 * Stand-in for WeatherView of the precipitation overlay view library (com.github.matteobattilana:weather),
 * which no registry here serves. The app only places it in a layout; it is an empty view here and
 * draws no particles.
 */
package com.github.matteobattilana.weather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WeatherView extends View {
    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
