/*
 * Lists the two picker kinds a DatePickerProperties value chooses between.
 */
package com.nornezo.am.dorrolor.components.phoenix.datePickerWheel

enum class DatePickerType {
    DATE_PICKER,
    MONTH_PICKER
}
