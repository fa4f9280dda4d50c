package com.welrotec.idp.mobile;

import static org.junit.Assert.assertArrayEquals;

import com.welrotec.idp.mobile.msp.MspFactory;
import com.welrotec.idp.mobile.msp.MspFrame;

import org.junit.Test;

import util.msp.parser.RawFrame;

public class MspParserTest {

    @Test
    public void parseKeepsTheFrameBytes() throws Exception {
        byte[] bytes = {(byte) 0xD1, 3, 1, 2, 3};
        MspFrame frame = MspFactory.createMspParser().parse(bytes);
        bytes[1] = 0;
        assertArrayEquals(new byte[]{(byte) 0xD1, 3, 1, 2, 3}, ((RawFrame) frame).getBytes());
    }
}
