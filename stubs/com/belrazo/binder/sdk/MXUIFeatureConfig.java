/*
 * Stand-in for the vendor UI SDK's feature switches (vendor library, can't be had): whether a
 * joined meet starts with voice and with video, as the host app sets them (both off by default).
 */
package com.belrazo.binder.sdk;

public final class MXUIFeatureConfig {
    private static boolean autoJoinVOIP;
    private static boolean autoStartVideo;
    private static boolean voip;

    private MXUIFeatureConfig() {}

    public static boolean hasAutoJoinVOIP() {
        return autoJoinVOIP;
    }

    public static boolean hasAutoStartVideo() {
        return autoStartVideo;
    }

    /** One-to-one voice calls are available (off by default: calls go through an instant meet). */
    public static boolean hasVOIP() {
        return voip;
    }

    public static void setVOIP(boolean on) {
        voip = on;
    }

    public static void setAutoJoinVOIP(boolean on) {
        autoJoinVOIP = on;
    }

    public static void setAutoStartVideo(boolean on) {
        autoStartVideo = on;
    }
}
