package util.core.sdk.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The header fields of a request, in the order they were set.
 */
public class Headers {
    private final Map<String, String> fields = new LinkedHashMap<>();

    public Headers set(String name, String value) {
        fields.put(name, value);
        return this;
    }

    public String get(String name) {
        return fields.get(name);
    }

    public Map<String, String> asMap() {
        return fields;
    }
}
