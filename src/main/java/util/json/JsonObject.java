package util.json;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** A JSON object read by JSONTokener, and the JSON text of values. */
public class JsonObject {
    /** The JSON null. */
    public static final Object NULL = new Object() {
        @Override
        public String toString() {
            return "null";
        }
    };

    private final Map<String, Object> values = new LinkedHashMap<>();

    public JsonObject(JSONTokener tokener) throws JSONException2 {
        if (tokener.current() != '{') {
            throw tokener.syntaxError("A JSONObject text must begin with '{'");
        }
        while (true) {
            char c = tokener.current();
            if (c == 0) {
                throw tokener.syntaxError("A JSONObject text must end with '}'");
            }
            if (c == '}') {
                return;
            }
            tokener.next();
            String key = tokener.nextValue().toString();
            c = tokener.current();
            if (c == '=') {
                if (tokener.current() != '>') {
                    tokener.next();
                }
            } else if (c != ':') {
                throw tokener.syntaxError("Expected a ':' after a key");
            }
            values.put(key, tokener.nextValue());
            c = tokener.current();
            if (c == ';' || c == ',') {
                if (tokener.current() == '}') {
                    return;
                }
                tokener.next();
            } else if (c == '}') {
                return;
            } else {
                throw tokener.syntaxError("Expected a ',' or '}'");
            }
        }
    }

    public Object get(String key) {
        return values.get(key);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("{");
        Iterator<Map.Entry<String, Object>> entries = values.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, Object> entry = entries.next();
            text.append(quote(entry.getKey())).append(':');
            try {
                text.append(valueToString(entry.getValue()));
            } catch (JSONException2 e) {
                text.append(quote(String.valueOf(entry.getValue())));
            }
            if (entries.hasNext()) {
                text.append(',');
            }
        }
        return text.append('}').toString();
    }

    /** The JSON text of a value. */
    public static String valueToString(Object value) throws JSONException2 {
        if (value == null || value == NULL) {
            return "null";
        }
        if (value instanceof JSONString) {
            String text = ((JSONString) value).toJSONString();
            if (text == null) {
                throw new JSONException2("Bad value from toJSONString");
            }
            return text;
        }
        if (value instanceof Number || value instanceof Boolean || value instanceof JsonObject
                || value instanceof JSONArray2) {
            return value.toString();
        }
        return quote(value.toString());
    }

    /** The text as a quoted JSON string. */
    public static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '"': quoted.append("\\\""); break;
                case '\\': quoted.append("\\\\"); break;
                case '\n': quoted.append("\\n"); break;
                case '\r': quoted.append("\\r"); break;
                case '\t': quoted.append("\\t"); break;
                default:
                    if (c < ' ') {
                        quoted.append(String.format("\\u%04x", (int) c));
                    } else {
                        quoted.append(c);
                    }
            }
        }
        return quoted.append('"').toString();
    }
}
