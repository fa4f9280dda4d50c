/*
 * Stand-in for the chat SDK's callback type (vendor SDK, can't be had).
 */
package com.belrazo.sdk.common;

public interface ApiCallback<T> {
    void onCompleted(T result);

    void onError(int errorCode, String errorMessage);
}
