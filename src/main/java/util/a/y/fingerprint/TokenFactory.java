/*
 * Static factory methods that each open or load a native object through NativeBridge and wrap its
 * pointer. Every method passes a fresh JNA PointerByReference as an out-parameter and checks the
 * returned status with ErrorCheck.check. It then wraps ref.getValue() in a KeyHandle when
 * returning Token2, or in a NativeHandle when returning Handle. The create methods accept null
 * data and send length 0 for it. getToken and getHandle declare only IdpStorageException and
 * discard the other three checked exceptions, still returning the wrapper.
 */
package util.a.y.fingerprint;

import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.sun.jna.ptr.PointerByReference;

import util.secret.ErrorCheck;
import util.keystore2.ProvisioningException;
import util.device.KeyHandle;
import util.device.NativeHandle;

public class TokenFactory
{
   public static Token2 createToken(String key, byte[] data)
      throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException {
      PointerByReference ref = new PointerByReference();
      // Null data is sent as length 0 rather than dereferenced, so callers may omit the data.
      int datalen = 0;
      if (data != null) {
         datalen = data.length;
      }
      // openStoreWithKey fills ref, and the KeyHandle is built only after the status passes the
      // check.
      ErrorCheck.check(NativeBridge.INSTANCE.openStoreWithKey(ref, key, data, datalen));
      return new KeyHandle(ref.getValue());
   }

    public static Handle lookupHandle(String key) throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException {
	    PointerByReference ref = new PointerByReference();
	    // Opens by key alone, without the data argument that createHandle sends to openSession.
	    ErrorCheck.check(NativeBridge.INSTANCE.openStore(ref, key));
	    return new NativeHandle(ref.getValue());
   }

   public static Handle createHandle(String key, byte[] data) throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException {
	    PointerByReference ref = new PointerByReference();
	    int dl = 0;
	   	// Same null-data handling as createToken.
	   	if (data != null) {
	   		dl = data.length;
	   	}
	    ErrorCheck.check(NativeBridge.INSTANCE.openSession(ref, key, data, dl));
	    return new NativeHandle(ref.getValue());
   }

   /**
    * 	Return the token for the alias
    */
   public static Token2 lookupToken(String alias) throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException {
      PointerByReference ref = new PointerByReference();
      // Looks up by alias through loadCertificate, and every checked failure propagates to the
      // caller.
      ErrorCheck.check(NativeBridge.INSTANCE.loadCertificate(ref, alias));
      return new KeyHandle(ref.getValue());
   }

   public static Token2 getToken(String alias)
         throws IdpStorageException {
      PointerByReference ref = new PointerByReference();
      int rval = NativeBridge.INSTANCE.loadKey(ref, alias);
      try {
         ErrorCheck.check(rval);
      } catch (PasswordManagerException | DeviceFingerprintException
            | ProvisioningException e) {
         // only storage errors are passed on
      }
      // Also reached after any of the three caught exceptions, wrapping whatever pointer loadKey
      // left in ref.
      return new KeyHandle(ref.getValue());
   }

    public static Handle getHandle(String passName) throws IdpStorageException {
	    PointerByReference ref = new PointerByReference();
		int rval = NativeBridge.INSTANCE.loadSecret(ref, passName);
		try {
	        ErrorCheck.check(rval);
		} catch (PasswordManagerException | DeviceFingerprintException
				| ProvisioningException e) {
			// only storage errors are passed on
		}
	    // As in getToken, this also runs after a caught non-storage exception, wrapping whatever
	    // loadSecret left in ref.
	    return new NativeHandle(ref.getValue());
   }
}
