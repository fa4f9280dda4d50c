/*
 * Stand-in for the vendor secure-log library's SecureLogConfig (not served by any registry): the
 * settings a SecureLog is made from. The project calls no member of it.
 */
package com.thalesgroup.welrotec.securelog;

public class SecureLogConfig {
}
