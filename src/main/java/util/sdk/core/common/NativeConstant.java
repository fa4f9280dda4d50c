package util.sdk.core.common;

/**
 * Argument checks before native calls.
 */
public final class NativeConstant {

    private NativeConstant() {
    }

    /**
     * Fails with an {@link IllegalArgumentException} when one of the arguments is null.
     */
    public static void checkNotNull(Object[] arguments) {
        for (int i = 0; i < arguments.length; i++) {
            if (arguments[i] == null) {
                throw new IllegalArgumentException("argument " + i + " is null");
            }
        }
    }
}
