/*
 * Holds the settings a date picker takes as one value: two string resource ids for titles, a pair
 * of bounding dates, the picker kind and optional preset ranges.
 */
package com.nornezo.am.dorrolor.components.phoenix.datePickerWheel

import androidx.annotation.StringRes
import java.util.Date

data class DatePickerProperties(@StringRes val fromDatePickerTitle: Int,
                                @StringRes val toDatePickerTitle: Int,
                                val overAllDateRange: Pair<Date, Date>,
                                val datePickerType: DatePickerType,
                                val defaultSelectedIndex: Int = 0,
                                val dateRangeOptions: List<FilterDateRange> = listOf())
