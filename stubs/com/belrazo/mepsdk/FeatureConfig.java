/*
 * Stand-in for the SDK's feature switches (vendor SDK, can't be had): user presence is on unless
 * the host turns it off.
 */
package com.belrazo.mepsdk;

public final class FeatureConfig {
    private static boolean userPresenceEnabled = true;

    private FeatureConfig() {}

    public static boolean isUserPresenceEnabled() {
        return userPresenceEnabled;
    }

    public static void setUserPresenceEnabled(boolean enabled) {
        userPresenceEnabled = enabled;
    }
}
