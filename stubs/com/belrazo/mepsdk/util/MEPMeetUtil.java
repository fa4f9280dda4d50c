/*
 * Stand-in for the SDK's meet series helpers (vendor SDK, can't be had): the occurrences of a
 * series follow its RRULE's FREQ and INTERVAL from the series start, up to UNTIL or COUNT.
 * Checking a repeat end date against the form is not done here.
 */
package com.belrazo.mepsdk.util;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.vo.MeetInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class MEPMeetUtil {
    private static final int MAX_OCCURRENCES = 1000;

    private MEPMeetUtil() {}

    public static boolean isRecurringOriginalMeet(UserBinder meet) {
        return meet.getOriginalRecurringMeet().getScheduledStartTime() == meet.getScheduledStartTime();
    }

    public static boolean isTheOnlyOneMeetInRecurringMeet(UserBinder meet) {
        return occurrences(meet).size() <= 1;
    }

    public static boolean isLastMeetInRecurringMeet(UserBinder meet) {
        return getNextMeetStartDateTime(meet) == null;
    }

    public static void checkRepeatEndDateValid(String rrule, MeetInfo meetInfo) {
    }

    /** The last second of the day of the occurrence before this one, or null. */
    public static Date getPreviousMeetDateTimeWithLaseSecond(UserBinder meet) {
        Long previous = null;
        for (long t : occurrences(meet)) {
            if (t < meet.getScheduledStartTime()) previous = t;
        }
        return previous == null ? null : endOfDay(previous);
    }

    /** The last second of the day before this occurrence. */
    public static Date getPreviousDayDateTime(UserBinder meet) {
        return endOfDay(meet.getScheduledStartTime() - 24L * 3600 * 1000);
    }

    public static Date getNextMeetStartDateTime(UserBinder meet) {
        for (long t : occurrences(meet)) {
            if (t > meet.getScheduledStartTime()) return new Date(t);
        }
        return null;
    }

    public static Date getNextDayStartDateTime(UserBinder meet) {
        return new Date(meet.getScheduledStartTime() + 24L * 3600 * 1000);
    }

    private static Date endOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** The start times of the series' occurrences, in order. */
    private static List<Long> occurrences(UserBinder meet) {
        UserBinder original = meet.getOriginalRecurringMeet();
        List<Long> result = new ArrayList<>();
        String rrule = original.getRRule();
        long start = original.getScheduledStartTime();
        result.add(start);
        if (TextUtils.isEmpty(rrule)) return result;
        String freq = null;
        int interval = 1, count = 0;
        long until = Long.MAX_VALUE;
        for (String part : rrule.replace("RRULE:", "").split(";")) {
            String[] kv = part.split("=", 2);
            if (kv.length < 2) continue;
            switch (kv[0]) {
                case "FREQ": freq = kv[1]; break;
                case "INTERVAL": interval = Integer.parseInt(kv[1]); break;
                case "COUNT": count = Integer.parseInt(kv[1]); break;
                case "UNTIL": until = parseUntil(kv[1]); break;
                default: break;
            }
        }
        int field = "DAILY".equals(freq) ? Calendar.DAY_OF_MONTH : "WEEKLY".equals(freq) ? Calendar.WEEK_OF_YEAR
                : "MONTHLY".equals(freq) ? Calendar.MONTH : "YEARLY".equals(freq) ? Calendar.YEAR : -1;
        if (field < 0) return result;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        while (result.size() < (count > 0 ? count : MAX_OCCURRENCES)) {
            c.add(field, interval);
            if (c.getTimeInMillis() > until) break;
            result.add(c.getTimeInMillis());
        }
        return result;
    }

    private static long parseUntil(String value) {
        String[] formats = {"yyyyMMdd'T'HHmmss'Z'", "yyyyMMdd'T'HHmmss", "yyyyMMdd"};
        for (String format : formats) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(format, Locale.US);
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                return f.parse(value).getTime();
            } catch (ParseException ignored) {
            }
        }
        return Long.MAX_VALUE;
    }
}
