/*
 * Declares an empty class with no fields, so any instance carries no data.
 */
package com.veldaren.rocketl.customcontent.weather.module

class Properties
