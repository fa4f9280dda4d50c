/*
 * Stand-in for a relocated copy of commons-lang3's DateUtils that the binder SDK bundles under
 * ext.org.apache.commons.lang3 (no registry serves that package): hands on to commons-lang3.
 */
package ext.org.apache.commons.lang3.time;

import java.util.Date;

public final class DateUtils {
    private DateUtils() {}

    public static boolean isSameInstant(Date a, Date b) {
        return org.apache.commons.lang3.time.DateUtils.isSameInstant(a, b);
    }
}
