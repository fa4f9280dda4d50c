/*
 * Loads a ResourceOptions through ResourceLoader and, when bit 4 of its mode is set, compares the
 * value of each KeyValue in secondProvider with strings built by decode. On a match it reports a
 * tag and a message through ErrorReporter and unlocks AuthEnvironment if SecurityDetector reports
 * hooking. It then removes this runnable from CleanupScheduler's handler and quits that handler's
 * thread. Without a match, or after any exception, it posts the scheduler's cleanup task again
 * 3000 ms later. The counters i and n are shared with decode and move on each step.
 */
package util.keystore2;

import android.text.TextUtils;
import android.view.View;

import com.welrotec.idp.mobile.core.ApplicationContextHolder;

import util.net.model.KeyValue;
import util.net.model.ResourceLoader;
import util.net.model.ResourceOptions;
import util.net.model.ResultList;

final class DelayedCleanupTask implements Runnable {
    // state for the obfuscated branch checks
    private static int i = 1;
    private static int n;
    // mode switches, table and offset for decode()
    private static boolean j = true;
    private static boolean k = true;
    private static char[] l = {};
    /**
     * Subtracted from each table entry in l to give the output char.
     */
    private static int m = 160;

    @Override
    public void run() {
        ResourceLoader loader = new ResourceLoader();
        boolean found = false;
        try {
            // If the cast or any later step fails, the catch swallows it and found stays false, so
            // the task is posted again.
            ResourceOptions options = (ResourceOptions) loader.load(ApplicationContextHolder.getContext(), 131200);
            if ((options.mode & 4) == 4) {
                i = (n + 33) % 128;
                ResultList<KeyValue> entries = options.secondProvider;
                i = (n + 87) % 128;
                for (int index = 0; index < entries.size(); index++) {
                    n = (i + 31) % 128;
                    KeyValue entry = entries.get(index);
                    String value = entry.value;
                    // getSize(0) is 0, so drop is 127. Android's TextUtils gives -1 for
                    // lastIndexOf or indexOf of a char in "" and 0 for indexOf("", ""). The other
                    // calls below therefore also give 127, except the odd branch: 10647 >>> -1
                    // shifts by 31, giving 0.
                    int size = View.MeasureSpec.getSize(0);
                    boolean matches = value.equals(decode(null, null,
                            "",
                            size + 127).intern());
                    if (!matches) {
                        int check = i + 31;
                        n = check % 128;
                        if (check % 2 != 0) {
                            matches = entry.value.equals(decode(null, null,
                                    "",
                                    10647 >>> TextUtils.lastIndexOf("", '+', 1, 1)).intern());
                        } else {
                            int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
                            matches = value.equals(decode(null, null,
                                    "",
                                    lastIndexOf + 128).intern());
                        }
                    }
                    // The loop does not break, so each matching entry reports again and removes
                    // callbacks again.
                    if (matches) {
                        int shift = -TextUtils.indexOf("", '0');
                        String tag = decode(null, null, "", shift + 126).intern();
                        int emptyIndex = TextUtils.indexOf("", "");
                        ErrorReporter.report(tag, decode(null, null, "", emptyIndex + 127).intern());
                        if (SecurityDetector.isHookingDetected()) {
                            n = (i + 79) % 128;
                            AuthEnvironment.instance.unlock();
                            n = (i + 63) % 128;
                        }
                        // Removing this runnable stops any pending repost; quitSafely lets
                        // messages already due finish before the thread's looper stops.
                        CleanupScheduler.handler().removeCallbacks(this);
                        CleanupScheduler.handlerThread().quitSafely();
                        i = (n + 11) % 128;
                        found = true;
                    }
                    i = (n + 99) % 128;
                }
            }
            i = (n + 15) % 128;
        } catch (Throwable e) {
            // failures are ignored; the check is scheduled again below
        }
        // found is set only on a match, so any entry list without a match, or an exception, leads
        // to a retry after 3 seconds.
        if (!found) {
            n = (i + 119) % 128;
            CleanupScheduler.handler().postDelayed(CleanupScheduler.cleanupTask(), 3000L);
            n = (i + 37) % 128;
        }
        i = (n + 105) % 128;
    }

    private static String decode(int[] codes, String chars, String grow, int drop) {
        try {
            byte[] rise = null;
            char[] gleam = null;
            int counter = (n + 49) % 128;
            i = counter;
            if (grow != null) {
                n = (counter + 101) % 128;
                rise = grow.getBytes("");
            }
            if (chars != null) {
                int check = n + 33;
                i = check % 128;
                if (check % 2 == 0) {
                    chars.toCharArray();
                    ((DelayedCleanupTask) null).superHashCode();
                    throw null;
                }
                gleam = chars.toCharArray();
            }
            char[] surge = l;
            int base = m;
            // Each path reverses its input, so output position p comes from input position
            // length-1-p.
            if (j) {
                int spring = rise.length;
                char[] mound = new char[spring];
                for (int spirantal = 0; spirantal < spring; spirantal++) {
                    int current = i;
                    n = (current + 81) % 128;
                    // Example: with drop 127, a byte of 5 reads l[132], and the output char is
                    // l[132] - 160.
                    mound[spirantal] = (char) (surge[rise[(spring - 1) - spirantal] + drop] - base);
                    n = (current + 21) % 128;
                }
                return new String(mound);
            }
            // This path and the codes path subtract drop from the input value, where the byte path
            // adds it.
            if (k) {
                int areola = gleam.length;
                char[] zenith = new char[areola];
                for (int acme = 0; acme < areola; acme++) {
                    zenith[acme] = (char) (surge[gleam[(areola - 1) - acme] - drop] - base);
                }
                return new String(zenith);
            }
            int apex = codes.length;
            char[] meridian = new char[apex];
            for (int vertex = 0; vertex < apex; vertex++) {
                meridian[vertex] = (char) (surge[codes[(apex - 1) - vertex] - drop] - base);
            }
            return new String(meridian);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
