/*
 * Plain settings holder whose public fields callers assign directly before passing it to init.
 * Only hasProxy is set by the constructor. toString flattens every field, including the nested
 * proxy and cert configs, into one line of name=[value] pairs.
 */
package com.belrazo.isdk;

public class BinderSdkConfig {

    public String appName;
    public String cachePath;
    public String nativeLibraryDir;
    public String domainWss;
    public String domainUrl;
    public boolean isCrossDCEnable;
    public String domainResourceURL_CN;
    public String domainResourceURL_US;
    public String language;

    public boolean isLongConnectionPushNotificationOff;
    public boolean isSubscriptionDataOff;
    public String domainEmail;

    public boolean hasProxy;
    public BinderSdkProxyConfig proxyConfig;
    public BinderSdkCertConfig certConfig;

    public BinderSdkConfig() {
        this.hasProxy = false;
    }

    @Override
    public String toString() {
        // String fields that were never set print as null, while a missing proxy or cert config
        // prints as n/a instead of failing on toString. The result ends with a trailing comma and
        // space.
        return "appName=[" + appName + "]" + ", cachePath=["
                + cachePath + "]" + ", nativeLibraryDir=["
                + nativeLibraryDir + "]" + ", domainWss=["
                + domainWss + "]" + ", domainUrl=["
                + domainUrl + "]" + ", isCrossDCEnable=["
                + isCrossDCEnable + "]" + ", domainResourceURL_CN=["
                + domainResourceURL_CN + "]" + ", domainResourceURL_US=["
                + domainResourceURL_US + "]" + ", isLongConnectionPushNotificationOff=["
                + isLongConnectionPushNotificationOff + "]" + ", isSubscriptionDataOff=["
                + isSubscriptionDataOff + "]" + ", domainEmail=["
                + domainEmail + "]" + ", hasProxy=["
                + hasProxy + "]" + ", proxyConfig=["
                + (proxyConfig != null ? proxyConfig.toString() : "n/a") + "]" + ", certConfig=["
                + (certConfig != null ? certConfig.toString() : "n/a") + "]" + ", ";
    }
}
