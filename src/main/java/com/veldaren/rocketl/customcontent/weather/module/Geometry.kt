package com.veldaren.rocketl.customcontent.weather.module

class Geometry {
    /**
     * Reading coordinates always throws NullPointerException; no value is stored.
     */
    val coordinates: List<Double>
        get() {
            throw NullPointerException()
        }
}
