package com.welrotec.idp.mobile.core.net;

/**
 * TLS settings of the DSKPP provisioning connections.
 */
public class DskppTlsConfiguration {
}
