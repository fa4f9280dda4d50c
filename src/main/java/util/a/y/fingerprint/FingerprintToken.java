/*
 * Wraps one native object, reached through the JNA NativeBridge, whose pointer the constructor
 * gets from cipherUpdate using the two byte arrays PolicyWrapper takes from a policy plus a retry
 * limit. After that, update writes data into numbered slots, sign runs deriveKey with the caller's
 * key handle, a seed and fresh random bytes, and setSecret passes a string to applyConfig, all
 * against that same stored pointer. Every native status code is handed to ErrorCheck.check before
 * the method goes on. finalize closes the pointer, and sign and setSecret refuse to run while
 * CleanupScheduler reports its state as set.
 */
package util.a.y.fingerprint;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.otp.devicefingerprint.DeviceFingerprintTokenPolicy;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import util.secret.ByteArrays;
import util.secret.ErrorCheck;
import util.core.natives.codec.CharMixer2;
import util.keystore2.CleanupScheduler;
import util.keystore2.ProvisioningException;
import util.sdk.internal.error.FormattedException;
import util.entropy.EntropySource;
import util.sdk.core.storage.StorageKey;
import util.sdk.core.storage.SecureWriter;
import util.bridge.NativePinInput;
import util.fingerprint.PolicyWrapper;

public class FingerprintToken implements SecureWriter
{
   /**
    * Shared by all instances and assigned in the second static block.
    */
   private static NativeBridge nativeLib;
   /**
    * Native object pointer, set by the constructor and cleared by finalize after closing.
    */
   private Pointer handle;
   private boolean released = false;

   /**
    * The four key parts are the mixing inputs that decodeString passes to CharMixer2.mix, and
    * initKeys sets them.
    */
   private static char keyPartA;
   private static char keyPartB;
   private static char keyPartC;
   private static char keyPartD;

   /**
    * Static blocks run in source order, so the key parts are set before nativeLib is assigned and
    * before any decodeString call.
    */
   static
   {
      FingerprintToken.initKeys();
   }

   static
   {
      nativeLib = NativeBridge.INSTANCE;
   }

   public FingerprintToken(DeviceFingerprintTokenPolicy p, int maxRetries) throws IdpStorageException, PasswordManagerException,
                                                    DeviceFingerprintException, ProvisioningException {
      ByteArrays.checkNotNull(p);
      ByteArrays.checkNotNull(maxRetries);
      // JNA out-parameter that cipherUpdate fills with the new object's pointer, read only after
      // the status check passes.
      PointerByReference ref = new PointerByReference();
      PolicyWrapper pw = new PolicyWrapper(p);
      int rv =
          nativeLib.cipherUpdate(ref, pw.getBytesA(),
              pw.getBytesA().length, pw.getBytesB(), pw.getBytesB().length,
              maxRetries);
      ErrorCheck.check(rv);
      handle = ref.getValue();
   }

   @Override
   public final void update(StorageKey key, byte[] data) throws IdpStorageException,
                                                          PasswordManagerException, DeviceFingerprintException, ProvisioningException
   {
      // This is parsed before the default-key test, so the default key's name must also parse as a
      // number: a name like x5 gives slot 4, while the default key still ends up in slot 1001.
      int mydex = parseIndex(key);
      // the default key always goes to a fixed slot
      if (key.equals(Algorithms.DEFAULT_KEY)) {
         mydex = 1001;
      }
      // Sends the whole data array, so a null array fails at data.length before the native call.
      int rval =
          nativeLib.writeBlock(handle, mydex, data, data.length);
      ErrorCheck.check(rval);
   }

   // drops the one-character prefix of the key name and makes the number zero-based
   private int parseIndex(StorageKey key)
   {
      // A name shorter than two characters, or with a non-numeric remainder, throws here before
      // any native call.
      return Integer.valueOf(key.getName().substring(1)) - 1;
   }

   public final void sign(NativePinInput spin, byte[] seed) throws IdpStorageException,
      PasswordManagerException, DeviceFingerprintException, ProvisioningException {
      // While CleanupScheduler's state check is true, this throws a FormattedException whose
      // message comes from decodeString.
      if (CleanupScheduler.getInstance().checkState()) {
         throw new FormattedException(decodeString("").intern());
      }
      ByteArrays.checkNotNull(spin);
      ByteArrays.checkNotNull(seed);
      byte[] iv = null;
      try
      {
         // A new 32-byte random value is made on each call and passed to deriveKey alongside the
         // seed.
         iv =
             new EntropySource().randomBytes(32);
         int r =
             nativeLib
                .deriveKey(handle, spin.getKeyHandle(), seed,
                          seed.length, iv, iv.length);
         ErrorCheck.check(r);
      }
      finally
      {
         // Wiped in finally, so the random bytes are cleared whether deriveKey or the status check
         // succeeds or throws.
         ByteArrays.wipe(iv);
      }
   }

   public void setSecret(String s) throws IdpStorageException,
         PasswordManagerException, DeviceFingerprintException, ProvisioningException {
      // Same CleanupScheduler guard as sign.
      if (CleanupScheduler.getInstance().checkState()) {
         throw new FormattedException(decodeString("").intern());
      }
      ByteArrays.checkNotNull(s);

      int r =
          nativeLib.applyConfig(handle, s);
      ErrorCheck.check(r);
   }

   /* (non-Javadoc)
    * @see java.lang.Object#finalize()
    */
   @SuppressWarnings("finally")
   @Override
public void finalize() {
      try
      {
         // The null check and the reset below mean the close happens at most once per object.
         if (handle != null)
         {
            // A failing close status is swallowed by the empty catch, so finalization still
            // reaches super.finalize.
            ErrorCheck.check(nativeLib.closeHandle(handle));
            handle = null;
         }
      }
      catch (IdpException e) { }
      finally
      {
         try {
            // Any Throwable from the superclass is ignored, so finalize never throws.
            super.finalize();
         }
         catch (Throwable e) {
            // no-op
         }
      }
   }

   static void initKeys()
   {
      keyPartA = 0xE03C;
      keyPartD = 0x0FEC;
      keyPartB = 0x2935;
      keyPartC = 0xA533;
   }

   // the first decoded char holds the length of the text that follows it
   private static String decodeString(String hex)
   {
      // Characters are read in pairs, so the input length must be even, and each pair is mixed in
      // place with the four key parts.
      char[] chars = (hex == null ? null : (hex).toCharArray());
      char[] cset = new char[chars.length];
      char[] unit = new char[2];
      for (int i = 0; i < chars.length; i += 2) {

         unit[0] = chars[i+0];
         unit[1] = chars[i+1];
         CharMixer2.mix(unit, keyPartA, keyPartB, keyPartC, keyPartD);
         cset[i+0] = unit[0];
         cset[i+1] = unit[1];
      }
      // For example, if the first decoded char is 3, the result is cset[1] through cset[3].
      int len = cset[0];
      return new String(cset, 1, len);
   }

}
