/*
 * Stand-in for the vendor UI framework's event bus holder (vendor library, can't be had): one otto
 * Bus for the app, usable from any thread.
 */
package com.belrazo.binder.ui.eventbus;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public final class BusProvider {
    private static final Bus BUS = new Bus(ThreadEnforcer.ANY);

    private BusProvider() {}

    public static Bus getInstance() {
        return BUS;
    }
}
