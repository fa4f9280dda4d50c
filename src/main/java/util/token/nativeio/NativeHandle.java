/*
 * Makes the KeyHandle constructor public for a JNA Pointer and adds no behavior of its own; its
 * checked exceptions pass straight through.
 */
package util.token.nativeio;

import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.sun.jna.Pointer;

import util.device.KeyHandle;

public class NativeHandle extends KeyHandle {

    public NativeHandle(Pointer temp)
            throws IdpStorageException, PasswordManagerException,
            DeviceFingerprintException {
        super(temp);
    }
}
