package com.welrotec.idp.mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.welrotec.idp.mobile.core.util.SecureList;

import java.util.Arrays;

import org.junit.Test;

public class SecureListTest {

    @Test(timeout = 5000)
    public void addAllOfItselfDoublesTheList() {
        SecureList<String> list = new SecureList<>(Arrays.asList("a", "b"));
        list.addAll(list);
        assertArrayEquals(new String[]{"a", "b", "a", "b"}, list.toArray(new String[0]));
        assertEquals("b", list.remove(1));
        assertEquals(2, list.indexOf("b"));
    }
}
