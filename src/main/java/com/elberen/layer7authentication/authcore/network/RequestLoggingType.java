package com.elberen.layer7authentication.authcore.network;

/**
 * Enums for the Logging
 */
public enum RequestLoggingType {
    /**
     * Logs only the response time; data adds URL, headers, request and response.
     */
    resp_time,
    data,
    /**
     * Logs nothing even when logging is enabled.
     */
    none
}
