/*
 * Stand-in for the chat SDK's event listener type (vendor SDK, can't be had).
 */
package com.belrazo.sdk.common;

public interface EventListener<T> {
    void onEvent(T data);
}
