/*
 * Stand-in for the binder SDK's recurrence parser hook type (native SDK, can't be had).
 */
package com.belrazo.isdk.core;

public interface IcalParser {
    long[] parse(String timezone, String rrule, String exDates, long dtstart, long rangeStartTime,
                 long rangeEndTime, boolean includeDTStart);
}
