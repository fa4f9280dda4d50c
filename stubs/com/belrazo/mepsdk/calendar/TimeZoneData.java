/*
 * Stand-in for the SDK calendar's time zone entry (vendor SDK, can't be had): a time zone by id.
 */
package com.belrazo.mepsdk.calendar;

import java.util.TimeZone;

public class TimeZoneData {
    private final TimeZone timeZone;

    public TimeZoneData(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }
}
