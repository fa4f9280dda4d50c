/*
 * Stand-in for the chat SDK's meet model type (vendor SDK, can't be had).
 */
package com.belrazo.sdk.meet.model;

public interface Meet {
    String getSessionKey();

    String getTopic();
}
