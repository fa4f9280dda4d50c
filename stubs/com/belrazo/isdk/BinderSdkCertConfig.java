/*
 * Stand-in for the binder SDK's certificate settings holder (native SDK, can't be had).
 */
package com.belrazo.isdk;

public class BinderSdkCertConfig {
    public String certPath;

    @Override
    public String toString() {
        return "certPath=[" + certPath + "]";
    }
}
