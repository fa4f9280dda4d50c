/*
 * Offers two integrity checks. Each sends a fresh random seed and the application context to a
 * verifying call and expects the same number back. A matching reply means the check passed and
 * returns false, and any other reply returns true. Both methods also rewrite the static counters
 * shared across instances.
 */
package util.secret;

import com.welrotec.idp.mobile.core.ApplicationContextHolder;

import util.entropy.EntropySource;
import util.core.guard.verify.CipherFactory;
import util.core.guard.verify.NativeBridge;

public class EnvironmentCheck {

    /**
     * 네이티브 검사값 확인
     *
     * @return true : 검사값 불일치, false: 일치
     */
    public boolean isCompromised() {
        boolean check;

        // A new seed per call means the expected reply changes each time. For seed 12345, a reply
        // of 12345 gives false and anything else gives true.
        int seed = new EntropySource().nextInt();
        int checking = NativeBridge.checkValue(ApplicationContextHolder.getContext(), seed);
        if (checking == seed) {
            int j = flowIndex;
            flowMarker = (j + 117) % 128;
            check = false;
        } else {
            int j = flowIndex;
            int m = (j + 51) % 128;
            flowMarker = m;
            flowIndex = (m + 53) % 128;
            check = true;
        }

        int k = flowIndex;
        flowMarker = (k + 77) % 128;

        return check;
    }

    /**
     * 검증값 확인
     *
     * @return true : 검증값 불일치, false: 일치
     */
    public boolean isTampered() {
        boolean check;
        int seed = new EntropySource().nextInt();
        // Same handshake as isCompromised, but through CipherFactory.verifyValue instead of the
        // native bridge.
        int checking = CipherFactory.verifyValue(ApplicationContextHolder.getContext(), seed);
        if (checking == seed) {
            int f1 = flowMarker;
            flowIndex = (f1 + 31) % 128;
            check = false;
        } else {
            int f1 = flowMarker;
            int m1 = (f1 + 53) % 128;
            flowIndex = m1;
            flowMarker = (m1 + 79) % 128;
            check = true;
        }

        int f2 = flowMarker;
        int m2 = f2 + 69;
        flowIndex = m2 % 128;
        if (m2 % 2 != 0) {
            ((EnvironmentCheck) null).superHashCode();
            throw null;
        }

        return check;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    // -----------------------

    private static int flowIndex = 0;

    private static int flowMarker = 1;

}
