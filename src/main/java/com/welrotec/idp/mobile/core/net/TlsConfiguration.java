package com.welrotec.idp.mobile.core.net;

/**
 * TLS settings of the connections the SDK opens.
 */
public class TlsConfiguration {
}
