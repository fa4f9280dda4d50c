/*
 * Adds a two-seed variant to the soft OATH token. The constructor accepts only stored tokens whose
 * tag has bit 64 set. selectKey must be called once, with index 0 or 1, before getConfig. It
 * fetches that seed's payload through the shared native bridge and wraps the returned pointer in a
 * NativeHandle, which getConfig then returns. The static initializer fills the name table, the
 * cipher key and the bridge before any instance exists, and exception messages come from
 * decryptString.
 */
package util.oath.dcv;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.otp.oath.soft.DualSeedSoftOathToken;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import util.sdk.core.cipher.CharCipher;
import util.device.KeyHandle;
import util.keystore2.ProvisioningException;
import util.a.y.fingerprint.Handle;
import util.a.y.fingerprint.Token2;
import util.token.nativeio.NativeBridge;
import util.token.nativeio.NativeHandle;
import util.secret.ErrorCheck;

public class SoftDualSeedToken extends SoftOathTokenImpl implements DualSeedSoftOathToken {
   public static byte[] encodedNames = null;
   public static int encodedNamesSeed = 0;

   private NativeHandle nativeHandle;
   private static long cipherKey;
   private static NativeBridge nativeBridge;

   static {
      initEncodedNames();
      initCipherKey();
      nativeBridge = NativeBridge.inst;
   }

   public SoftDualSeedToken(final String tokenId, final Token2 storedToken, final Handle hobs) throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException {
      super(tokenId, storedToken, hobs);

      // Tag 0x41 passes this mask test, while tag 0x01 throws.
      if ((storedToken.getTag() & 64) != 64) {
         throw new IllegalStateException(decryptString("").intern());
      }
   }

   @Override
   public void selectKey(int keyId) throws IdpException {
     // A dual seed token only has the key indexes 0 and 1
     if ((keyId < 0) || (keyId > 1)) {
       throw new IllegalArgumentException(decryptString("").intern());
     }

     // Key selection happens once per instance, so a second call throws instead of replacing the
     // handle.
     if (this.nativeHandle != null) {
       throw new IllegalStateException(decryptString("").intern());
     }

     PointerByReference payloadRef = new PointerByReference();
     // The parent's config must be a KeyHandle, or this cast throws ClassCastException. This calls
     // super.getConfig, so the override below, which needs a selected key, is not reached.
     int rc = nativeBridge.fetchPayload(payloadRef, ((KeyHandle) super.getConfig()).getPointer(), keyId);
     try {
       // A failing return code surfaces here as a ProvisioningException. It is rethrown as an
       // IdpException with code 1010, carrying the provisioning code, the cause and the message.
       ErrorCheck.check(rc);
     } catch (ProvisioningException provisioningException) {
       String message;
       try {
         // The message comes from a no-argument method invoked by reflection, whose name is built
         // by decodeName. A reflective failure is rethrown unchecked, unwrapped to its cause when
         // there is one.
         message = (String) ProvisioningException.class.getMethod(decodeName((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null).invoke(provisioningException, (Object[]) null);
       } catch (Throwable throwable) {
         Throwable cause = throwable.getCause();
         if (cause != null) {
           throw sneakyThrow(cause);
         }
         throw sneakyThrow(throwable);
       }
       throw new IdpException(1010, provisioningException.getCode(), provisioningException, message, new Object[0]);
     }

     Pointer nativePointer = payloadRef.getValue();
     // The handle is stored only after the return code passes the check, so a failed selection
     // leaves the token unselected and retryable.
     this.nativeHandle = new NativeHandle(nativePointer);
   }

   @Override
   public Token2 getConfig() {
     if (nativeHandle == null) {
       throw new IllegalStateException(decryptString("").intern());
     }
     return this.nativeHandle;
   }

   private static void initEncodedNames() {
     encodedNames = new byte[]{};
     encodedNamesSeed = 205;
   }

   private static String decryptString(String encrypted) {
     char[] input = encrypted != null ? encrypted.toCharArray() : null;
     char[] output = CharCipher.decrypt(cipherKey, input);
     // The first four chars are the key stream seed, the rest is the text
     for (int i = 4; i < output.length; i += 1) {
       // Every character from index 4 onward is XORed with one of the first four characters,
       // chosen by i % 4, and with (i - 4) * cipherKey truncated to its low 16 bits. For example,
       // i = 5 uses output[1] and 1 * cipherKey, and the first four characters are dropped from
       // the result.
       output[i] = ((char) (output[i] ^ output[(i % 4)] ^ (i - 4) * cipherKey));
     }
     return new String(output, 4, output.length - 4);
   }

   // Builds a name from the encoded bytes, each byte being a delta to the previous char
   private static String decodeName(byte indexSeed, byte valueSeed, byte lengthSeed) {
     byte[] source = encodedNames;
     int value = valueSeed * 3 + 103;
     int length = 10 - lengthSeed * 3;
     int index = 3 - indexSeed * 4;
     byte[] out = new byte[length];
     int count = 0;
     if (source == null) {
       // With no table, the start value becomes length + index - 7, which is 6 when all seeds are
       // 0.
       value = length + index - 7;
     }
     while (true) {
       int next = count + 1;
       out[count] = (byte) value;
       index++;
       if (next == length) {
         // This byte-to-char constructor sets each char's high byte to 0, so each output byte
         // becomes one char with code 0–255.
         return new String(out, 0);
       }
       byte delta = source[index];
       count = next;
       // Each step moves one byte further along the table and adds that byte minus 7 to the
       // running value. With all seeds 0 the walk starts at value 103, reads from index 4 onward
       // and yields 10 characters.
       value = value + delta - 7;
     }
   }

   static void initCipherKey() {
     cipherKey = 5429421460267235797L;
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
     // The cast is unchecked and erased at runtime, so the original throwable propagates
     // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(...) so
     // the compiler sees the path end.
     throw (T) thrown;
   }
}
