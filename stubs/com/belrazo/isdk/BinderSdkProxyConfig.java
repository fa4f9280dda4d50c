/*
 * Stand-in for the binder SDK's proxy settings holder (native SDK, can't be had).
 */
package com.belrazo.isdk;

public class BinderSdkProxyConfig {
    public String server;
    public int port;
    public String user;
    public String password;

    @Override
    public String toString() {
        return "server=[" + server + "], port=[" + port + "]";
    }
}
