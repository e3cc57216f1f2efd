package com.veldaren.rocketl.customcontent.weather.module

class Geometry {
    /**
     * The point as the geocoder sends it: longitude first, then latitude.
     */
    val coordinates: List<Double> = emptyList()
}
