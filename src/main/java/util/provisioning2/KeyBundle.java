/*
 * Holds provisioning key material: a primary SecureBytes key, an optional secondary key, a data
 * array and an integer type. The getters return the stored references themselves, and wipe clears
 * the primary key, the secondary key when present, and the data array. Every method also advances
 * the static counters opCounter and lastIndex, which all bundles share, and its return depends on
 * their parity.
 */
package util.provisioning2;

import util.secret.ByteArrays;
import util.secret.SecureBytes;

public class KeyBundle {

    private static int opCounter = 1;
    private static int lastIndex;
    /**
     * Both constructors store the caller's SecureBytes reference rather than a copy.
     */
    private final SecureBytes primaryKey;
    /**
     * Null when the three-argument constructor is used, which is why wipe checks it.
     */
    private final SecureBytes secondaryKey;
    /**
     * The caller's array is kept by reference, not copied.
     */
    private final byte[] data;
    private final int type;

    public KeyBundle(int type, SecureBytes primary, byte[] data) {
        this.primaryKey = primary;
        this.secondaryKey = null;
        this.data = data;
        this.type = type;
    }

    public KeyBundle(int type, SecureBytes primary, SecureBytes key, byte[] data) {
        this.primaryKey = primary;
        this.secondaryKey = key;
        this.data = data;
        this.type = type;
    }

    public void wipe() {
        int sum = opCounter + 64;
        int one = 1;
        // Equals opCounter + 63; wipe continues only when this is even, as when the initial
        // opCounter of 1 gives 64.
        int step = sum - 1;
        lastIndex = step % 128;
        if ((step % 2 != 0 ? 44 : 52) == 44) {
            throw null;
        }
        SecureBytes primary = primaryKey;
        // A null primary key is skipped, and the secondary key and data are still wiped.
        if ((primary != null ? 0 : 1) == 0) {
            primary.wipe();
            int counter = opCounter;
            // Reduces to counter + 29.
            int next = ((counter ^ 0x1d | counter & 0x1d) << 1) - ~-(~counter & 0x1d | counter & ~0x1d) - 1;
            lastIndex = next % 128;
            int parity = next % 2;
        }
        SecureBytes secondary = secondaryKey;
        if ((secondary != null ? 38 : 5) != 5) {
            int next = lastIndex + 59;
            opCounter = next % 128;
            int parity = next % 2;
            secondary.wipe();
            int index = lastIndex;
            int mixed = index & ~0x25 | ~index & 0x25;
            int carry = (index & 0x25) << 1;
            int result = (mixed & carry) + (carry | mixed);
            opCounter = result % 128;
            int resultParity = result % 2;
        }
        ByteArrays.wipe(this.data);
        int index = lastIndex;
        int next = ((index ^ 0x51 | index & 0x51) << 1) - ~-(~index & 0x51 | index & ~0x51) - 1;
        opCounter = next % 128;
        if ((next % 2 != 0 ? 0 : one) != 0) {
            int trap = 88 / 0;
        }
    }

    public SecureBytes getPrimaryKey() {
        int index = lastIndex;
        int both = index & 0x65;
        int either = index | 0x65;
        // Equals index + 101, so the key is returned only when lastIndex is even, as with its
        // initial 0.
        int next = (both ^ either) + ((either & both) << 1);
        opCounter = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            ((KeyBundle) null).superHashCode();
            throw null;
        }
        return this.primaryKey;
    }

    public SecureBytes getSecondaryKey() {
        int counter = opCounter;
        int both = counter & 0x1f;
        int diff = (counter | 0x1f) & ~both;
        int one = 1;
        int carry = -(-(both << 1));
        // Equals opCounter + 31; the reference is returned only when opCounter is odd, which also
        // makes index + 73 odd.
        int next = ((diff | carry) << 1) - (diff ^ carry);
        int index = next % 128;
        lastIndex = index;
        SecureBytes secondary;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            secondary = this.secondaryKey;
        } else {
            secondary = this.secondaryKey;
            int trap = 23 / 0;
        }
        int after = (index ^ 0x49) + ((index & 0x49) << 1);
        opCounter = after % 128;
        if ((after % 2 == 0 ? 0 : one) == 0) {
            throw null;
        }
        // Can be null for a bundle built without a secondary key.
        return secondary;
    }

    public byte[] getData() {
        // Equals lastIndex + 113; the data reference is returned only when this is odd, that is,
        // when lastIndex is even.
        int sum = lastIndex + 114 + 0 - 1;
        int index = sum % 128;
        opCounter = index;
        byte[] result;
        if ((sum % 2 == 0 ? 2 : 75) != 75) {
            result = this.data;
            int trap = 39 / 0;
        } else {
            result = this.data;
        }
        int next = (index ^ 0x5f) + ((index & 0x5f) << 1);
        lastIndex = next % 128;
        int parity = next % 2;
        return result;
    }

    public int getType() {
        int counter = opCounter;
        int one = 1;
        // Equals opCounter + 77; the type is returned only when opCounter is odd, as with its
        // initial 1, which makes both this and opCounter + 101 even.
        int next = ((counter | 0x4d) << 1) - (counter ^ 0x4d);
        lastIndex = next % 128;
        if ((next % 2 != 0 ? 1 : 0) == 1) {
            throw null;
        }
        int result = this.type;
        int after = (counter & 0x65) + (counter | 0x65);
        lastIndex = after % 128;
        if ((after % 2 != 0 ? 0 : one) != 0) {
            return result;
        }
        int trap = 87 / 0;
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
