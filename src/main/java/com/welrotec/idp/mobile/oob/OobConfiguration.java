package com.welrotec.idp.mobile.oob;

/**
 * The configuration of the OOB (out of band) messaging.
 */
public abstract class OobConfiguration {

    /** What to do on a rooted device. */
    public enum OobRootPolicy {
        IGNORE,
        FAIL
    }
}
