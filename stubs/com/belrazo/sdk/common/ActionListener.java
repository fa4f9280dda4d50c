/*
 * Stand-in for the chat SDK's action listener type (vendor SDK, can't be had).
 */
package com.belrazo.sdk.common;

public interface ActionListener<T> {
    void onAction(android.view.View view, T data);
}
