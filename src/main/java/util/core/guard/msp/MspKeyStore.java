/*
 * Holds two lists given at construction, secure byte arrays and signature keys, and hands out
 * single entries by a position from 1 to 15. Both getters turn that position into a zero-based
 * list index. Both report an out-of-range request as an MspException with code -4, whose message
 * comes from decodeName0. The getters and decodeName0 read and rewrite the static counters shared
 * by all instances.
 */
package util.core.guard.msp;

import com.welrotec.idp.mobile.core.util.SecureByteArray;
import com.welrotec.idp.mobile.msp.MspConfiguration;
import com.welrotec.idp.mobile.msp.MspSignatureKey;
import com.welrotec.idp.mobile.msp.exception.MspException;

import java.util.List;

import util.sdk.core.cipher.CharCipher;

/**
 * MSP 설정
 *
 *  - 보안 바이트 배열과 서명 키 목록을 보관
 *  - 1부터 15까지의 인덱스로 조회
 */
public class MspKeyStore extends MspConfiguration {

    protected List<MspSignatureKey> signatureKeys;
    protected List<SecureByteArray> secureArrays;

    /**
     * The caller's lists are stored by reference, not copied, so later changes to them show
     * through the getters.
     */
    public MspKeyStore(List<SecureByteArray> arrays, List<MspSignatureKey> keys) {
        this.signatureKeys = keys;
        this.secureArrays = arrays;
    }

    public SecureByteArray getByteArray(int index) throws MspException {
        int entry = flowIndex + 15;
        flowMarker = entry % 128;
        if (entry % 2 == 0) {
            throw null;
        }
        if (index > 0) {
            int step = flowIndex + 7;
            flowMarker = step % 128;
            // If a position is within 1 to 15 but past the list's size, such as 5 with four
            // arrays, List.get throws IndexOutOfBoundsException rather than MspException.
            if (step % 2 != 0 ? index <= 15 : index <= 0) {
                // 인덱스는 1부터 시작
                SecureByteArray array = secureArrays.get(index - 1);
                int exit = flowIndex + 113;
                flowMarker = exit % 128;
                return array;
            }
        }
        throw new MspException(-4, decodeName0("").intern());
    }

    private static String decodeName0(String key) {
        int step = flowIndex + 97;
        int marker = step % 128;
        flowMarker = marker;
        char[] chars = null;
        if (key != null) {
            marker += 65;
            flowIndex = marker % 128;
            chars = key.toCharArray();
        }
        char[] decoded = CharCipher.decrypt(xorKey, chars);
        // After CharCipher decrypts the chars with xorKey, each char from position 4 on is mixed
        // in two ways. It is XORed with one of the first four chars (position 6 uses position 2)
        // and with (i - 4) times xorKey, cut to 16 bits. The first four chars are then dropped
        // from the result.
        for (int i = 4; i < decoded.length; i++) {
            decoded[i] = (char) (int) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * xorKey);
        }
        return new String(decoded, 4, decoded.length - 4);
    }

    public MspSignatureKey getSignatureKey(int index) throws MspException {
        int marker = (flowIndex + 77) % 128;
        flowMarker = marker;
        if (index > 0) {
            int step = marker + 67;
            flowIndex = step % 128;
            if (index <= 15) {
                // 인덱스는 1부터 시작
                MspSignatureKey key = signatureKeys.get(index - 1);
                int exit = flowIndex + 15;
                flowMarker = exit % 128;
                if (exit % 2 == 0) {
                    throw null;
                }
                return key;
            }
        }
        // Zero, negative and above-15 positions all end here.
        throw new MspException(-4, decodeName0("").intern());
    }

    // -----------------------

    private static long xorKey = -325223421972488772L;

    private static int flowIndex = 0;

    private static int flowMarker = 1;

}
