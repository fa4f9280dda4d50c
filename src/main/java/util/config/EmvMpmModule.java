/*
 * Subclasses the library's EmvModule without adding or overriding anything, so it behaves as its
 * parent does.
 */
package util.config;

import com.welrotec.idp.mobile.qr.emv.EmvModule;

public class EmvMpmModule extends EmvModule {
}
