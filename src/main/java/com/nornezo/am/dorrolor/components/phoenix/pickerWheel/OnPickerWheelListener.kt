/*
 * Callbacks for a chosen row position and for scrolling starting.
 */
package com.nornezo.am.dorrolor.components.phoenix.pickerWheel

interface OnPickerWheelListener {
    fun onItemSelected(position: Int, value: String)
    fun onScrolling()
}
