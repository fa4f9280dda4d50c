/*
 * Wraps a PinSealedPayload for a version-3 provisioning exchange, or carries only a
 * ProvisioningException when provisioning could not go ahead. The public constructor and create
 * build and seal the payload from a PIN input and a secret at once. fromError builds an instance
 * that holds just the error, so its payload stays null. openSession binds a SessionAdapter to the
 * payload, which later reads its fields into a snapshot, and wipe passes the payload's key and
 * ciphertext arrays to ByteArrays.wipe. Read the payload through the adapter before calling wipe,
 * because both work on the same array objects.
 */
package util.provisioning2;

import com.welrotec.idp.mobile.authentication.mode.pin.PinAuthInput;
import com.welrotec.idp.mobile.core.util.SecureByteArray;
import com.welrotec.idp.mobile.otp.provisioning.MobileProvisioningProtocol;
import util.keystore2.ProvisioningException;

public class PinProvisioningSession extends BaseProvisioningConfig {
    /**
     * Set to 255 by initStatics, the same value PinSealedPayload requires for its flag argument.
     */
    public static int FLAG;
    /**
     * A zero-length array assigned in initStatics; decodeString uses it as its table of deltas.
     */
    public static byte[] EMPTY_BYTES;
    // Obfuscation counters; some parities lead to deliberate exceptions.
    private static int stateA2;
    private static int stateB2;

    private PinSealedPayload payload;
    private ProvisioningException error;

    static {
        // initStatics runs before the counters are set, so FLAG and EMPTY_BYTES are in place
        // before any factory method or decodeString can run.
        initStatics();
        stateA2 = 0;
        stateB2 = 1;
    }

    /**
     * Builds a session that carries only the failure. The private constructor never builds a
     * payload, so getPayload returns null and getError returns the stored exception.
     */
    public static PinProvisioningSession fromError(ProvisioningException error) {
        PinProvisioningSession session =
                new PinProvisioningSession(MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V3.getVersion());
        session.error = error;
        int state = stateB2;
        int step = ((state | 0x5a) << 1) - (state ^ 0x5a);
        int nextStep = ~step + ((step & ~0) << 1);
        stateA2 = nextStep % 128;
        int parity = nextStep % 2;
        return session;
    }

    /**
     * Only passes the protocol version to the base class; fromError uses it when there is no
     * payload to build.
     */
    private PinProvisioningSession(int version) {
        super(version);
    }

    /**
     * Returns the exception stored by fromError. For sessions built with a payload it is null,
     * because nothing else assigns it.
     */
    public ProvisioningException getError() {
        int state = stateA2;
        int masked = state & 0x23;
        int exclusive = (state | 0x23) & ~masked;
        int carry = masked << 1;
        int step = ((exclusive | carry) << 1) - (exclusive ^ carry);
        int nextState = stateB2 = step % 128;
        int parity = step % 2;
        ProvisioningException result = this.error;
        int nextStep = nextState + 24 - 1;
        stateA2 = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    /**
     * Seals the PIN and secret at once through PinSealedPayload with protocol id 2. Validation
     * failures in that constructor propagate. When wipeInputs is true, the caller's PIN input and
     * secret are wiped inside it even if it then throws.
     */
    public PinProvisioningSession(int flag, int index, int version,
            PinAuthInput pinInput, SecureByteArray secret,
            boolean wipeInputs) throws ProvisioningException {
        super(version);
        this.payload = new PinSealedPayload((byte)2, flag, index, version, pinInput, secret, wipeInputs);
    }

    /**
     * Same as the public constructor, but with the version fixed to PROVISIONING_PROTOCOL_V3. Any
     * throwable is rethrown unchanged through sneakyThrow, so a ProvisioningException from the
     * payload reaches the caller as declared.
     */
    public static final PinProvisioningSession create(int flag, int index, PinAuthInput pinInput,
                                                      SecureByteArray secret, boolean wipeInputs) throws ProvisioningException {
        try {
            PinProvisioningSession session =
                    new PinProvisioningSession(flag, index, MobileProvisioningProtocol.PROVISIONING_PROTOCOL_V3.getVersion(), pinInput, secret, wipeInputs);
            int state = stateA2;
            int step = (state & 0xe) + (state | 0xe);
            int nextStep = (step & ~0) + (step | 0xffffffff);
            stateB2 = nextStep % 128;
            if ((nextStep % 2 == 0 ? 13 : 36) != 36) {
                // Reflective call on a decoded method name, part of the obfuscation.
                try {
                    Class<Object> target = Object.class;
                    byte offsetArg = (byte) 0;
                    byte baseArg = (byte) offsetArg;
                    ((Integer) target.getMethod(decodeString(offsetArg, baseArg, (byte) baseArg), null).invoke(null, null)).intValue();
                    return session;
                } catch (Throwable reflectionError) {
                    // Reflective invocation wraps failures in InvocationTargetException, so the
                    // underlying cause is rethrown when there is one.
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectionError;
                }
            }
            return session;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the sealed payload, or null for a session made by fromError.
     */
    public PinSealedPayload getPayload() {
        int state = stateB2;
        int masked = state & 0x5b;
        int combined = -(-(state ^ 0x5b | masked));
        int step = (masked & combined) + (combined | masked);
        int nextState = step % 128;
        stateA2 = nextState;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            throw null;
        }
        PinSealedPayload result = this.payload;
        nextState += 52;
        int nextStep = nextState - 1;
        stateB2 = nextStep % 128;
        int parity = nextStep % 2;
        return result;
    }

    /**
     * Delegates to clearSecrets on the payload, and skips the call when there is no payload, as in
     * an error-only session.
     */
    @Override
    public void wipe() {
        int state = stateB2;
        int exclusive = state ^ 0x6f;
        int shifted = (state & 0x6f | exclusive) << 1;
        int negated = -exclusive;
        int step = (shifted ^ negated) + ((shifted & negated) << 1);
        stateA2 = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            if (this.payload != null) {
                this.payload.clearSecrets();
            }
        } else {
            if (this.payload != null) {
                this.payload.clearSecrets();
            }
            int trap = 11 / 0;
        }
    }

    @Override
    public ResultSource openSession(String name) {
        SessionAdapter adapter = new SessionAdapter(this.getPayload());
        int state = stateB2;
        int flipped = state & ~0x5f | ~state & 0x5f;
        int carry = -(-((state & 0x5f) << 1));
        int step = (flipped ^ carry) + ((carry & flipped) << 1);
        stateA2 = step % 128;
        int parity = step % 2;
        return adapter;
    }

    // Builds a string from a start value and running deltas taken from EMPTY_BYTES.
    private static String decodeString(int tableOffset, int baseValue, short lengthSeed) {
        int position = tableOffset * 4 + 4;
        int current = 104 - baseValue * 3;
        int length = lengthSeed * 2 + 8;
        byte[] table = EMPTY_BYTES;
        byte[] decoded = new byte[length];
        int written = -1;
        int last = length - 1;
        if (table == null) {
            int jump = last + position;
            position++;
            current = jump + 3;
            written = -1;
        }
        while (true) {
            written++;
            decoded[written] = (byte) current;
            if (written == last) {
                // The String(byte[], int) constructor puts 0 in each char's high byte, so every
                // byte becomes one char in the range 0 to 255.
                return new String(decoded, 0);
            }
            byte delta = table[position];
            position++;
            current = current + delta + 3;
        }
    }

    private static void initStatics() {
        FLAG = 255;
        EMPTY_BYTES = new byte[0];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable passes through unchecked. The RuntimeException
        // return type is never produced; it only lets callers write throw sneakyThrow(x).
        throw (T) thrown;
    }
}
