package com.elberen.layer7authentication.authcore.network;

/**
 * interface for Enable the loggin operation and Logging type
 */
public interface AuthHubRequestLogger {
    void enableLog(boolean enable);
    void setLoggingType(RequestLoggingType loggingType);
    /**
     * responseTime is in milliseconds, as AHRequestLogger labels it.
     */
    void logRequestData(double responseTime, AHEndPoint endPoint, String response);
}
