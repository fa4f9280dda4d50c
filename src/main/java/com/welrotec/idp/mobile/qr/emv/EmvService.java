package com.welrotec.idp.mobile.qr.emv;

import util.config.EmvServiceImpl;
import util.config.EmvComponents;
import util.config.check.Guards;

/**
 * The root service for EMV core.
 * <p>
 * It is protected and should not be instantiated directly. Use {@link EmvService#createService(EmvModule)}.
 */
public abstract class EmvService {
    private static int counter = 1, lastValue;
    private static EmvService instance = null;

    static {
        int next = (0 ^ 0x11) - ~-(-((0 & 0x11) << 1)) - 1;
        counter = next % 128;
        if ((next % 2 == 0 ? 7 : 48) == 7) {
            ((EmvService) null).superHashCode();
            throw null;
        }
    }

    /**
     * Returns instance of factory for creating EMV data Objects.
     *
     * @return instance of EmvFactory.
     */
    public abstract EmvFactory createFactory();

    protected EmvService() {
    }

    /**
     * Returns the shared EmvService, creating it on the first call. The module must not be null.
     *
     * @param module the module to use for this service.
     */
    public static EmvService createService(final EmvModule module) {
        synchronized (EmvService.class) {
            Guards.checkNoNulls(module);
            if (instance == null) {
                instance = new EmvServiceImpl(new EmvComponents());
            }
        }

        return instance;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
