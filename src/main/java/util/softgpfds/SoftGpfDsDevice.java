/*
 * Produces OTP codes and dynamic signatures for a soft GPF DS device by delegating to a native
 * session engine. Setup is lazy: ensureInitialized builds a Context2 from the SoftGpfDsConfig held
 * in config, then creates the engine from that context. getCode and getDynamicSignature both check
 * their arguments and verify the auth input against the device context. They then initialize, call
 * the engine and wrap its string in a SecureText. Operation, format and crypto failures become a
 * reported IdpRuntimeException, and key material is reset in a finally block. getDynamicSignature
 * also turns the domain type and transaction entries into an identifier and parallel tag and value
 * arrays for the engine.
 */
package util.softgpfds;

import com.welrotec.idp.mobile.authentication.AuthInput;
import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpRuntimeException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.OtpModule;
import com.welrotec.idp.mobile.otp.dsformatting.DsFormattingService;
import com.welrotec.idp.mobile.otp.dsformatting.DsTransactionData;
import com.welrotec.idp.mobile.otp.dsformatting.InputPrimitive;
import com.welrotec.idp.mobile.otp.dsformatting.Template;
import com.welrotec.idp.mobile.otp.gpfds.GpfDsDevice;

import util.otp.auth.Request2;
import util.otp.scramble.InputBinder;
import util.sdk.core.cipher.CharCipher;
import util.oob.pointer.Context2;
import util.crypto2.CryptoException;
import util.idp.mobile.device.AbstractOtpDevice;
import util.idp.mobile.device.DeviceContext;
import util.dsformatting.DsPrimitiveBase;
import util.dsprimitive.BaseInputPrimitive;
import util.nativebridge.NativeSession;
import util.nativebridge.SessionOps;
import util.sdk.internal.error.FormattedException;
import util.keystore2.CleanupScheduler;
import util.keystore2.ErrorReporter;
import util.keystore2.ProvisioningException;
import util.keystore2.SecureStore;
import util.fault.OperationException;
import util.fault.OtpFormatException;
import util.secret.ByteArrays;
import util.secret.SecureText;

public class SoftGpfDsDevice extends AbstractOtpDevice implements GpfDsDevice {
    /**
     * Constructs a new SoftGpfDsDevice.
     *
     * @param aDeviceContext the device context to associate this device to
     * @param aSettings      the settings to use
     * @throws com.welrotec.idp.mobile.core.IdpStorageException
     * @throws com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException
     * @throws com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException
     */
    public SoftGpfDsDevice(DeviceContext aDeviceContext, SoftGpfDsConfig aSettings)
            throws IdpStorageException, PasswordManagerException, DeviceFingerprintException {
        super(aDeviceContext, aSettings);
    }

    protected void buildConfig(SoftGpfDsConfig aSettings) throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException {
        // The byte cast keeps the low eight bits, so 7 stays 7 while 200 wraps to -56.
        Byte minOtpLength = Byte.valueOf((byte) aSettings.getMinimumOtpLength());
        // Passes the settings field together with the OTP parameters read from aSettings, in the
        // order the Context2 constructor takes them.
        context = new Context2(deviceContext, settings, aSettings.getOtpLength(), aSettings.getTimeStepSize(), aSettings.getStartTime(), aSettings.getClockDrift(), aSettings.getPinFormat(), aSettings.getHashAlgorithm(), minOtpLength);
    }

    @Override
    public void initEngine() {
        // The engine needs a built context, so calling this before buildConfig throws
        // IllegalStateException.
        if (context == null) throw new IllegalStateException();
        engine = new NativeSession(context);
    }

    @Override
        public void ensureInitialized() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, ProvisioningException {
        // The lock check comes first and throws even when the device is already initialized.
        if (CleanupScheduler.getInstance().isLocked()) throw new FormattedException(decodeLiteral("").intern());
            // A null context marks the device as not initialized; once set, later calls skip
            // setup. buildConfig must run before initEngine, which rejects a null context.
            if (context == null) {
            // This cast throws ClassCastException if config is not a SoftGpfDsConfig.
            SoftGpfDsConfig aSettings = (SoftGpfDsConfig) config;
            buildConfig(aSettings);
            initEngine();
        }
    }

    /* (non-Javadoc)
     * @see com.welrotec.idp.mobile.otp.gpfds.GpfDsDevice#getCode(com.welrotec.idp.mobile.authentication.AuthInput)
     */
    @Override
    public SecureString getCode(AuthInput authInput) throws IdpException  {
        ByteArrays.checkArguments(new Object[]{authInput});
        InputBinder.verify(authInput, deviceContext);
        try {
            // Initialization sits inside the try, so the finally block still resets key material
            // if it fails.
            ensureInitialized();
            // The cast requires authInput to be a Request2.
            return new SecureText(engine.read((Request2) authInput));
        } catch (OperationException | OtpFormatException | CryptoException e) {
            // Only these three exception types are wrapped, reported and rethrown as unchecked;
            // any other exception propagates unchanged.
            IdpRuntimeException ie = new IdpRuntimeException(e, e.getMessage(), new Object[0]);
            ErrorReporter.report(decodeLiteral("").intern(), ie);
            throw ie;
        } finally {
            // Runs on success and on failure alike.
            SecureStore.resetKeyMaterial();
        }
    }

    /* (non-Javadoc)
     * @see com.welrotec.idp.mobile.otp.gpfds.GpfDsDevice#getDynamicSignature(com.welrotec.idp.mobile.authentication.AuthInput, com.welrotec.idp.mobile.core.util.SecureString, com.welrotec.idp.mobile.otp.dsformatting.Template.DomainType, com.welrotec.idp.mobile.otp.dsformatting.DsTransactionData)
     */
    @Override
    public SecureString getDynamicSignature(AuthInput authInput, SecureString code, Template.DomainType domainType, DsTransactionData txData) throws IdpException {
        // domainType is checked first so the switch in domainTypeToString never receives null.
        ByteArrays.checkArguments(new Object[]{domainType});
        ByteArrays.checkArguments(new Object[]{authInput});
        InputBinder.verify(authInput, deviceContext);
        try {
            String domainId = domainTypeToString(domainType);
            // A null txData is replaced by one created through the formatting service, so tag and
            // value extraction always has an object to read.
            if (txData == null) {
                DsFormattingService dsFormatting = DsFormattingService.create(OtpModule.create());
                txData = dsFormatting.getFactory().createDsTransactionData();
            }
            // Both arrays follow entry order: index i holds the tag and the value of entry i.
            int[] primitiveTags = extractTags(txData);
            byte[][] primitiveValues = extractValues(txData);
            ensureInitialized();
            // A null code is passed as null instead of being turned into text.
            String result = engine.transform((Request2) authInput, domainId, (code == null) ? null : code.toString(), primitiveTags, primitiveValues);
            return new SecureText(result);
        } catch (OperationException | OtpFormatException | CryptoException e) {
            IdpRuntimeException ie = new IdpRuntimeException(e, e.getMessage(), new Object[0]);
            ErrorReporter.report(decodeLiteral("").intern(), ie);
            throw ie;
        } finally {
            SecureStore.resetKeyMaterial();
        }
    }

    /**
     * Maps each of the five handled domain types to its own identifier string; any other value
     * reaches the reported exception below.
     */
    private static String domainTypeToString(Template.DomainType domainType) {
        switch (domainType) {
            case SIGN:
                return decodeLiteral("").intern();
            case LOGIN:
                return decodeLiteral("").intern();
            case CONNECTED:
                return decodeLiteral("").intern();
            case BUY:
                return decodeLiteral("").intern();
            case SWYS:
                return decodeLiteral("").intern();
        }
        IdpRuntimeException ie = new IdpRuntimeException(decodeLiteral("").intern());
        ErrorReporter.report(decodeLiteral("").intern(), ie);
        throw ie;
    }

    /**
     * Reads the entry list again on each pass and casts every entry to PrimitiveValue; two entries
     * give a tag array of length 2.
     */
    private static int[] extractTags(DsTransactionData txData) {
        int size = txData.getEntries().size();
        int[] primitiveTags = new int[size];
        for (int i = 0; i < size; i++) {
            primitiveTags[i] = ((DsTransactionData.PrimitiveValue) txData.getEntries().get(i)).getPrimitive().getTag();
        }
        return primitiveTags;
    }

    /**
     * Input primitives turn the value's text into bytes through BaseInputPrimitive.toBytes, while
     * other primitives use the value's raw byte array.
     */
    private static byte[][] extractValues(DsTransactionData txData) {
        int size = txData.getEntries().size();
        byte[][] primitiveValues = new byte[size][];
        for (int i = 0; i < size; i++) {
            DsTransactionData.PrimitiveValue dsPv = (DsTransactionData.PrimitiveValue) txData.getEntries().get(i);
            DsPrimitiveBase p = (DsPrimitiveBase) dsPv.getPrimitive();
            if (p instanceof InputPrimitive)
            {
                // The cast assumes every InputPrimitive seen here is also a BaseInputPrimitive.
                BaseInputPrimitive sp = (BaseInputPrimitive) p;
                primitiveValues[i] = sp.toBytes(dsPv.getValue().toString());
            } else {
                primitiveValues[i] = dsPv.getValue().toByteArray();
            }
        }
        return primitiveValues;
    }

    /**
     * Decodes an encoded string literal; the first four decoded chars act as the key for the rest.
     */
    private static String decodeLiteral(String s) {
        // A null input is passed to CharCipher.decode as null.
        char[] d = CharCipher.decode(hashKey, s != null ? s.toCharArray() : null);
        // At index 5 the char is XORed with d[1] and with 1 times hashKey; the mixed long is then
        // cast to char, which keeps its low 16 bits.
        for (int i = 4; i < d.length; i++) {
            d[i] = (char) (d[i] ^ d[i % 4] ^ (i - 4) * hashKey);
        }
        // A decoded array shorter than four chars gives a negative count, and the String
        // constructor throws.
        return new String(d, 4, d.length - 4);
    }

    /**
     * The same key feeds both CharCipher.decode and the per-index XOR in decodeLiteral.
     */
    private static long hashKey = -4789773796957530707L;

    /**
     * Null until initEngine runs; getCode and getDynamicSignature call ensureInitialized before
     * using it.
     */
    private SessionOps engine;

}
