/*
 * Stand-in for the SDK client's delegate type (vendor SDK, can't be had).
 */
package com.belrazo.mepsdk;

public interface MEPClientDelegate {
}
