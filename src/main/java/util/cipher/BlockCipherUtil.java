package util.cipher;

import android.text.AndroidCharacter;
import android.text.TextUtils;

import util.net.annotation.MethodMarker;
import util.secret.ByteArrays;
import util.sdk.core.cipher.CharCipher;
import util.lib.crypto.spec.CipherSpec;

public final class BlockCipherUtil {

    private static char gridWidth = '\u0004';
    private static char[] alphabet = { };

    private BlockCipherUtil() { }

    public static byte[] process(byte[] source) {
        // 创建Key
        final byte[] key = createKeyBuffer();
        try {
            // 派生
            return transform(CipherSpec.DEFAULT, source, key, 3, 16);
        }
        finally {
            ByteArrays.clear(key);
        }
    }

    /**
     * 创建Key的缓存
     *
     * @return Key的缓存
     */
    private static byte[] createKeyBuffer() {
        final byte[] seed = new byte[]{};
        final byte[] keyBuffer = new byte[23];
        // 将种子复制到keyBuffer
        System.arraycopy(seed, 0, keyBuffer, 0, 23);
        // 取得固定内容
        final byte[] mask = new byte[]{};
        // 与固定内容进行异或
        xorInto(keyBuffer, mask);
        return keyBuffer;
    }

    /**
     * 逐字节异或，结果保存到dst中
     *
     * @param dst
     *            目标数组，异或的结果保存在此数组。
     * @param src
     *            源数组。
     */
    protected static void xorInto(final byte[] dst, final byte[] src) {
        // 异或数组不同的位置，位不同则为1
        for (int i = 0; i < dst.length; i++) {
            dst[i] ^= src[i]; // 实际的异或操作
        }
    }

    /**
     * 使用密钥分块派生出指定长度的字节数据，最后一块只取剩余的长度
     *
     * @param source
     *            要处理的字节数据
     * @param key
     *            密钥
     * @param iterations
     *            每块的迭代次数
     * @param length
     *            输出长度
     * @return 派生出的字节数据
     */
    @MethodMarker
    public static byte[] transform(final CipherSpec cs, final byte[] source,
            final byte[] key, final int iterations, final int length) {
        final byte[] buffer = new byte[length];

        // 计算需要的块数
        int blockCount = 0;
        while (cs.getLength() * blockCount < length) {
            blockCount++;
        }
        final int lengthToCopy = length - (blockCount - 1) * cs.getLength();

        int copyStart = 0;
        for (int i = 1; i <= blockCount; i++) {

            byte[] encryptedIndexBytes = runBlocks(cs, source, key, iterations, i);

            /**
             * 最后一块只复制剩余的长度
             */
            if (i == blockCount) {
                System.arraycopy(encryptedIndexBytes, 0, buffer,
                        copyStart, lengthToCopy);
                copyStart += lengthToCopy;
            }
            /**
             * 复制整块
             */
            else {
                System.arraycopy(encryptedIndexBytes, 0, buffer, copyStart,
                        cs.getLength());
                copyStart += cs.getLength();
            }
            ByteArrays.clear(encryptedIndexBytes);
        }
        return buffer;
    }

    @MethodMarker
    private static byte[] runBlocks(final CipherSpec cs, final byte[] source,
            final byte[] key, final int iterations, final int index) {

        if (255 < index) {
            throw new IllegalArgumentException(mapChars(
                    TextUtils.getTrimmedLength("") + 18,
                    (byte) (152 - AndroidCharacter.getMirror('0')),
                    "").intern());
        }
        /**
         * 保存最后处理的结果
         */

        final byte[] complete = new byte[cs.getLength()];

        /**
         * 用来保存密钥和块序号
         */
        final byte[] finalSizeBytes = new byte[key.length + 4];
        /**
         * 保存块序号
         */
        final byte[] sizeToBytes = new byte[] { 0, 0, 0, 0 };

        sizeToBytes[3] = (byte) index;

        System.arraycopy(key, 0, finalSizeBytes, 0, key.length);
        System.arraycopy(sizeToBytes, 0, finalSizeBytes, key.length,
                4);

        byte[] encryptedKeyWithSize = finalSizeBytes;

        // 循环迭代，每次的结果异或累加到complete中
        int i = 0;
        do {
            encryptedKeyWithSize = CipherUtil
                    .mac(cs.getAlgorithm(), source,
                    encryptedKeyWithSize);

            xorInto(complete, encryptedKeyWithSize);

            i++;
        } while (i < iterations);

        ByteArrays.clear(encryptedKeyWithSize);
        ByteArrays.clear(sizeToBytes);
        ByteArrays.clear(finalSizeBytes);

        return complete;
    }

    // 按字符表网格对字符两两替换还原出字符串
    private static String mapChars(int row, byte col, String word) {
        final char[] wordChars = (word == null ? null : word.toCharArray());
        final char[] charMap = alphabet;
        final char index = gridWidth;
        final char[] result = new char[row];
        if (row % 2 != 0) {
            row--;
            result[row] = (char) (wordChars[row] - col);
        }
        if (row > 1) {
            for (int i = 0; i < row; i += 2) {
                char l = wordChars[i];
                char r = wordChars[i + 1];
                if (l != r) {
                    int l_row = CharCipher.rowOf(l, index);
                    int l_col = CharCipher.columnOf(l, index);
                    int r_row = CharCipher.rowOf(r, index);
                    int r_col = CharCipher.columnOf(r, index);
                    if (l_col == r_col) {
                        l_row = CharCipher.shift(l_row, index);
                        r_row = CharCipher.shift(r_row, index);
                        l = charMap[CharCipher.indexOf(l_row, l_col, index)];
                        r = charMap[CharCipher.indexOf(r_row, r_col, index)];
                        result[i] = l;
                        result[i + 1] = r;
                    }
                    else if (l_row != r_row) {
                        l_row = CharCipher.indexOf(l_row, r_col, index);
                        r_row = CharCipher.indexOf(r_row, l_col, index);
                        l = charMap[l_row];
                        r = charMap[r_row];
                        result[i] = l;
                        result[i + 1] = r;
                    }
                    else {
                        l_col = CharCipher.shift(l_col, index);
                        r_col = CharCipher.shift(r_col, index);
                        l_row = CharCipher.indexOf(l_row, l_col, index);
                        r_row = CharCipher.indexOf(r_row, r_col, index);
                        l = charMap[l_row];
                        r = charMap[r_row];
                        result[i] = l;
                        result[i + 1] = r;
                    }
                }
                else {
                    l -= col;
                    r -= col;
                    result[i] = l;
                    result[i + 1] = r;
                }
            }
        }
        return new String(result);
    }
}
