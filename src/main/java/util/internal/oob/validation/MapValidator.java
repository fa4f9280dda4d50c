package util.internal.oob.validation;

import java.util.Map;

/**
 * Checks the custom headers of an OOB request: each needs a non-empty name and a value.
 */
public final class MapValidator {

    private MapValidator() {
    }

    public static void validate(Map<String, ?> headers) {
        for (Map.Entry<String, ?> header : headers.entrySet()) {
            if (header.getKey() == null || header.getKey().isEmpty()) {
                throw new IllegalArgumentException("header without a name");
            }
            if (header.getValue() == null) {
                throw new IllegalArgumentException("header " + header.getKey() + " has no value");
            }
        }
    }
}
