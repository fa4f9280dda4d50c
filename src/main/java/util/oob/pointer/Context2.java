package util.oob.pointer;

import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.otp.cap.WrappedCounterException;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import util.device.KeyHandle;
import util.a.y.fingerprint.Handle;
import util.a.y.fingerprint.Token2;
import util.keystore2.ProvisioningException;
import util.oob.core.result.ResultChecker;
import util.secret.ByteArrays;

/**
 * Context class for the input parameters defining a client application context
 *
 */
public class Context2 {
    // Opaque branch state
    private static int flowState;
    private static CryptoBridge INSTANCE;
    private static int flowKey;
    private NativeHandle handle;


    static {
        flowKey = 1;
        INSTANCE = CryptoBridge.instance;
        int state = flowState;
        int both = state & 0x19;
        int n = ((state ^ 0x19 | both) << 1) - ~-((state | 0x19) & ~both) - 1;
        flowKey = n % 128;
        int p = n % 2;
    }

    public Context2(
        Token2 token,
        Handle handle,
        byte[] input,
        byte[] aux,
        byte[] extra,
        Byte flag,
        byte[] tag,
        byte mode,
        Byte option) throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException {

        KeyHandle keyHandle = (KeyHandle) token;
        util.device.NativeHandle deviceHandle = (util.device.NativeHandle) handle;

        // Check input parameters
        ByteArrays.checkNotNull(new Object[] {keyHandle});
        ByteArrays.checkNotNull(new Object[] {deviceHandle});

        // The last option defaults to 0x00 when null
        Byte config = (option == null) ? Byte.valueOf((byte) 0) : option;

        // Initialize the handle that will be associated to the current Context
        PointerByReference handleReference = new PointerByReference();

        // Execute the Process through the native bridge
        int retCode = INSTANCE.process( keyHandle.getPointer(),
                                        deviceHandle.getPointer(),
                                        input,
                                        input.length,
                                        aux,
                                        aux.length,
                                        extra,
                                        extra.length,
                                        flag,
                                        tag,
                                        tag.length,
                                        mode,
                                        config,
                                        handleReference );

        // Proper error handling; a wrapped counter is tolerated
        try {
            ResultChecker.check(retCode);
        }
        catch (WrappedCounterException e) {
        }

        // Save the reference to the handle (will be associated to the other class parameters)
        this.handle =  new NativeHandle( handleReference.getValue() );
    }

    public Pointer getHandle() {
        int state = flowState;
        int n = state + 71;
        flowKey = n % 128;
        int p = n % 2;

        NativeHandle current = handle;
        int m = state + 13;
        flowKey = m % 128;
        if (m % 2 == 0) {
            int trap = 1 / 0;
        }
        return current;
    }

    /**
     * NativeHandle extends Pointer class
     * This is required to map the automatic dynamic memory freeing to the Handle
     *
     */
    class NativeHandle extends Pointer {
        private static int flowKey = 1;
        private static int flowState;

        NativeHandle(Pointer p) {
            super(Pointer.nativeValue(p));
        }

        /**
         * Finalize override to execute memory release of the Pointer
         */
        @SuppressWarnings("FinalizeCalledExplicitly")
        @Override
        public void finalize() {
            int start = flowKey + 39;
            flowState = start % 128;
            int startParity = start % 2;

            try {
                NativeResourceReleaser.INSTANCE.release(this);
            } catch (Throwable t) {
                try {
                    super.finalize();
                } catch (Throwable ignored) {
                }
                throw t;
            }

            try {
                super.finalize();
                int step = flowState + 22 - 1;
                flowKey = step % 128;
                int stepParity = step % 2;
            } catch (Throwable ignored) {
            }

            int state = flowState;
            int end = (state & 0x4e) + (state | 0x4e) + 0 - 1;
            flowKey = end % 128;
            if (end % 2 == 0) {
                throw null;
            }
        }
    }
}
