/*
 * Stand-in for the vendor secure-log library's SecureLogLevel (not served by any registry): the
 * level of a log entry. The project uses WARN.
 */
package com.thalesgroup.welrotec.securelog;

public enum SecureLogLevel {
    WARN
}
