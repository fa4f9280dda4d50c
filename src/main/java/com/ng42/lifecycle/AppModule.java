/*
 * Abstract factory that supplies a RequestManager for a given Ng42Fragment.
 */
package com.ng42.lifecycle;

import com.ng42.communication.RequestManager;

public abstract class AppModule {

    public abstract RequestManager createRequestManager(Ng42Fragment fragment);
}
