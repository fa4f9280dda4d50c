/*
 * Callback through which each date part reports a picked date and clears the quick-filter
 * selection.
 */
package com.nornezo.am.dorrolor.components.phoenix.datePickerWheel

import java.util.Date

interface DateChangedListener {
    fun onDateChanged(updateDate: Date)
    fun clearQuickFilterSelection()
}
