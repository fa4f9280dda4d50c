/*
 * Stand-in for the vendor secure-log library's SecureLog (not served by any registry): the log
 * that SecureLogFactory hands out. The project calls no member of it.
 */
package com.thalesgroup.welrotec.securelog;

public interface SecureLog {
}
