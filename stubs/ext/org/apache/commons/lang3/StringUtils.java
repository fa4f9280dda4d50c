/*
 * Stand-in for a relocated copy of commons-lang3's StringUtils that the binder SDK bundles under
 * ext.org.apache.commons.lang3 (no registry serves that package): hands on to commons-lang3.
 */
package ext.org.apache.commons.lang3;

public final class StringUtils {
    private StringUtils() {}

    public static boolean isEmpty(CharSequence cs) {
        return org.apache.commons.lang3.StringUtils.isEmpty(cs);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return org.apache.commons.lang3.StringUtils.equals(a, b);
    }

    public static boolean containsIgnoreCase(CharSequence str, CharSequence searchStr) {
        return org.apache.commons.lang3.StringUtils.containsIgnoreCase(str, searchStr);
    }
}
