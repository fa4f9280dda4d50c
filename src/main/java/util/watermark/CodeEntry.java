package util.watermark;

import java.util.ArrayList;
import java.util.List;

/**
 * One item of a watermark style: its code chars and key chars, and the code chars as a list that
 * WatermarkStyle.clearItems() wipes.
 */
public class CodeEntry {
    private final char[] codeChars;
    private final char[] keyChars;
    private final List<Character> charList = new ArrayList<>();

    public CodeEntry(char[] codeChars, char[] keyChars) {
        this.codeChars = codeChars;
        this.keyChars = keyChars;
        if (codeChars != null) {
            for (char c : codeChars) {
                charList.add(c);
            }
        }
    }

    public char[] getCodeChars() {
        return codeChars;
    }

    public char[] getKeyChars() {
        return keyChars;
    }

    public List<Character> getCharList() {
        return charList;
    }
}
