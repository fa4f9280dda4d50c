package util.json;

/**
 * Reads JSON text one value at a time for JSONArray2 and JsonObject. current() reads the next
 * character that is not white space; next() steps back over the last character read.
 */
public class JSONTokener {
    private final String source;
    private int index;

    public JSONTokener(String source) {
        this.source = source;
    }

    /** The next character that is not white space, or 0 at the end of the text. */
    public char current() {
        while (index < source.length()) {
            char c = source.charAt(index++);
            if (c > ' ') {
                return c;
            }
        }
        index++;
        return 0;
    }

    /** Steps back one character, so that it is read again. */
    public void next() {
        if (index > 0) {
            index--;
        }
    }

    /** Reads a string, number, true, false, null, array or object. */
    public Object nextValue() throws JSONException2 {
        char c = current();
        switch (c) {
            case '"':
            case '\'':
                return nextString(c);
            case '[':
                next();
                return new JSONArray2(this);
            case '{':
                next();
                return new JsonObject(this);
            default:
                break;
        }
        StringBuilder text = new StringBuilder();
        while (c >= ' ' && ",:]}/\\\"[{;=#".indexOf(c) < 0) {
            text.append(c);
            c = index < source.length() ? source.charAt(index++) : 0;
        }
        if (c != 0 || index > source.length()) {
            next();
        }
        String value = text.toString().trim();
        if (value.isEmpty()) {
            throw syntaxError("Missing value");
        }
        if (value.equalsIgnoreCase("true")) {
            return Boolean.TRUE;
        }
        if (value.equalsIgnoreCase("false")) {
            return Boolean.FALSE;
        }
        if (value.equalsIgnoreCase("null")) {
            return JsonObject.NULL;
        }
        char first = value.charAt(0);
        if ((first >= '0' && first <= '9') || first == '-' || first == '.') {
            try {
                if (value.indexOf('.') >= 0 || value.indexOf('e') >= 0 || value.indexOf('E') >= 0) {
                    return Double.valueOf(value);
                }
                long number = Long.parseLong(value);
                if (number == (int) number) {
                    return (int) number;
                }
                return number;
            } catch (NumberFormatException ignored) {
                // not a number: kept as text
            }
        }
        return value;
    }

    private String nextString(char quote) throws JSONException2 {
        StringBuilder text = new StringBuilder();
        while (true) {
            if (index >= source.length()) {
                throw syntaxError("Unterminated string");
            }
            char c = source.charAt(index++);
            if (c == quote) {
                return text.toString();
            }
            if (c == '\\') {
                if (index >= source.length()) {
                    throw syntaxError("Unterminated string");
                }
                c = source.charAt(index++);
                switch (c) {
                    case 'b': text.append('\b'); break;
                    case 't': text.append('\t'); break;
                    case 'n': text.append('\n'); break;
                    case 'f': text.append('\f'); break;
                    case 'r': text.append('\r'); break;
                    case 'u':
                        if (index + 4 > source.length()) {
                            throw syntaxError("Illegal escape");
                        }
                        text.append((char) Integer.parseInt(source.substring(index, index + 4), 16));
                        index += 4;
                        break;
                    default: text.append(c);
                }
            } else {
                text.append(c);
            }
        }
    }

    public JSONException2 syntaxError(String message) {
        return new JSONException2(message + " at character " + index);
    }
}
