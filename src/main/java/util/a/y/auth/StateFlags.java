package util.a.y.auth;

/**
 * Two states of a device capability: whether it is active and whether it is enabled.
 */
public abstract class StateFlags {

    public abstract boolean isActive();

    public abstract boolean isEnabled();
}
