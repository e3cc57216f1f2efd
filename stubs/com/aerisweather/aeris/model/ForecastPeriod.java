/*
 * Stand-in for ForecastPeriod of the Aeris weather SDK (com.aerisweather), which no registry here
 * serves. The app uses it only as a holder of one forecast day: its fields, as the app names them.
 */
package com.aerisweather.aeris.model;

public class ForecastPeriod {
    public Number minTempF;
    public Number maxTempF;
    public String weather;
    public String icon;
    public String dateTimeISO;
}
