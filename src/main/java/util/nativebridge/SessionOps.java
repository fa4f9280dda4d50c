/*
 * The two session operations take a request: read, and transform, which also takes user input, a
 * reference id and chunk data with per-chunk sizes; both return strings.
 */
package util.nativebridge;

import com.welrotec.idp.mobile.core.IdpException;

import util.otp.auth.Request2;
import util.crypto2.CryptoException;
import util.fault.OperationException;
import util.fault.OtpFormatException;

public interface SessionOps {
    String read(Request2 request)
            throws OperationException, CryptoException, OtpFormatException, IdpException;

    String transform(Request2 request, String userInput, String refId, int[] chunkSizes, byte[][] chunks)
            throws OperationException, CryptoException, OtpFormatException, IdpException;
}
