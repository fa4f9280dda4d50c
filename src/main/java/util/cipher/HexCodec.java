package util.cipher;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;

import java.math.BigInteger;
import java.util.List;

import util.sdk.core.cipher.CharCipher2;
import util.sdk.core.encoding.Base64Encoder;

public final class HexCodec {
    // Control-flow counters shared by all methods
    private static int state;
    private static int step = 1;
    private static char gridSize = '\u0001';
    private static char[] alphabet = {'0'};

    public static boolean isDigits(byte[] bytes) {
        state = (step + 59) % 128;
        int i = 0;
        while (i < bytes.length) {
            int current = step;
            int mixed = current + 63;
            int low = mixed % 128;
            state = low;
            rejected: {
                byte b;
                if (mixed % 2 != 0) {
                    b = bytes[i];
                    if (b < 58) {
                        break rejected;
                    }
                } else {
                    b = bytes[i];
                    if (b < 48) {
                        break rejected;
                    }
                }
                if (b <= 57) {
                    i++;
                    state = (current + 81) % 128;
                    continue;
                }
            }
            int next = low + 57;
            step = next % 128;
            if (next % 2 == 0) {
                ((HexCodec) null).baseHashCode();
                throw null;
            }
            return false;
        }
        int mixed = step + 71;
        state = mixed % 128;
        if (mixed % 2 == 0) {
            return true;
        }
        int unreachable = 64 / 0;
        return true;
    }

    public static boolean isAlphanumeric(List<Character> list) {
        boolean result = true;
        int mixed = state + 27;
        step = mixed % 128;
        int i = mixed % 2 == 0 ? 1 : 0;
        while (i < list.size()) {
            int sum = step + 95;
            state = sum % 128;
            accepted: {
                Character character;
                notLower: {
                    if (sum % 2 != 0) {
                        character = list.get(i);
                        if (character.charValue() < 'w') {
                            break notLower;
                        }
                    } else {
                        character = list.get(i);
                        if (character.charValue() < 'a') {
                            break notLower;
                        }
                    }
                    if (character.charValue() <= 'z') {
                        break accepted;
                    }
                }
                if (character.charValue() >= 'A') {
                    int upper = state + 83;
                    step = upper % 128;
                    if (upper % 2 != 0 ? character.charValue() <= 'Z' : character.charValue() <= '/') {
                        break accepted;
                    }
                }
                if (character.charValue() < '0') {
                    break;
                }
                int digit = state + 91;
                step = digit % 128;
                if (digit % 2 != 0 ? character.charValue() > '9' : character.charValue() > '\n') {
                    break;
                }
            }
            i++;
            state = (step + 43) % 128;
        }
        if (i == list.size()) {
            state = (step + 103) % 128;
        } else {
            state = (step + 89) % 128;
            result = false;
        }
        step = (state + 109) % 128;
        return result;
    }

    public static byte[] toBytes(List<Integer> list) {
        state = (step + 23) % 128;
        byte[] bArr = new byte[list.size()];
        int i = 0;
        while (i < list.size()) {
            int sum = step + 65;
            state = sum % 128;
            if (sum % 2 == 0) {
                bArr[i] = list.get(i).byteValue();
                i += 1;
                continue;
            }
            bArr[i] = list.get(i).byteValue();
            i += 92;
        }
        step = (state + 7) % 128;
        return bArr;
    }

    public static boolean bytesMatch(byte[] bArr, byte[] bArr2) {
        int sum = step + 107;
        int low = sum % 128;
        state = low;
        boolean fallback = false;
        if (bArr.length == bArr2.length) {
            step = (low + 115) % 128;
            int i = 0;
            boolean matched = true;
            while (i < bArr.length) {
                int mixed = step + 123;
                int current = mixed % 128;
                state = current;
                if (mixed % 2 != 0) {
                    byte left = bArr[i];
                    byte right = bArr2[i];
                    throw null;
                }
                if (bArr[i] != bArr2[i]) {
                    step = (current + 109) % 128;
                    matched = false;
                }
                i++;
                state = (step + 95) % 128;
            }
            int tail = state + 67;
            step = tail % 128;
            if (tail % 2 != 0) {
                return matched;
            }
            int unreachable = 47 / 0;
            return matched;
        }
        int mixed = low + 25;
        step = mixed % 128;
        boolean result = mixed % 2 == 0 ? true : fallback;
        step = (low + 13) % 128;
        return result;
    }

    // Decodes a digraph-substituted string against the alphabet grid
    private static String decodeString(int length, byte shift, String text) {
        char[] source = text != null ? text.toCharArray() : null;
        char[] grid = alphabet;
        char size = gridSize;
        char[] cArr = new char[length];
        if (length % 2 != 0) {
            state = (step + 91) % 128;
            length--;
            cArr[length] = (char) (source[length] - shift);
        }
        if (length > 1) {
            int i = 0;
            while (i < length) {
                char c4 = source[i];
                int j = i + 1;
                char c5 = source[j];
                if (c4 == c5) {
                    cArr[i] = (char) (c4 - shift);
                    cArr[j] = (char) (c5 - shift);
                } else {
                    int firstRow = CharCipher2.rowOf(c4, size);
                    int firstColumn = CharCipher2.columnOf(c4, size);
                    int secondRow = CharCipher2.rowOf(c5, size);
                    int secondColumn = CharCipher2.columnOf(c5, size);
                    if (firstColumn != secondColumn) {
                        if (firstRow == secondRow) {
                            int nextFirst = CharCipher2.next(firstColumn, size);
                            int nextSecond = CharCipher2.next(secondColumn, size);
                            int firstIndex = CharCipher2.cellIndex(firstRow, nextFirst, size);
                            int secondIndex = CharCipher2.cellIndex(secondRow, nextSecond, size);
                            cArr[i] = grid[firstIndex];
                            cArr[j] = grid[secondIndex];
                        } else {
                            int firstIndex = CharCipher2.cellIndex(firstRow, secondColumn, size);
                            int secondIndex = CharCipher2.cellIndex(secondRow, firstColumn, size);
                            cArr[i] = grid[firstIndex];
                            cArr[j] = grid[secondIndex];
                        }
                    } else {
                        int nextFirst = CharCipher2.next(firstRow, size);
                        int nextSecond = CharCipher2.next(secondRow, size);
                        int firstIndex = CharCipher2.cellIndex(nextFirst, firstColumn, size);
                        int secondIndex = CharCipher2.cellIndex(nextSecond, secondColumn, size);
                        cArr[i] = grid[firstIndex];
                        cArr[j] = grid[secondIndex];
                    }
                }
                i += 2;
                step = (state + 69) % 128;
            }
        }
        return new String(cArr);
    }

    public static byte[] hexToBytes(String str) {
        int sum = state + 7;
        step = sum % 128;
        notBlank: {
            if (sum % 2 == 0) {
                boolean blank = str.trim().equals("");
                int unreachable = 22 / 0;
                if (!blank) {
                    break notBlank;
                }
            } else if (!str.trim().equals("")) {
                break notBlank;
            }
            int deadChar = -KeyEvent.getDeadChar(0, 0);
            int defaultSize = -View.getDefaultSize(0, 0);
            str = decodeString(deadChar + 1, (byte) (defaultSize + 86), "\u0086").intern();
            step = (state + 53) % 128;
        }
        BigInteger bigInteger = new BigInteger(str, 10);
        byte[] bytes;
        if (bigInteger.equals(BigInteger.ZERO)) {
            int current = state;
            step = (current + 21) % 128;
            bytes = new byte[]{0};
            step = (current + 83) % 128;
        } else {
            String bigInteger2 = bigInteger.toString(16);
            if (bigInteger2.length() % 2 != 0) {
                int index = -TextUtils.indexOf("", "", 0, 0);
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int sign = -(fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                bigInteger2 = decodeString(index + 1, (byte) (sign + 86), "\u0086").intern() + bigInteger2;
                state = (step + 95) % 128;
            }
            bytes = Base64Encoder.fromHex(bigInteger2);
            step = (state + 37) % 128;
        }
        state = (step + 43) % 128;
        return bytes;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
