package util.token.config;

/**
 * The SDK's start-up state, closed after a legacy payload has been read. The code keeps no state
 * in it that is opened, so there is nothing to close.
 */
public final class Bootstrap {

    private Bootstrap() {}

    public static void shutdown() {
    }
}
