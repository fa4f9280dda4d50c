package util.keystore2;

import android.media.AudioTrack;
import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

import util.sdk.core.cipher.CharCipher2;

class MediaFileFilter implements FilenameFilter {
    // state for the obfuscated branch checks
    private static int i = 0;
    private static int j = 1;
    // key and table for decode()
    private static char k = '\u0005';
    private static char[] l = {};

    // decodes pairs of characters through the table in l
    private static String decode(int offset, byte key, String input) {
        char[] inputChars = input != null ? input.toCharArray() : null;
        char[] keyChars = l;
        char separator = k;
        char[] result = new char[offset];
        int halfOffset = 0;
        if (offset % 2 != 0) {
            int check = i + 51;
            int counter = check % 128;
            j = counter;
            if (check % 2 != 0) {
                offset--;
                result[offset] = (char) (inputChars[offset] - key);
            } else {
                offset += 13;
                result[offset] = (char) (inputChars[offset] + key);
            }
            i = (counter + 95) % 128;
        }
        if (offset > 1) {
            int check = i + 21;
            j = check % 128;
            if (check % 2 == 0) {
                halfOffset = 1;
            }
            for (; halfOffset < offset; halfOffset += 2) {
                char firstChar = inputChars[halfOffset];
                char secondChar = inputChars[halfOffset + 1];
                if (firstChar == secondChar) {
                    result[halfOffset] = (char) (firstChar - key);
                    result[halfOffset + 1] = (char) (secondChar - key);
                } else {
                    int firstKeyComponent = CharCipher2.column(firstChar, separator);
                    int firstKeySequence = CharCipher2.row(firstChar, separator);
                    int secondKeyComponent = CharCipher2.column(secondChar, separator);
                    int secondKeySequence = CharCipher2.row(secondChar, separator);
                    if (firstKeySequence == secondKeySequence) {
                        i = (j + 13) % 128;
                        int shiftedFirst = CharCipher2.shift(firstKeyComponent, separator);
                        int shiftedSecond = CharCipher2.shift(secondKeyComponent, separator);
                        int reconstructedFirst = CharCipher2.cellIndex(shiftedFirst, firstKeySequence, separator);
                        int reconstructedSecond = CharCipher2.cellIndex(shiftedSecond, secondKeySequence, separator);
                        result[halfOffset] = keyChars[reconstructedFirst];
                        result[halfOffset + 1] = keyChars[reconstructedSecond];
                    } else if (firstKeyComponent == secondKeyComponent) {
                        j = (i + 101) % 128;
                        int shiftedFirst = CharCipher2.shift(firstKeySequence, separator);
                        int shiftedSecond = CharCipher2.shift(secondKeySequence, separator);
                        int reconstructedFirst = CharCipher2.cellIndex(firstKeyComponent, shiftedFirst, separator);
                        int reconstructedSecond = CharCipher2.cellIndex(secondKeyComponent, shiftedSecond, separator);
                        result[halfOffset] = keyChars[reconstructedFirst];
                        result[halfOffset + 1] = keyChars[reconstructedSecond];
                    } else {
                        int swappedFirst = CharCipher2.cellIndex(firstKeyComponent, secondKeySequence, separator);
                        int swappedSecond = CharCipher2.cellIndex(secondKeyComponent, firstKeySequence, separator);
                        result[halfOffset] = keyChars[swappedFirst];
                        result[halfOffset + 1] = keyChars[swappedSecond];
                    }
                }
            }
        }
        return new String(result);
    }

    final CleanupScheduler scheduler;

    MediaFileFilter(CleanupScheduler cleanupScheduler) {
        this.scheduler = cleanupScheduler;
    }

    @Override
    public boolean accept(File dir, String name) {
        i = (j + 109) % 128;
        float maxVolume = AudioTrack.getMaxVolume();
        int sign = maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1;
        int offsetBefore = -TextUtils.getOffsetBefore("", 0);
        boolean equals = name.equals(decode(sign + 22, (byte) (offsetBefore + 71),
                "")
                .intern());
        int check = j + 121;
        i = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        return equals;
    }
}
