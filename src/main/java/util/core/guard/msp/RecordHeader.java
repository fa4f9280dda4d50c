/*
 * Splits a fixed 10-byte record header into its fields and exposes them through getters. The
 * constructor copies the bytes out once, so later changes to the caller's array do not affect the
 * header. The counter and checksum getters return the internal arrays themselves, so writing into
 * them changes this header. Every getter also rewrites the static counters shared by all
 * instances.
 */
package util.core.guard.msp;

import com.welrotec.idp.mobile.msp.exception.MspException;

import util.sdk.core.cipher.CharCipher;
import util.secret.ByteArrays;

public class RecordHeader {

    private byte[] checksum;
    private byte[] counter;
    private byte flags;
    private byte status;
    private byte type;

    /**
     * 생성자
     * @param header 레코드 헤더 (10바이트)
     * @throws MspException
     */
    public RecordHeader(final byte[] header) throws MspException {
        ByteArrays.check(new Object[]{header});
        // Any length other than exactly 10 is rejected with MspException code -1 before any field
        // is read.
        if (header.length != 10) {
            throw new MspException(-1, decodeName0("").intern());
        }
        // Layout is byte 0 type, bytes 1 to 3 counter, byte 4 flags, byte 5 status, bytes 6 to 9
        // checksum, each array keeping the header's byte order.
        type = header[0];
        counter = new byte[]{header[1], header[2], header[3]};
        flags = header[4];
        status = header[5];
        checksum = new byte[]{header[6], header[7], header[8], header[9]};
    }

    /**
     * 헤더 데이터타입 헥사값 반환
     * @return
     */
    public byte getType() {
        int i = flowIndex;
        int m = i + 7;
        flowMarker = m % 128;
        byte b;
        if (m % 2 != 0) {
            b = type;
        } else {
            b = type;
            int crash = 69 / 0;
        }
        return b;
    }

    /**
     * 헤더 플래그 헥사값 반환
     * @return
     */
    public byte getFlags() {
        int i = flowMarker;
        int f1 = (i + 57) % 128;
        flowIndex = f1;
        byte b = flags;
        flowMarker = (f1 + 25) % 128;
        return b;
    }

    /**
     * 상태 high 반환
     * @return
     */
    public byte getStatusHigh() {
        int f1 = flowIndex;
        flowMarker = (f1 + 75) % 128;
        // For status 0xA5 (-91) the signed shift gives -6, and masking with 0xf yields 0x0A, so
        // the mask is what strips the sign bits.
        byte b = (byte) (status >> 4 & 0xf);
        flowMarker = (f1 + 7) % 128;
        return b;
    }

    private static String decodeName0(String key) {
        int step = flowMarker + 115;
        flowIndex = step % 128;
        char[] chars = key != null ? key.toCharArray() : null;
        char[] decoded = CharCipher.decrypt(xorKey, chars);
        int i = 4;
        while (i < decoded.length) {
            int m = flowMarker + 63;
            flowIndex = m % 128;
            if (m % 2 == 0) {
                decoded[i] = (char) (int) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * xorKey);
                i++;
                continue;
            }
            decoded[i] = (char) (int) ((decoded[i] & decoded[i >>> 4]) % (i - 2 & xorKey));
            i += 61;
        }
        // The first four decrypted chars only feed the mixing step and are left out of the
        // returned string.
        return new String(decoded, 4, decoded.length - 4);
    }

    /**
     * 상태 low 반환
     * @return
     */
    public byte getStatusLow() {
        int i = flowMarker;
        int f1 = (i + 117) % 128;
        flowIndex = f1;
        // The lower four bits of status, so 0xA5 gives 0x05.
        byte b = (byte) (status & 0xf);
        int m = f1 + 27;
        flowMarker = m % 128;
        if (m % 2 == 0) {
            ((RecordHeader) null).superHashCode();
            throw null;
        }
        return b;
    }

    /**
     * 헤더 checksum 헥사값 반환
     * @return
     */
    public byte[] getChecksum() {
        int i = flowMarker;
        int m = i + 91;
        flowIndex = m % 128;
        if (m % 2 != 0) {
            ((RecordHeader) null).superHashCode();
            throw null;
        }
        return checksum;
    }

    /**
     * 헤더 카운터 헥사값 반환
     * @return
     */
    public byte[] getCounter() {
        int i = flowMarker;
        flowIndex = (i + 3) % 128;
        // The same array instance is returned on each call; copy it before changing it.
        byte[] b = counter;
        flowIndex = (i + 31) % 128;
        return b;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    // -----------------------

    private static long xorKey = 7404786343122421484L;

    private static int flowIndex = 0;

    private static int flowMarker = 1;

}
