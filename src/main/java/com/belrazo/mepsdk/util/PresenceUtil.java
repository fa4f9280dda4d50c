/*
 * Formats presence data for display: dates are formatted with the application context, and integer
 * status codes map to a color and a string resource. The two maps differ: 400 has its own text but
 * shares the default grey color.
 */
package com.belrazo.mepsdk.util;

import android.text.format.DateUtils;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.common.framework.R;

public final class PresenceUtil {
    private PresenceUtil() {
    }

    /**
     * Shows date and year with an abbreviated month, with no time of day.
     */
    public static String formatDate(long date) {
        int flags = DateUtils.FORMAT_SHOW_DATE |
                DateUtils.FORMAT_SHOW_YEAR |
                DateUtils.FORMAT_ABBREV_MONTH;
        return DateUtils.formatDateTime(ApplicationDelegate.getContext(), date, flags);
    }

    /**
     * Only 100 and 200 get their own colors; 400 and every other value fall to grey. The resource
     * is resolved to a color value before it is returned.
     */
    public static int status2Color(int status) {
        int color;
        switch (status) {
            case 100:
                color = R.color.mxGreen;
                break;
            case 200:
                color = R.color.mxDarkYellow;
                break;
            case 400:
            default:
                color = R.color.mxGrey40;
                break;
        }
        return ApplicationDelegate.getColor(color);
    }

    /**
     * Returns a string resource ID, not text; any status other than 100, 200 or 400 maps to the
     * offline text.
     */
    public static int status2Text(int status) {
        int res = -1;
        switch (status) {
            case 100:
                res = R.string.Presence_Available;
                break;
            case 200:
                res = R.string.Presence_Busy;
                break;
            case 400:
                res = R.string.Presence_OOO;
                break;
            default:
                res = R.string.Presence_Offline;
                break;
        }
        return res;
    }
}
