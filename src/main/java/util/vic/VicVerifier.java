/*
 * Verifies an issuer code against a native token and reports whether verification is blocked or
 * down to its last attempt. The constructor takes a key handle and a native handle from the
 * factory. isVerifyBlocked and isVerifyLastAttempt read the attempt count and status from the key
 * handle. verifyIssuerCode runs an integrity scan, refuses when blocked, binds the auth input to
 * the session, splits the code into a prefix and a right-aligned suffix, and passes JNA pointers
 * to the native verifyIssuerCode. Most methods read and rewrite the static stateCounter and
 * stateFlag, so their values depend on the order of calls across all instances. Provisioning
 * failures surface as IdpStorageException with code 1010.
 */
package util.vic;

import com.welrotec.idp.mobile.authentication.AuthInput;
import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.SecurityDetectionService;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.vic.VicDevice;
import com.welrotec.idp.mobile.otp.vic.VicException;
import com.sun.jna.Pointer;

import java.util.ArrayList;
import java.util.List;

import util.cipher.BlockCipherUtil;
import util.cipher.HexCodec;
import util.core.security.report.DetectionReporter;
import util.device.KeyHandle;
import util.device.NativeHandle;
import util.sdk.core.fingerprint.DeviceFingerprint;
import util.integrity.CheckedComponent;
import util.keystore2.AuthEnvironment;
import util.keystore2.ErrorReporter;
import util.keystore2.RequestExecutor;
import util.keystore2.ProvisioningException;
import util.keystore2.SecurityDetector;
import util.otp.auth.Request2;
import util.otp.scramble.InputBinder;
import util.secret.ByteArrays;
import util.secret.DebuggerCheck;
import util.secret.ErrorCheck;
import util.core.natives.codec.CharMixer2;

/**
 * Implements VicDevice; each instance works on the handles its factory supplied, while the
 * decoding tables and counters are static and shared by every instance.
 */
public class VicVerifier implements VicDevice
{
    /**
     * Key handle from the factory: supplies the attempt count and status, is bound to the auth
     * input, and provides the token pointer for native verification.
     */
    private KeyHandle session;
    /**
     * Native handle from the factory; only its pointer is used, as the second argument of the
     * native verification call.
     */
    private NativeHandle context;
    /**
     * Byte table read by decodeLookup, which walks it from an offset that depends on its third
     * argument; initStringData sets it when the class loads.
     */
    public static byte[] stringData;
    public static int stringSeed;

    /**
     * The four mixing keys passed to CharMixer2.mix in decodeString, in the order keyChar2,
     * keyChar4, keyChar3, keyChar1 rather than by their numbering.
     */
    private static char keyChar1;
    private static char keyChar2;
    private static char keyChar3;
    private static char keyChar4;
    // Obfuscation state; the parity of these counters steers branches throughout the class.
    private static int stateCounter;
    /**
     * Paired with stateCounter: each step adds an odd constant to one of them and stores the sum
     * modulo 128 in the other, so both stay in 0..127.
     */
    private static int stateFlag;

    private static final byte[] emptyBytesA;
    private static final byte[] emptyBytesB;

    /**
     * Native binding taken from VicDefaults.context; its verifyIssuerCode performs the actual code
     * comparison in verifyIssuerCode below.
     */
    private static VicDefaults defaults;

    /**
     * The order matters: string data and keys must be in place before any decodeString or
     * decodeLookup call, and both run before the first method of the class can be reached.
     */
    static
    {
        VicVerifier.initStringData();

        stateCounter = 0;
        stateFlag = 1;
        VicVerifier.initKeys();

        emptyBytesA = new byte[] {};
        emptyBytesB = new byte[] {};
        defaults = VicDefaults.context;

        // At load stateCounter is 0, so next is 43; 43 % 128 stores 43 in stateFlag, and since 43
        // is odd the class load continues past the check.
        int next = stateCounter + 43;
        stateFlag = next % 128;
        if (next % 2 == 0)
        {
            ((VicVerifier) null).superHashCode();
            throw null;
        }
    }

    /**
     * Returns the text encoded in s2 by mixing its chars two at a time with the four key chars,
     * then using the first mixed char as the length of the text that follows. The input must have
     * an even length, because every step also reads the char after the current one.
     */
    private static String decodeString(String s2)
    {
        Object value = s2;
        // Advances the shared counters; for example with stateCounter 0, index is 47 and odd, so
        // the else branch runs and stateFlag becomes 47.
        int index = stateCounter + 47;
        int next = index % 128;
        stateFlag = next;
        decode:
        {
            if (index % 2 == 0)
            {
                int unused = 96 / 0;
                if (s2 == null)
                {
                    break decode;
                }
            }
            else if (s2 == null)
            {
                break decode;
            }
            next += 51;
            stateCounter = next % 128;
            if (next % 2 == 0)
            {
                value = s2.toCharArray();
            }
            else
            {
                value = s2.toCharArray();
                int unused = 7 / 0;
            }
        }
        char[] array = (char[]) value;
        char[] result = new char[array.length];
        char[] valueAsCharArray = new char[2];
        // Each pass copies positions i and i+1 into the two-char buffer, mixes them in place and
        // writes them back to the same positions, so the output has exactly the input length.
        for (int index2 = 0; index2 < array.length; index2 += 2)
        {
            int counter = stateFlag + 81;
            stateCounter = counter % 128;
            int parity = counter % 2;
            valueAsCharArray[0] = array[index2];
            int index3 = index2 + 1;
            valueAsCharArray[1] = array[index3];
            CharMixer2.mix(valueAsCharArray, keyChar2, keyChar4, keyChar3, keyChar1);
            result[index2] = valueAsCharArray[0];
            result[index3] = valueAsCharArray[1];
        }
        // The first decoded char holds the length of the text that follows it.
        char n2 = result[0];
        // The length char must not exceed result.length - 1, or the String constructor throws; for
        // example a decoded first char of 5 over a 10-char result returns chars 1 to 5.
        return new String(result, 1, n2);
    }

    /**
     * Both handles are cast to the util.device types, so a factory returning other implementations
     * fails here with ClassCastException.
     */
    public VicVerifier(final VicDeviceFactory vicDeviceFactory) throws IdpStorageException, PasswordManagerException, DeviceFingerprintException
    {
        ByteArrays.checkNotNull(new Object[] { vicDeviceFactory });
        this.session = (KeyHandle) vicDeviceFactory.getKeyHandle();
        this.context = (NativeHandle) vicDeviceFactory.getNativeHandle();
    }

    // Blocked when no attempts remain or the token reports status 99.
    @Override
    public boolean isVerifyBlocked() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException
    {
        // Leaving the labelled block with break means blocked and returns true; falling out of it
        // normally returns false.
        try
        {
            int index = stateFlag + 13;
            stateCounter = index % 128;
            final boolean b3 = (index % 2 != 0);
            check:
            {
                try
                {
                    if (b3)
                    {
                        session.getCount();
                        ((VicVerifier) null).superHashCode();
                        throw null;
                    }
                    // Because the count test comes first, getStatus is only asked when at least
                    // one attempt remains.
                    if (session.getCount() == 0)
                    {
                        break check;
                    }
                    if (session.getStatus() == 99)
                    {
                        break check;
                    }
                }
                catch (final ProvisioningException ex)
                {
                    // Both the provider's error code and its message are carried into the wrapping
                    // IdpStorageException so the caller sees the native cause.
                    final int errorCode = ex.getCode();
                    String message;
                    try
                    {
                        // The message getter is found by reflection under the name produced by
                        // decodeLookup and invoked with no arguments; a failure inside it arrives
                        // wrapped, so the cause is unwrapped and rethrown to surface the original
                        // exception rather than the reflection wrapper.
                        message = (String) ProvisioningException.class
                                .getMethod(decodeLookup(0, (short) 0, (short) 0), (Class<?>[]) null)
                                .invoke(ex, (Object[]) null);
                    }
                    catch (Throwable cause)
                    {
                        final Throwable inner = cause.getCause();
                        if (inner != null)
                        {
                            throw inner;
                        }
                        throw cause;
                    }
                    // Code 1010 marks storage failures raised from the key handle; the original
                    // ProvisioningException is kept as the cause and the error is logged before it
                    // is thrown.
                    final IdpStorageException ex2 = new IdpStorageException(1010, errorCode, ex, message);
                    ErrorReporter.error(decodeString("").intern(), ex2);
                    throw ex2;
                }
                finally
                {
                    // The trace in finally runs on every exit of the try: when the token counts as
                    // blocked, when it does not, and when an exception escapes.
                    ErrorReporter.trace(decodeString("").intern(), decodeString("").intern());
                }
                index = stateCounter + 105;
                stateFlag = index % 128;
                int parity = index % 2;
                return false;
            }
            index = stateFlag + 91;
            stateCounter = index % 128;
            int parity = index % 2;
            return true;
        }
        catch (Throwable cause00)
        {
            // Rethrows any Throwable unchanged, so declared checked exceptions and the rethrown
            // reflection cause leave the method as they are, without a new wrapper.
            throw sneakyThrow(cause00);
        }
    }

    // True when exactly one verification attempt remains.
    @Override
    public boolean isVerifyLastAttempt() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException
    {
        // Reads the attempt count once; only a count of exactly 1 can produce true, and any count
        // read is followed by a trace call before returning.
        try
        {
            boolean b2 = true;
            int index = stateFlag + 43;
            stateCounter = index % 128;
            int parity = index % 2;
            boolean lastAttempt;
            try
            {
                try
                {
                    // Any ProvisioningException from getCount is turned into
                    // IdpStorageException(1010) exactly as in isVerifyBlocked.
                    lastAttempt = session.getCount() == 1;
                }
                catch (final ProvisioningException ex)
                {
                    final int errorCode = ex.getCode();
                    String message;
                    try
                    {
                        message = (String) ProvisioningException.class
                                .getMethod(decodeLookup(0, (short) 0, (short) 0), (Class<?>[]) null)
                                .invoke(ex, (Object[]) null);
                    }
                    catch (Throwable cause)
                    {
                        final Throwable inner = cause.getCause();
                        if (inner != null)
                        {
                            throw inner;
                        }
                        throw cause;
                    }
                    final IdpStorageException ex2 = new IdpStorageException(1010, errorCode, ex, message);
                    ErrorReporter.error(decodeString("").intern(), ex2);
                    throw ex2;
                }
            }
            catch (Throwable cause)
            {
                ErrorReporter.trace(decodeString("").intern(), decodeString("").intern());
                throw cause;
            }
            // When one attempt remains, the result depends on the parity of stateCounter + 25.
            // With stateCounter 0 the sum is 25, odd, so b2 stays true. With stateCounter 1 the
            // sum is 26, even, and false is returned.
            if (lastAttempt)
            {
                index = stateCounter + 25;
                stateFlag = index % 128;
                if (index % 2 == 0)
                {
                    ErrorReporter.trace(decodeString("").intern(), decodeString("").intern());
                    b2 = false;
                }
                else
                {
                    ErrorReporter.trace(decodeString("").intern(), decodeString("").intern());
                }
                return b2;
            }
            ErrorReporter.trace(decodeString("").intern(), decodeString("").intern());
            index = stateCounter + 119;
            stateFlag = index % 128;
            parity = index % 2;
            return false;
        }
        catch (Throwable cause00)
        {
            throw sneakyThrow(cause00);
        }
    }

    /**
     * Runs in a fixed order: null checks, the integrity scan, the blocked check, and binding
     * authInput to the session, all before the code is touched. Then the code is split and
     * verified natively, and the copy and buffers are wiped on every exit.
     */
    @Override
    public boolean verifyIssuerCode(final SecureString secureString, final AuthInput authInput) throws IdpException
    {
        try
        {
            int index = stateCounter + 81;
            stateFlag = index % 128;
            int parity = index % 2;
            ByteArrays.checkNotNull(new Object[] { secureString });
            ByteArrays.checkNotNull(new Object[] { authInput });
            this.runSecurityChecks();
            if (this.isVerifyBlocked())
            {
                // A blocked token is refused with VicException before any code bytes are built, so
                // no native verification happens.
                throw new VicException(decodeString("").intern());
            }
            InputBinder.bind(authInput, session);
            // Later steps work on this clone, and the cleanup wipes the clone, not the caller's
            // argument.
            final SecureString codeCopy = secureString.clone();
            // The buffer starts as eight zero bytes; the decoded suffix fills only its tail, so
            // the leading bytes stay zero.
            byte[] codeBytes = new byte[8];
            byte[] prefixBytes = null;
            byte[] codeBytesToWipe;
            Throwable failure;
            // Any failure records itself in failure and breaks to cleanup. A code of the wrong
            // length breaks out of invalidLength instead, so both reach the same wipe-and-rethrow
            // sequence below.
            cleanup:
            {
                invalidLength:
                {
                    try
                    {
                        // The code must be eight characters; with hex digits, the first two become
                        // the prefix byte and the remaining six become three suffix bytes.
                        if (codeCopy.toByteArray().length != 8)
                        {
                            break invalidLength;
                        }
                        // For example, the code 0A1B2C3D gives the prefix hex 0A, one byte, here.
                        prefixBytes = HexCodec.hexToBytes(codeCopy.toString().substring(0, 2));
                    }
                    catch (Throwable t)
                    {
                        failure = t;
                        codeBytesToWipe = codeBytes;
                        break cleanup;
                    }
                    VicDefaults library;
                    Pointer tokenPointer;
                    Pointer contextPointer;
                    Pointer inputPointer;
                    int[] result;
                    try
                    {
                        // Continuing the example, 1B2C3D decodes to three bytes, which land at
                        // codeBytes[5..7] because 8 - 3 = 5.
                        final byte[] suffixBytes = HexCodec.hexToBytes(codeCopy.toString().substring(2, 8));
                        // right-align the decoded digits in the 8-byte buffer
                        System.arraycopy(suffixBytes, 0, codeBytes, 8 - suffixBytes.length, suffixBytes.length);
                        result = new int[] { 0 };
                        library = defaults;
                        tokenPointer = session.getPointer();
                        contextPointer = context.getPointer();
                        // authInput must be a Request2; any other AuthInput throws
                        // ClassCastException here, which is routed through the same cleanup.
                        inputPointer = ((Request2) authInput).toPointer();
                        // Assigned before the native call so that a failure inside it, whose catch
                        // does not set this variable, still wipes the code buffer.
                        codeBytesToWipe = codeBytes;
                    }
                    catch (Throwable t)
                    {
                        failure = t;
                        codeBytesToWipe = codeBytes;
                        break cleanup;
                    }
                    boolean matched;
                    try
                    {
                        // The native call reports errors through its return value, which
                        // ErrorCheck.check turns into an exception, and reports the match through
                        // result[0], where 1 means the code matched.
                        ErrorCheck.check(library.verifyIssuerCode(tokenPointer, contextPointer, inputPointer, prefixBytes, codeBytes, result));
                        matched = result[0] == 1;
                    }
                    catch (Throwable t)
                    {
                        failure = t;
                        break cleanup;
                    }
                    boolean verified;
                    if (!matched)
                    {
                        index = stateCounter + 45;
                        stateFlag = index % 128;
                        parity = index % 2;
                        verified = false;
                    }
                    else
                    {
                        index = stateCounter + 25;
                        int flag = index % 128;
                        stateFlag = flag;
                        parity = index % 2;
                        index = flag + 81;
                        stateCounter = index % 128;
                        parity = index % 2;
                        verified = true;
                    }
                    // Success path cleanup mirrors the failure path below: wipe the copy, the
                    // prefix and the code buffer, reset AuthEnvironment, then trace.
                    codeCopy.wipe();
                    ByteArrays.wipe(prefixBytes);
                    ByteArrays.wipe(codeBytesToWipe);
                    AuthEnvironment.reset();
                    ErrorReporter.trace(decodeString("").intern(), decodeString("").intern());
                    index = stateCounter + 37;
                    int lastFlag = index % 128;
                    stateFlag = lastFlag;
                    parity = index % 2;
                    index = lastFlag + 83;
                    stateCounter = index % 128;
                    if (index % 2 != 0)
                    {
                        ((VicVerifier) null).superHashCode();
                        throw null;
                    }
                    index = lastFlag + 121;
                    stateCounter = index % 128;
                    if (index % 2 == 0)
                    {
                        return verified;
                    }
                    int unused = 94 / 0;
                    return verified;
                }
                // Reached only for a code whose byte length is not 8; the exception is created and
                // captured so it leaves through the shared cleanup.
                codeBytesToWipe = codeBytes;
                try
                {
                    throw new IllegalArgumentException(decodeString("").intern());
                }
                catch (Throwable t)
                {
                    failure = t;
                }
            }
            codeCopy.wipe();
            ByteArrays.wipe(prefixBytes);
            ByteArrays.wipe(codeBytesToWipe);
            AuthEnvironment.reset();
            ErrorReporter.trace(decodeString("").intern(), decodeString("").intern());
            // Rethrown only after the wiping and reset, so no code bytes stay in memory on any
            // failure path.
            throw failure;
        }
        catch (Throwable cause00)
        {
            throw sneakyThrow(cause00);
        }
    }

    /**
     * Does nothing beyond updating the counters unless SecurityDetector.isEnabled() is true. It
     * asks RequestExecutor to inspect six classes into a 128-byte buffer, then judges the returned
     * index triple: only one ordering of the buffer values counts as tampering. Any other result,
     * including a null array, is treated as clean, and a DetectionReporter is submitted.
     */
    private void runSecurityChecks()
    {
        int parity;
        int index = stateCounter + 71;
        stateFlag = index % 128;
        if (index % 2 == 0)
        {
            SecurityDetector.isEnabled();
            throw null;
        }
        if (SecurityDetector.isEnabled())
        {
            List list = new ArrayList<>();
            list.add(CheckedComponent.class);
            list.add(BlockCipherUtil.class);
            list.add(SecurityDetector.class);
            list.add(SecurityDetectionService.class);
            list.add(DebuggerCheck.class);
            list.add(DeviceFingerprint.class);
            byte[] scanBuffer = new byte[128];
            // The executor fills scanBuffer and returns indices into it. Any index that passes the
            // non-negative tests below is at most 127, the largest byte value, so it always falls
            // inside the 128-byte buffer.
            byte[] indices = RequestExecutor.INSTANCE.inspectClasses(true, scanBuffer, list);
            boolean tampered;
            decided:
            {
                // Inspects the indices returned by the integrity scan and the buffer values they point to.
                clean:
                {
                    // Three zero indices count as a clean scan straight away, without reading the
                    // buffer.
                    if (indices != null)
                    {
                        index = stateFlag + 35;
                        int counter = index % 128;
                        stateCounter = counter;
                        parity = index % 2;
                        if (indices.length == 3)
                        {
                            index = counter + 63;
                            int flag = index % 128;
                            stateFlag = flag;
                            parity = index % 2;
                            if (indices[0] == 0)
                            {
                                index = flag + 13;
                                stateCounter = index % 128;
                                parity = index % 2;
                                if (indices[1] == 0)
                                {
                                    index = flag + 109;
                                    stateCounter = index % 128;
                                    parity = index % 2;
                                    if (indices[2] == 0)
                                    {
                                        index = flag + 23;
                                        stateCounter = index % 128;
                                        parity = index % 2;
                                        break clean;
                                    }
                                }
                            }
                        }
                    }
                    if (indices != null)
                    {
                        index = stateCounter + 29;
                        int flag = index % 128;
                        stateFlag = flag;
                        parity = index % 2;
                        index = flag + 87;
                        int counter = index % 128;
                        stateCounter = counter;
                        if (index % 2 != 0 ? indices.length == 2 : indices.length == 3)
                        {
                            index = counter + 79;
                            int flag2 = index % 128;
                            stateFlag = flag2;
                            parity = index % 2;
                            index = flag2 + 79;
                            int counter2 = index % 128;
                            stateCounter = counter2;
                            // Tampering is considered only when all indices are non-negative and
                            // pairwise distinct. Every failed test falls through to the clean
                            // result at the end.
                            if (indices[0] >= 0)
                            {
                                final byte second = indices[1];
                                if (second >= 0)
                                {
                                    index = counter2 + 5;
                                    int flag3 = index % 128;
                                    stateFlag = flag3;
                                    if (index % 2 == 0 ? indices[3] >= 0 : indices[2] >= 0)
                                    {
                                        final byte first = indices[0];
                                        if (first != second)
                                        {
                                            index = flag3 + 5;
                                            stateCounter = index % 128;
                                            parity = index % 2;
                                            final byte third = indices[2];
                                            if (second != third)
                                            {
                                                index = flag3 + 31;
                                                stateCounter = index % 128;
                                                parity = index % 2;
                                                if (first == third)
                                                {
                                                    index = flag3 + 49;
                                                    stateCounter = index % 128;
                                                    parity = index % 2;
                                                }
                                                else
                                                {
                                                    final byte firstValue = scanBuffer[first];
                                                    final byte secondValue = scanBuffer[second];
                                                    final byte thirdValue = scanBuffer[third];
                                                    // The buffer values must rise from the first to the
                                                    // second index, and each must lie between 0 and its
                                                    // upper bound. That bound is 100, or 68 and 127 on
                                                    // the other parity paths.
                                                    if (firstValue < secondValue)
                                                    {
                                                        index = flag3 + 19;
                                                        stateCounter = index % 128;
                                                        parity = index % 2;
                                                        if (firstValue >= 0)
                                                        {
                                                            index = flag3 + 91;
                                                            int counter3 = index % 128;
                                                            stateCounter = counter3;
                                                            parity = index % 2;
                                                            if (firstValue <= 100)
                                                            {
                                                                index = counter3 + 95;
                                                                stateFlag = index % 128;
                                                                if (index % 2 != 0)
                                                                {
                                                                    if (secondValue < 0)
                                                                    {
                                                                        break clean;
                                                                    }
                                                                }
                                                                else
                                                                {
                                                                    int unused = 24 / 0;
                                                                    if (secondValue < 0)
                                                                    {
                                                                        break clean;
                                                                    }
                                                                }
                                                                index = counter3 + 119;
                                                                stateFlag = index % 128;
                                                                if (index % 2 == 0 ? secondValue <= 68 : secondValue <= 100)
                                                                {
                                                                    index = counter3 + 57;
                                                                    stateFlag = index % 128;
                                                                    parity = index % 2;
                                                                    if (thirdValue >= 0)
                                                                    {
                                                                        index = counter3 + 81;
                                                                        stateFlag = index % 128;
                                                                        if (index % 2 == 0 ? thirdValue <= 127 : thirdValue <= 100)
                                                                        {
                                                                            index = counter3 + 13;
                                                                            int flag4 = index % 128;
                                                                            stateFlag = flag4;
                                                                            parity = index % 2;
                                                                            // The only outcome that counts as tampered. For
                                                                            // example, with indices 1, 2, 3 pointing at values
                                                                            // 10, 50 and 5, every range test passes and 5 < 10,
                                                                            // so a warning is logged.
                                                                            if (thirdValue < firstValue)
                                                                            {
                                                                                index = flag4 + 91;
                                                                                stateCounter = index % 128;
                                                                                parity = index % 2;
                                                                                ErrorReporter.warn(decodeString("").intern(), decodeString("").intern());
                                                                                // Hooking handling is requested only when the
                                                                                // detector also reports hooking; the scan is marked
                                                                                // tampered either way.
                                                                                if (SecurityDetector.isHookingDetected())
                                                                                {
                                                                                    index = stateCounter + 5;
                                                                                    stateFlag = index % 128;
                                                                                    parity = index % 2;
                                                                                    RequestExecutor.INSTANCE.handleHooking();
                                                                                    index = stateCounter + 59;
                                                                                    stateFlag = index % 128;
                                                                                    parity = index % 2;
                                                                                }
                                                                                tampered = true;
                                                                                break decided;
                                                                            }
                                                                            // A third value at or above the second, or between
                                                                            // the first and the second, leads to the clean
                                                                            // result, so these branches only move the counters.
                                                                            if (thirdValue >= secondValue)
                                                                            {
                                                                                index = flag4 + 13;
                                                                                stateCounter = index % 128;
                                                                                parity = index % 2;
                                                                            }
                                                                            else if (thirdValue >= firstValue)
                                                                            {
                                                                                index = flag4 + 123;
                                                                                stateCounter = index % 128;
                                                                                if (index % 2 != 0)
                                                                                {
                                                                                    int unused = 10 / 0;
                                                                                    if (thirdValue >= secondValue)
                                                                                    {
                                                                                        break clean;
                                                                                    }
                                                                                }
                                                                                else if (thirdValue >= secondValue)
                                                                                {
                                                                                    break clean;
                                                                                }
                                                                                index = flag4 + 15;
                                                                                stateCounter = index % 128;
                                                                                parity = index % 2;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                tampered = false;
            }
            // The DetectionReporter is submitted only for a scan judged clean; a tampered result
            // skips it.
            if (!tampered)
            {
                RequestExecutor.INSTANCE.submit(new DetectionReporter());
                index = stateFlag + 25;
                stateCounter = index % 128;
                parity = index % 2;
            }
        }
        index = stateCounter + 81;
        stateFlag = index % 128;
        parity = index % 2;
    }

    /**
     * Sets the table decodeLookup reads and the seed value; called first in the static
     * initializer.
     */
    private static void initStringData()
    {
        stringData = new byte[0];
        stringSeed = 35;
    }

    /**
     * Builds a string of n3 * 4 + 10 bytes. The first byte is 103 - 4 * n, and each following byte
     * is the previous one minus the next table byte minus 7, reading the table from offset 4 - 3 *
     * n2. For example, a previous byte of 103 and a table byte of 3 give 93.
     */
    private static String decodeLookup(final int n3, final short n, final short n2)
    {
        final byte[] array = stringData;
        final int n4 = 103 - n * 4;
        final int n5 = n3 * 4 + 10;
        int n6 = 4 - n2 * 3;
        final byte[] array2 = new byte[n5];
        int n7 = -1;
        int n8 = n5 - 1;
        decode:
        {
            int n9;
            int n10;
            if (array == null)
            {
                n9 = n4;
                n10 = n8;
            }
            else
            {
                // The first output byte is the starting value itself; the loop then derives each
                // later byte from the one before it.
                array2[++n7] = (byte) n4;
                if (n7 == n8)
                {
                    break decode;
                }
                n9 = array[n6];
                n10 = n8;
                n8 = n4;
            }
            while (true)
            {
                n6++;
                n8 = n8 + -n9 - 7;
                array2[++n7] = (byte) n8;
                if (n7 == n10)
                {
                    break;
                }
                n9 = array[n6];
            }
        }
        // The deprecated String(byte[], int hibyte) constructor with hibyte 0 maps each byte to
        // the char with that unsigned value, 0 to 255.
        return new String(array2, 0);
    }

    /**
     * Assigns the four mixing keys decodeString uses; the static initializer calls it right after
     * initStringData.
     */
    static void initKeys()
    {
        VicVerifier.keyChar2 = '\u968b';
        VicVerifier.keyChar3 = '\ue9d6';
        VicVerifier.keyChar1 = '\u1eac';
        VicVerifier.keyChar4 = '\uc24a';
    }

    /**
     * T is inferred as an unchecked type at each call site, and the cast is erased at runtime, so
     * the original Throwable, checked or not, is thrown as is. The RuntimeException return type
     * only lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T
    {
        throw (T) t;
    }

    /**
     * Delegates to the inherited hashCode, bypassing any override in this class.
     */
    private int superHashCode()
    {
        return super.hashCode();
    }
}
