package util.sdk.core.http;

import com.welrotec.idp.mobile.core.util.SecureString;

import java.util.Map;

/**
 * Checks the header fields a provisioning connection will send: each name a non-empty HTTP token,
 * each value present and on one line.
 */
public final class HeaderValidator {
    private static final String SEPARATORS = "()<>@,;:\\\"/[]?={} \t";

    private HeaderValidator() {
    }

    public static void validate(Map<String, SecureString> headers) {
        for (Map.Entry<String, SecureString> field : headers.entrySet()) {
            String name = field.getKey();
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("empty header name");
            }
            for (int i = 0; i < name.length(); i++) {
                char c = name.charAt(i);
                if (c <= 0x20 || c >= 0x7f || SEPARATORS.indexOf(c) >= 0) {
                    throw new IllegalArgumentException("invalid header name: " + name);
                }
            }
            if (field.getValue() == null) {
                throw new IllegalArgumentException("no value for header " + name);
            }
            String value = field.getValue().toString();
            if (value.indexOf('\r') >= 0 || value.indexOf('\n') >= 0) {
                throw new IllegalArgumentException("line break in the value of header " + name);
            }
        }
    }
}
