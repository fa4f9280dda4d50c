package com.welrotec.idp.mobile.msp;

import util.msp.parser.RawMspParser;

/**
 * This factory is used to get the implementation of the classes used by the Msp service.
 */
public class MspFactory {

    /**
     * Protected constructor
     */
    protected MspFactory() {
    }


    /**
     * Gets an instance of the {@link MspParser}.
     * 
     * @return an instance of the {@link MspParser} interface
     */
    public static MspParser createMspParser() {
        return new RawMspParser();
    }
    
}
