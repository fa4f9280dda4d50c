/*
 * Returns the current UTC time from Tools.getUtc through an instance method.
 */
package util.secret;

import com.welrotec.idp.mobile.core.util.Tools;

public class UtcClock {

    public long getUtcTime() {
        return Tools.getUtc();
    }
}
