/*
 * Stand-in for the SDK's time zone lookup (vendor SDK, can't be had): an id (empty: the device's
 * zone) to its TimeZoneData.
 */
package com.belrazo.mepsdk.util;

import android.text.TextUtils;

import com.belrazo.mepsdk.calendar.TimeZoneData;

import java.util.TimeZone;

public final class TimeZoneUtil {
    private TimeZoneUtil() {}

    public static TimeZoneData getTimeZoneDataByID(String id) {
        return new TimeZoneData(TextUtils.isEmpty(id) ? TimeZone.getDefault() : TimeZone.getTimeZone(id));
    }
}
