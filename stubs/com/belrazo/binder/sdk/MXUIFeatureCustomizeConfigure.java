/*
 * Stand-in for the vendor UI SDK's customisation settings (vendor library, can't be had): the meet
 * flags, with ring calls on unless the host turns them off.
 */
package com.belrazo.binder.sdk;

public final class MXUIFeatureCustomizeConfigure {
    private static final MXUIFeatureCustomizeConfigure INSTANCE = new MXUIFeatureCustomizeConfigure();
    private final MeetFlags meetFlags = new MeetFlags();

    private MXUIFeatureCustomizeConfigure() {}

    public static MXUIFeatureCustomizeConfigure getInstance() {
        return INSTANCE;
    }

    public MeetFlags getMeetFlags() {
        return meetFlags;
    }

    public static class MeetFlags {
        public boolean ringCallEnabled = true;
    }
}
