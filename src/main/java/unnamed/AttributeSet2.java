package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named byte values, read and written as UTF-8 text or as bytes. Putting null removes the name.
 */
public class AttributeSet2 {
    private final Map<String, byte[]> values = new LinkedHashMap<String, byte[]>();

    public String get(String name) {
        byte[] value = values.get(name);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    public byte[] getBytes(String name) {
        return values.get(name);
    }

    public void put(String name, String value) {
        putBytes(name, value == null ? null : value.getBytes(StandardCharsets.UTF_8));
    }

    public void putBytes(String name, byte[] value) {
        if (value == null) {
            values.remove(name);
        } else {
            values.put(name, value);
        }
    }

    public Enumeration names() {
        return Collections.enumeration(values.keySet());
    }
}
