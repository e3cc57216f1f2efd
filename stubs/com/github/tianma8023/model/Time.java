/*
 * Stand-in for Time of the sunrise/sunset view library by tianma8023, which no registry here
 * serves: a time of day as hour and minute.
 */
package com.github.tianma8023.model;

public class Time {
    public final int hour;
    public final int minute;

    public Time(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

}
