package util.sdk.ui.chars;

/** Joins a code's chars with its key chars. */
public final class CharArrays {
    private CharArrays() {
    }

    public static boolean canCombine(char[] first, char[] second) {
        return first != null && second != null;
    }

    public static char[] combine(char[] first, char[] second) {
        if (!canCombine(first, second)) {
            return null;
        }
        char[] joined = new char[first.length + second.length];
        System.arraycopy(first, 0, joined, 0, first.length);
        System.arraycopy(second, 0, joined, first.length, second.length);
        return joined;
    }
}
