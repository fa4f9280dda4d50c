/*
 * Stand-in for the binder core's native log callback type (native SDK, can't be had).
 */
package com.belrazo.mxtracer;

public interface OnNativeLogListener {
    void onLog(int level, String tag, String message);
}
