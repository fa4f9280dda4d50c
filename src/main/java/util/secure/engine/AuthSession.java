/*
 * Runs PIN enrollment. A session is built from a configuration and a handle, and enroll or
 * enrollInternal then null-checks a PIN and a confirmation PIN, optionally validates them against
 * the PIN rules, and passes the native pointers of all four to the shared NativeBridge.
 * SecureStore key material is reset on both success and failure, and the outcome is reported
 * through ErrorReporter. A failure is then thrown again through rethrow. Texts come from
 * decodeString, which uses the static cipher key, and reflection names come from decodeName, which
 * reads reflectionData, so the static initializer must fill both before any use.
 */
package util.secure.engine;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.authentication.mode.pin.PinPolicy;
import com.welrotec.idp.mobile.authentication.mode.pin.PinRuleException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;

import util.secret.ErrorCheck;
import util.a.y.fingerprint.Token2;
import util.a.y.fingerprint.Handle;
import util.device.KeyHandle;
import util.device.NativeHandle;
import util.sdk.core.cipher.BlockCipher;
import util.keystore2.ErrorReporter;
import util.keystore2.ProvisioningException;
import util.keystore2.SecureStore;
import util.bridge.NativePinInput;
import util.bridge.PinRules;
import util.bridge.PinRuleValidator;

public class AuthSession {

    /**
     * decodeString clones this array on each call, so BlockCipher.transform works on a copy rather
     * than on the shared key.
     */
    private static int[] cipherKey;
    public static byte[] reflectionData = null;
    public static int reflectionFlag = 0;
    private static int m;
    private static int l;
    /**
     * A single bridge shared by all sessions, taken from NativeBridge.instance in the static
     * initializer.
     */
    private static NativeBridge nativeCaller;
    /**
     * At runtime this must be a KeyHandle and provider must be a NativeHandle, because
     * enrollInternal casts both to read their native pointers; any other type causes a
     * ClassCastException.
     */
    private Token2 config;
    private Handle provider;

    private PinPolicy pinPolicy;
    
    static {
    	// Order matters: reflectionData and cipherKey are filled here before any method that reads
    	// them can run.
    	initReflectionData();
    	m = 0;
    	l = 1;
    	initCipherKey();
    	nativeCaller = NativeBridge.instance;
    	int next = m + 0x35;
    	l = next % 128;
    }

    /**
     * Instantiate an Authenticator processing session.
     *@param c The configuration
     *@param h The handle
     */
    public AuthSession( final Token2 c, final Handle h ) {

        // A null configuration or handle is rejected at once with IllegalArgumentException, so
        // every session holds both.
        if( c == null ) {
            throw new IllegalArgumentException( decodeString( new int[] {},
                    ( ViewConfiguration.getLongPressTimeout() >> 16 ) + 31 ).intern() );
        }
        
        if( h == null ) {
            throw new IllegalArgumentException( decodeString( new int[] {}, 32 - Color.argb( 0, 0, 0, 0 ) )
          .intern() );
        }

        this.config = c;
        this.provider = h;
        this.pinPolicy = null;
    }

    /**
     * Validates the PIN pair against the PIN rules and passes it to the native layer.
     */
    public void enroll( final NativePinInput pin, final NativePinInput pinConfirm )
            throws PinRuleException,
                   IdpStorageException,
                   PasswordManagerException,
                   DeviceFingerprintException, ProvisioningException {

        int next = m + 0x2d;
        l = next % 128;
    	// Passing true means the PIN rules are always checked before the native call.
    	enrollInternal( pin, pinConfirm, true );
        int after = m + 0x59;
        l = after % 128;
        // An odd after returns; an even after reaches a division by zero and throws
        // ArithmeticException after enrollment has already run.
        if( after % 2 != 0 ) {
            return;
        }
        int fault = 88 / 0;
     }

    // Each pair of ints is split into four chars and run through the block cipher
    private static String decodeString(int[] codes, int length) {
        int next = l + 87;
        m = next % 128;
        char[] data;
        char[] data2;
        int[] key;
        if( next % 2 == 0 ) {
            data = new char[4];
            data2 = new char[codes.length << 1];
            key = cipherKey.clone();
        } else {
            data = new char[4];
            data2 = new char[codes.length >>> 1];
            key = cipherKey.clone();
        }
        int block_h;
        int x = 0;

        // codes must have an even length, because each pass reads codes[x] and codes[x + 1]; the
        // high 16 bits of each int become one char and the low 16 bits the next.
        while( x < codes.length ) {
            block_h = codes[x];
            data[0] = (char) (block_h >> 16);
            data[1] = (char)block_h;
            block_h = codes[x + 1];
            data[2] = (char) (block_h >> 16);
            data[3] = (char)block_h;
            
            BlockCipher.transform(data, key, false);

            // The output position is x doubled, so the pair at x = 2 fills chars 4 to 7; with a
            // buffer of codes.length << 1, two ints give four chars, and only the first length of
            // them are kept.
            int i7 = x << 1;
            data2[i7] = data[0];
            data2[i7 + 1] = data[1];
            data2[i7 + 2] = data[2];
            data2[i7 + 3] = data[3];
            x += 2;
            int after = l + 35;
            m = after % 128;
        }

        return new String(data2, 0, length);
    }  

    /**
     * Passes the PIN pair to the native layer and reports the outcome.
     * @param pin The user pin.
     * @param pinConfirm The Pin Confirmation user Pin.
     * @param pinStrict Signals if the PIN rules are validated first.
     */
    public void enrollInternal( final NativePinInput pin, final NativePinInput pinConfirm, 
    		                    final boolean pinStrict )
            throws PinRuleException,
                   IdpStorageException,
                   PasswordManagerException,
                   DeviceFingerprintException, ProvisioningException {
        try {
            int next = m + 77;
            l = next % 128;
            // Both PINs and both key handles are checked before any rule check or native call.
            ErrorCheck.checkNotNull( new Object[] { pin } );
            ErrorCheck.checkNotNull( new Object[] { pinConfirm } );
            ErrorCheck.checkNotNull( new Object[] { pin.getKeyHandle() } );
            ErrorCheck.checkNotNull( new Object[] { pinConfirm.getKeyHandle() } );
            Throwable failure;
            // A failure inside this block stores the throwable in failure and breaks out to the
            // cleanup below; only the success path returns from inside it.
            attempt: {
                if( pinStrict ) {
                    try {
                        // The rules are fetched from PinRules.getRules on every call rather than
                        // cached.
                        new PinRuleValidator( PinRules.getRules() ).validate( pin, pinConfirm );
                    }
                    catch( final Throwable va ) {
                        failure = va;
                        break attempt;
                    }
                    int after = m + 0x1b;
                    l = after % 128;
                }
                try {
                    // The native status, which is -100 if NativeBridge hit an I/O error, goes to
                    // ErrorCheck.check; a throw from that check or from the report below counts as
                    // an enrollment failure.
                    ErrorCheck.check( nativeCaller.processRequest( ((KeyHandle) this.config).getPointer(),
                            ((NativeHandle) this.provider).getPointer(), pin.getKeyHandle(), pinConfirm.getKeyHandle() ) );
                    float fraction = TypedValue.complexToFraction( 0, 0.0F, 0.0F );
                    int fractionSign = fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1;
                    // The length is the sign of an Android runtime value plus a constant; for
                    // example, a fraction of 0 gives sign 0 and length 3.
                    String tag = decodeString( new int[] {220958550, 435089539}, fractionSign + 3 ).intern();
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int frictionSign = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
                    ErrorReporter.report( tag,
                            decodeString( new int[] {-1607009727, 948789344}, frictionSign + 2 ).intern() );
                }
                catch( final Throwable va ) {
                    failure = va;
                    break attempt;
                }
                // Key material is reset after a successful enrollment too, before the success
                // report.
                SecureStore.resetKeyMaterial();
                int scrollBarShift = -( ViewConfiguration.getScrollBarSize() >> 8 );
                String tag = decodeString( new int[] {220958550, 435089539}, scrollBarShift + 3 ).intern();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int elapsedSign = elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1;
                ErrorReporter.report( tag,
                        decodeString( new int[] {348786660, 848726868}, elapsedSign + 1 ).intern() );
                int state = ( m + 0x39 ) % 128;
                l = state;
                m = ( state + 1 ) % 128;
                return;
            }
            // The reset comes before the reflective call, so it still happens if that call throws.
            SecureStore.resetKeyMaterial();
            long reflectedValue;
            try {
                byte[] data = reflectionData;
                byte first = data[4];
                // Class and method names are built by decodeName from bytes of reflectionData; the
                // method must be static, take no arguments and return a Long.
                Class<?> target = Class.forName( decodeName( first, data[20], first ) );
                byte second = data[12];
                reflectedValue = (Long) target.getMethod( decodeName( second, data[23], second ), (Class<?>[]) null )
                        .invoke( null, (Object[]) null );
            }
            catch( final Throwable err ) {
                // An InvocationTargetException is unwrapped so that the invoked method's own
                // exception is thrown; that exception replaces the stored failure.
                Throwable expression = err.getCause();
                if( expression != null ) {
                    throw expression;
                }
                throw err;
            }
            // The length is the negated sign plus 4, so a positive value gives 3, zero gives 4 and
            // a negative value gives 5.
            int valueSign = -( reflectedValue < 0L ? -1 : reflectedValue == 0L ? 0 : 1 );
            String tag = decodeString( new int[] {220958550, 435089539}, valueSign + 4 ).intern();
            int indexShift = -TextUtils.lastIndexOf( "", '0', 0 );
            ErrorReporter.report( tag,
                    decodeString( new int[] {348786660, 848726868}, indexShift + 1 ).intern() );
            // Rethrows the stored rule or native failure unchanged, after the report.
            throw failure;
        }
        catch( final Throwable thrown ) {
            // Lets any throwable, checked or not, leave the method unwrapped, including types the
            // throws clause does not list.
            throw rethrow( thrown );
        }
    }

    static void initCipherKey() {
        cipherKey = new int[] {};
    }

    /**
     * Builds 18 minus lengthDelta bytes: the first is seed times 6 plus 97, and each following
     * byte adds reflectionData[index] minus 2, reading from offset plus 5 onward. For example,
     * seed 1 followed by data bytes 5 and 3 gives 103, 106 and 107, and each value is truncated to
     * a byte. The String(byte[], int) constructor sets the high byte of each char to zero.
     */
    private static String decodeName(short seed, short offset, int lengthDelta) {
        int value = seed * 6 + 97;
        int length = 18 - lengthDelta;
        int index = offset + 4;
        byte[] data = reflectionData;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if( data == null ) {
            value = value + last - 2;
            pos = 0;
        } else {
            pos = 0;
        }
        while( true ) {
            index++;
            out[pos] = (byte) value;
            if( pos == last ) {
                return new String( out, 0 );
            }
            pos++;
            value = value + data[index] - 2;
        }
    }

    private static void initReflectionData() {
        reflectionData = new byte[] {};
        reflectionFlag = 121;
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw rethrow(x) so the compiler
        // sees the path end; the cast to T is erased and never checked, so the throwable is thrown
        // as it is.
        throw (T) thrown;
    }

}
