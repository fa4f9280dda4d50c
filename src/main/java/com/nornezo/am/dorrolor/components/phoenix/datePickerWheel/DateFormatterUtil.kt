package com.nornezo.am.dorrolor.components.phoenix.datePickerWheel

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.Month
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Date
import java.util.Locale

/**
 * Month names follow the default locale, and Date conversions use the system default time zone.
 */
object DateFormatterUtil {

    /**
     * Generates a list of days of the month (1 to 31).
     */
    internal fun getDays(): List<String> = (1..31).map { "$it" }

    /**
     * Generates a list of months of the year.
     */
    internal fun getMonths(): List<String> =
        Month.values().map { it.getDisplayName(TextStyle.SHORT, Locale.getDefault()) }

    /**
     * Generates a list of years between the specified [startDate] and [endDate].
     */
    internal fun getYears(startDate: LocalDate, endDate: LocalDate): List<String> {
        val startYear = startDate.year
        val endYear = endDate.year
        // Both ends are inclusive: start year 2020 and end year 2022 give three entries. If the
        // end year is before the start year, the list is empty.
        return (startYear..endYear).map { "$it" }
    }

    /**
     * Converts a [Date] to a formatted string based on the provided [dateFormat].
     */
    internal fun getFormattedDate(date: Date, dateFormat: String): String {
        // A new formatter is created on each call, so no SimpleDateFormat state is shared between
        // threads.
        val formatter = SimpleDateFormat(dateFormat, Locale.getDefault())
        return formatter.format(date)
    }

    /**
     * Converts a [Date] to a string based on the provided [dateFormat].
     */
    internal fun Date.formatDate(dateFormat: String): String {
        return SimpleDateFormat(dateFormat, Locale.getDefault()).format(this)
    }

    /**
     * Converts a [Date] to a [LocalDate].
     */
    fun Date.makeLocalDate(): LocalDate {
        // The time of day is dropped, and the calendar day depends on the system zone.
        return this.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
    }

    /**
     * Converts a [LocalDate] to a [Date].
     */
    internal fun LocalDate.makeDate(): Date {
        // The result is local midnight, so converting a Date to LocalDate and back loses its time
        // of day.
        return Date.from(this.atStartOfDay(ZoneId.systemDefault()).toInstant())
    }

    /**
     * Returns the day of month to select after a month change: 1 for the from-date selection,
     * otherwise the day of [lastDate] if in the same month, else the month's last day.
     */
    internal fun getDateForMonth(
        lastDate: LocalDate,
        updatedDate: LocalDate,
        isFromDateSelection: Boolean
    ): Int {
        // The from-date always moves to the first of the month.
        return if (isFromDateSelection) 1
        else {
            // The year is compared too, because the same month in another year is a different
            // month. Otherwise the month's length is used, such as 29 for a leap-year February.
            if (updatedDate.year == lastDate.year && updatedDate.month == lastDate.month) {
                lastDate.dayOfMonth
            } else {
                // Get the last day of the month for the given year and month
                YearMonth.from(updatedDate).lengthOfMonth()
            }
        }
    }
}
