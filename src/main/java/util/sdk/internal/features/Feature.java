package util.sdk.internal.features;

/**
 * The features a service can require to be enabled.
 */
public enum Feature {
    REQUIRED
}
