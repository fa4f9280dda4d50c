package util.config.check;

public class Guards {

    // Throws a NullPointerException if any of the given values is null.
    public static void checkNoNulls(final Object... values) {
        for (Object value : values) {
            if ((value == null)) {
                // Throwing null raises a NullPointerException with no message.
                throw null;
            }
        }
    }
}
