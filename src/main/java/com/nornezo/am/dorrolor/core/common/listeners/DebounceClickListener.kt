/*
 * Wraps another click listener and passes a click on only when more than the debounce interval, in
 * milliseconds, has passed since the last click that was passed on; dropped taps do not restart
 * that window.
 */
package com.nornezo.am.dorrolor.core.common.listeners

import android.os.SystemClock
import android.view.View

/**
 * Implements an anti-double-tap click listener onClick method.
 *
 * @see [[DEBOUNCE_INTERVAL_DEFAULT]]
 */
class DebounceClickListener @JvmOverloads constructor(
    private val clickListener: View.OnClickListener,
    private val debounceInterval: Long = DEBOUNCE_INTERVAL_DEFAULT
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        val elapsedTimeSinceLastClick = SystemClock.elapsedRealtime() - lastClickTime
        // The check is strictly greater, so with the 1000 ms default a tap exactly 1000 ms later
        // is dropped.
        if (elapsedTimeSinceLastClick > debounceInterval) {
            lastClickTime = SystemClock.elapsedRealtime()
            clickListener.onClick(view)
        }
    }

    companion object {
        /**
         * A default debounce interval
         */
        private const val DEBOUNCE_INTERVAL_DEFAULT = 1000L
    }
}
