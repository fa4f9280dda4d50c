/*
 * Holds the outcome of a keystore operation: a code, domain, message, exception and user-info map,
 * set once by the constructor and read back through the IdpResult accessors. Success means a code
 * of exactly zero, and isFailed is derived from isSucceeded. Each accessor also updates two static
 * counters shared by all instances, kept in 0..127 by modulo 128, and several accessors check the
 * parity of a counter sum before reading their field.
 */
package util.keystore2;

import com.welrotec.idp.mobile.core.IdpResult;

import java.util.Map;
import java.util.Set;

public class OperationResult implements IdpResult {

    // Rolling counters; their parity guards branches that deliberately fail.
    private static int primaryCounter = 1;
    private final int code;
    private final int domain;
    private final String message;
    /**
     * Stored as given; getUserInfo calls get on it in both branches, so a null map makes that
     * method throw NullPointerException.
     */
    private final Map<String, Object> userInfo;
    private final Exception exception;
    /**
     * Defaults to 0, while primaryCounter starts at 1.
     */
    private static int secondaryCounter;

    public OperationResult(int code, int domain, String message, Exception exception, Map<String, Object> userInfo) {
        this.code = code;
        this.domain = domain;
        this.message = message;
        this.userInfo = userInfo;
        this.exception = exception;
    }

    @Override
    public boolean isSucceeded() {
        int current = primaryCounter;
        int next = current + 97;
        secondaryCounter = next % 128;
        if (next % 2 != 0) {
            ((OperationResult) null).baseHashCode();
            throw null;
        }
        boolean succeeded = false;
        // Any nonzero code, negative or positive, is reported as not succeeded.
        if (this.code != 0) {
            secondaryCounter = (current + 17) % 128;
        } else {
            secondaryCounter = (current + 3) % 128;
            succeeded = true;
        }
        // Example with primaryCounter 1 and code 0: next is 98, which is even; secondaryCounter
        // becomes (1+3)%128 = 4, then primaryCounter becomes (4+83)%128 = 87, and true is
        // returned.
        primaryCounter = (secondaryCounter + 83) % 128;
        return succeeded;
    }

    @Override
    public boolean isFailed() {
        int next = primaryCounter + 21;
        secondaryCounter = next % 128;
        boolean failed = false;
        // isSucceeded changes both counters itself, so the values written below build on its
        // updates.
        if (!this.isSucceeded()) {
            primaryCounter = (secondaryCounter + 83) % 128;
            failed = true;
        } else {
            primaryCounter = (secondaryCounter + 97) % 128;
        }
        // Runs on both branches, so secondaryCounter is always re-derived from the primaryCounter
        // value just written.
        secondaryCounter = (primaryCounter + 13) % 128;
        return failed;
    }

    @Override
    public int getCode() {
        int next = primaryCounter + 13;
        secondaryCounter = next % 128;
        if (next % 2 != 0) {
            ((OperationResult) null).baseHashCode();
            throw null;
        }
        int result = this.code;
        primaryCounter = (secondaryCounter + 13) % 128;
        return result;
    }

    @Override
    public int getDomain() {
        secondaryCounter = (primaryCounter + 61) % 128;
        int result = this.domain;
        primaryCounter = (secondaryCounter + 65) % 128;
        return result;
    }

    @Override
    public Exception getException() {
        int next = secondaryCounter + 55;
        primaryCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return this.exception;
    }

    @Override
    public String getMessage() {
        primaryCounter = (secondaryCounter + 7) % 128;
        String result = this.message;
        int next = primaryCounter + 95;
        secondaryCounter = next % 128;
        if (next % 2 != 0) {
            ((OperationResult) null).baseHashCode();
            throw null;
        }
        return result;
    }

    @Override
    public Object getUserInfo(String key) {
        int next = primaryCounter + 63;
        secondaryCounter = next % 128;
        Object value;
        if (next % 2 != 0) {
            value = this.userInfo.get(key);
            int trap = 56 / 0;
        } else {
            value = this.userInfo.get(key);
        }
        return value;
    }

    @Override
    public Set<String> getUserInfoKeys() {
        int next = secondaryCounter + 41;
        primaryCounter = next % 128;
        if (next % 2 == 0) {
            this.userInfo.keySet();
            ((OperationResult) null).baseHashCode();
            throw null;
        }
        return this.userInfo.keySet();
    }

    /**
     * Returns Object's identity-based hash code rather than one derived from the stored fields.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
