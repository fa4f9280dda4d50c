package com.welrotec.idp.mobile.qr.emv;

import util.config.EmvMpmModule;

/**
 * Provide EMV dependencies to the EmvService.
 */
public abstract class EmvModule {

    // call counters updated by createModule
    private static int counter = 1, lastValue;

    protected EmvModule(){
    }

    /**
     * Bootstraps and returns the new instance of EMV module.
     */
    public static EmvModule createModule() {
        EmvModule module = new EmvMpmModule();
        int start = counter;
        int next = ((start ^ 0xf | start & 0xf) << 1) - (~start & 0xf | start & ~0xf);
        lastValue = next % 128;
        int i = next % 2;
        return module;
    }

}
