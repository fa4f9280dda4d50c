/*
 * Stand-in for the binder SDK's key-chain hook type for its local database (native SDK, can't be had).
 */
package com.belrazo.isdk.core;

public interface MxBinderSDKDB {
    String GetDBPassFromKeyChain(String dbFileName);

    boolean SetDBPassToKeyChain(String dbFileName, String dbPass);

    boolean RemoveDBPassFromKeyChain(String dbFileName);
}
