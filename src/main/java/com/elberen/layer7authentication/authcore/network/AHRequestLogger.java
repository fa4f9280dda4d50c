/*
 * Logs each completed request, either as the response time alone or as the time plus URL, headers,
 * payload and response. The choice depends on a logging type that all instances share. Enabling is
 * per instance and off by default, and the type becomes resp_time at first construction if unset.
 * Long text is split into 3000-character pieces so each log call stays short.
 */
package com.elberen.layer7authentication.authcore.network;

import android.util.Log;

/**
 * Implementation class for AuthHubRequestLogger
 * Implements and handles the custom logging requirementss
 */
public class AHRequestLogger implements AuthHubRequestLogger {
    private String TAG = "AHRequestLogger";
    private boolean isEnabled =false;
    private static String dateFormat ="yyyy-MM-dd hh:mm:ssSSS";
    /**
     * Static, so setLoggingType on any instance changes the type for all instances.
     */
    private static RequestLoggingType loggingType;
    public AHRequestLogger(){
        // The shared type defaults to resp_time until one is set.
        if (loggingType == null) {
            loggingType = RequestLoggingType.resp_time;
        }
    }
    @Override
    public void enableLog(boolean enable) {
        this.isEnabled = enable;
    }

    @Override
    public void setLoggingType(RequestLoggingType loggingType) {
        AHRequestLogger.loggingType = loggingType;
    }


    @Override
    public void logRequestData(double responseTime, AHEndPoint endPoint, String response) {
        if(isEnabled){
            switch (loggingType) {
                case none:
                    break;
                case resp_time:
                    Log.i(TAG, "" + responseTime );
                    break;
                case data:
                    Log.i(TAG, "responseTime: " + responseTime + " milliseconds");

                    Log.i(TAG, "url: " + endPoint.getEndpointUrl());

                    if (endPoint.getRequestHeaders() != null) {
                        writeLog(endPoint.getRequestHeaders().toString(), "headers");
                    } else {
                        Log.i(TAG, "headers: null");
                    }

                    if (endPoint.getRequestPayloadParameters() != null) {
                        writeLog(endPoint.getRequestPayloadParameters().toString(), "request");
                    } else {
                        Log.i(TAG, "request: null");
                    }

                   writeLog(response, "response");
                    break;
            }

        }
    }

    /**
     * Recursive split, e.g. 7000 characters: two 3000-character pieces at info level, then the
     * last 1000 at verbose level.
     */
    public void writeLog(String logString, String keyword) {
        if (logString.length() > 3000) {
            Log.i(TAG, keyword+": "+logString.substring(0, 3000));
            writeLog(logString.substring(3000), keyword);
        } else {
            Log.v(TAG, keyword+": "+logString);
        }
    }
}
