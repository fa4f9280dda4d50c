/*
 * Stand-in for google-rfc-2445's date-time value (com.google.ical.values; the registry doesn't
 * serve that library): a wall-clock date and time, written in RFC 2445 form (yyyyMMddTHHmmss).
 */
package com.google.ical.values;

public class DateTimeValueImpl {
    private final int year, month, day, hour, minute, second;

    public DateTimeValueImpl(int year, int month, int day, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%04d%02d%02dT%02d%02d%02d", year, month, day, hour, minute, second);
    }
}
