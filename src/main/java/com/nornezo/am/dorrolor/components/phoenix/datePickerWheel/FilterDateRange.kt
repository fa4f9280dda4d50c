/*
 * Describes one preset date range with a displayable label, its start and end dates, and a flag
 * marking it as the default.
 */
package com.nornezo.am.dorrolor.components.phoenix.datePickerWheel

import com.nornezo.am.dorrolor.core.common.models.Text
import java.util.Date

data class FilterDateRange(val rangeLabel: Text,
                           val fromDate: Date,
                           val toDate: Date,
                           val isDefault: Boolean = false)
