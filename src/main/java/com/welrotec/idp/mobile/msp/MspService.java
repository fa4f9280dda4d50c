package com.welrotec.idp.mobile.msp;

import android.view.ViewConfiguration;

import util.secret.ByteArrays;
import util.sdk.internal.cipher.CharMixer;

/**
 * Entry point for the Msp service.
 */
public class  MspService {

    /**
     * Private constructor
     *
     * @param module module
     */
    private MspService(MspModule module){
      // instances are created through create(MspModule)
    }

    /**
     * Create the Msp service
     * @param module module
     * @return instance of MspService
     */
    public static MspService create(MspModule module){
      ByteArrays.validate(module, decodeString("", (1046772066 - ((int)(ViewConfiguration.getEdgeSlop() >> 0x10))), "", (char)(ViewConfiguration.getTapTimeout() >> 0x10), "").intern());
        MspService service = new MspService(module);
        int step = sequence + 59;
        index = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return service;
    }

    /**
     * This method returns the factory used for the Msp service.
     * 
     * @return factory
     */
    public MspFactory getFactory() {
        int step = sequence + 77;
        index = step % 128;
        MspFactory factory;
        if (step % 2 != 0) {
            factory = createFactory();
            int trap = 67 / 0;
        } else {
            factory = createFactory();
        }
        return factory;
    }

    /**
     * Create the Msp Factory
     * @return instance of MspFactory
     */
    private MspFactory createFactory(){
            MspFactory factory = new MspFactory();
            int step = index + 9;
            sequence = step % 128;
            int parity = step % 2;
            return factory;
    }

    /**
     * Decode an obfuscated string
     * @param hash key characters
     * @param shift value added to the third checksum character
     * @param bytecode encoded characters
     * @param step value xored into the first key character
     * @param file checksum characters
     * @return decoded string
     */
    private static String decodeString(String hash, int shift, String bytecode, char step, String file){
        char[] fileChars = null;
        if(file != null) {
            int counter = index + 123;
            sequence = counter % 128;
            int parity = counter % 2;
            fileChars = file.toCharArray();
        }
        char[] bytecodeChars = null;
        if(bytecode != null) {
            bytecodeChars = bytecode.toCharArray();
            int counter = index + 1;
            sequence = counter % 128;
            int parity = counter % 2;
        }
        char[] hashChars = null;
        if(hash != null) {
            int counter = index + 87;
            sequence = counter % 128;
            int parity = counter % 2;
            hashChars = hash.toCharArray();
            int nextCounter = sequence + 11;
            index = nextCounter % 128;
            int nextParity = nextCounter % 2;
        }
        char[] bytes = (char[]) hashChars.clone();
        char[] checksum = (char[]) fileChars.clone();
        bytes[0] ^= step;
        checksum[2] += shift;
        int chunks = bytecodeChars.length;
        char[] result = new char[chunks];
        int i = 0;
        while (i < chunks) {
            int counter = sequence + 53;
            index = counter % 128;
            if (counter % 2 != 0) {
                CharMixer.mix(bytes, checksum, i);
                result[i] = (char) (int) (((bytecodeChars[i] | bytes[(i / 3) << 2]) / key | offset) & mask);
                i += 0x69;
                continue;
            }
            CharMixer.mix(bytes, checksum, i);
            result[i] = (char) (int) (bytecodeChars[i] ^ bytes[(i + 3) % 4] ^ key ^ offset ^ mask);
            i++;
        }
        return new String(result);
    }

    // state used by the string decoding and the control-flow counters
    private static int offset;
    private static char mask;
    private static long key;
    private static int sequence;
    private static int index;

    static {
        MspService.sequence = 1;
        MspService.key = -8227369941613100730L;
    }
}
