/*
 * Drives a header with day, month and year wheels that picks one date inside a fixed range. setup
 * converts the range to LocalDate, fills the wheels, moves them to the range start or end, and
 * only then attaches the wheel listeners. Each wheel move stores its position and rebuilds
 * selectedDate in the order year, month, day. Each step is clamped to the range and to the month
 * length, and a wheel is moved back when its value is clamped. Every date change refreshes the
 * tile's status text and reports the date to the listener.
 */
package com.nornezo.am.dorrolor.components.phoenix.datePickerWheel

import android.content.Context
import com.nornezo.am.dorrolor.components.phoenix.datePickerWheel.DateFormatterUtil.formatDate
import com.nornezo.am.dorrolor.components.phoenix.datePickerWheel.DateFormatterUtil.makeDate
import com.nornezo.am.dorrolor.components.phoenix.datePickerWheel.DateFormatterUtil.makeLocalDate
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.PhDateSelectionHeaderBinding
import java.time.LocalDate
import java.time.Month
import java.time.YearMonth
import java.util.Date

class DateSelectionSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = PhDateSelectionHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * These lateinit fields are first set in setup, so calling invalidateDate, updatePickers or
     * expandDateSelection(true) before setup throws UninitializedPropertyAccessException.
     */
    private lateinit var startDate: LocalDate
    private lateinit var endDate: LocalDate
    private lateinit var datePickerType: DatePickerType
    private var isFromDatePicker = true
    private lateinit var selectedDate: LocalDate
    /**
     * Day and month positions are zero-based, so day 1 and January are both position 0.
     * Month.of(pickerMonthPosition + 1) therefore needs a value from 0 to 11. pickerYear holds the
     * year itself, not a wheel index.
     */
    private var pickerDatePosition = 0
    private var pickerMonthPosition = 0
    private var pickerYear = 0
    private var dateChangeListener: DateChangedListener? = null

    companion object {
        /**
         * In standard pattern letters this gives an unpadded day, the full month name and a
         * four-digit year, for example "5 March 2024".
         */
        const val SELECTED_DATE_FORMAT = "d MMMM yyyy"
    }

    internal fun setup(
        @StringRes title: Int,
        dateRange: Pair<Date, Date>,
        datePickerType: DatePickerType,
        isFromDate: Boolean
    ) {
        binding.dateSectionTile.title = context.getString(title)
        this.isFromDatePicker = isFromDate
        this.datePickerType = datePickerType
        startDate = dateRange.first.makeLocalDate()
        endDate = dateRange.second.makeLocalDate()
        // selectedDate must be assigned before createPickers, because createPickers reads it;
        // updatePickers replaces it right after.
        selectedDate = endDate

        createPickers()

        val dateForPickers = if (isFromDate) {
            startDate
        } else {
            endDate
        }

        updatePickers(dateForPickers)
        // Listeners are attached last, so the initial wheel positioning above never runs the
        // listener code in setupListeners.
        setupListeners()
    }

    private fun createPickers() {
        if (datePickerType == DatePickerType.MONTH_PICKER) {
            binding.datePicker.visibility = View.GONE
        } else {
            binding.datePicker.setPickerWheelItems(DateFormatterUtil.getDays())
            binding.datePicker.setFilterTextAutoSizePreset(
                resources.getIntArray(R.array.fixed_text_size_presets)
            )
            // Here selectedDate is endDate and the day position is still 0. The check therefore
            // lands on day 1, or on the start day when the whole range lies in one month.
            validateAndUpdateDateSelection()
        }

        binding.monthPicker.setPickerWheelItems(DateFormatterUtil.getMonths())
        binding.monthPicker.setFilterTextAutoSizePreset(
            resources.getIntArray(R.array.fixed_text_size_presets)
        )

        binding.yearPicker.setPickerWheelItems(DateFormatterUtil.getYears(startDate, endDate))
        binding.yearPicker.setFilterTextAutoSizePreset(
            resources.getIntArray(R.array.fixed_text_size_presets)
        )

        pickerMonthPosition = selectedDate.monthValue - 1
    }

    private fun setupListeners() {
        binding.datePicker.onPickerWheelSelected { position, _ ->
            pickerDatePosition = position
            updateSelectedDate()
            updatePickerMoved()
        }

        binding.monthPicker.onPickerWheelSelected { position, _ ->
            pickerMonthPosition = position
            updateSelectedDate()
            updatePickerMoved()
        }

        // The year wheel is read by the item's text rather than its position, and that text is
        // parsed with toInt.
        binding.yearPicker.onPickerWheelSelected { _, year ->
            pickerYear = year.toInt()
            updateSelectedDate()
            updatePickerMoved()
        }
    }

    internal fun expandDateSelection(isExpand: Boolean) {
        if (isExpand) {
            binding.dateSectionTile.updateBackground(R.drawable.ph_component_selected_border)
            binding.datePickerListRoot.visibility = View.VISIBLE
            // Deferred with post so that the wheels are repositioned after the list's switch to
            // VISIBLE has been handled.
            binding.datePickerListRoot.post { updatePickers(selectedDate) }
        } else {
            binding.dateSectionTile.updateBackground(R.drawable.ph_component_border)
            binding.datePickerListRoot.visibility = View.GONE
        }
        binding.dateSectionTile.animateArrow(isExpand)
    }

    internal fun invalidateDate(newDate: LocalDate) {
        selectedDate = newDate
        // The day comes from getDateForMonth, using endDate and the from/to flag. Unlike
        // updatePickers, this method also moves the day wheel in MONTH_PICKER mode, where that
        // wheel is hidden.
        selectedDate = selectedDate.withDayOfMonth(
            DateFormatterUtil.getDateForMonth(endDate, selectedDate, isFromDatePicker)
        )
        pickerDatePosition = selectedDate.dayOfMonth - 1
        updateDatePickerSelection()

        pickerMonthPosition = selectedDate.monthValue - 1
        updateMonthPickerSelection()

        pickerYear = selectedDate.year
        binding.yearPicker.setSelectedItemByName(pickerYear.toString())

        binding.dateSectionTile.status =
            selectedDate.makeDate().formatDate(SELECTED_DATE_FORMAT)

        updateDateChanged()
    }

    internal fun updatePickers(newDate: LocalDate) {
        selectedDate = newDate

        if (datePickerType == DatePickerType.DATE_PICKER) {
            pickerDatePosition = selectedDate.dayOfMonth - 1
            updateDatePickerSelection()
        }
        pickerMonthPosition = selectedDate.monthValue - 1
        updateMonthPickerSelection()
        pickerYear = selectedDate.year
        binding.yearPicker.setSelectedItemByName(pickerYear.toString())

        binding.dateSectionTile.status =
            selectedDate.makeDate().formatDate(SELECTED_DATE_FORMAT)

        updateDateChanged()
    }

    internal fun setDateChangeListener(dateChangeListener: DateChangedListener) {
        this.dateChangeListener = dateChangeListener
    }

    private fun updateDatePickerSelection() {
        binding.datePicker.setSelectedItemByPosition(pickerDatePosition)
    }

    private fun updateMonthPickerSelection() {
        binding.monthPicker.setSelectedItemByPosition(pickerMonthPosition)
    }

    private fun updateSelectedDate() {
        // LocalDate.withYear moves 29 February to 28 February in a non-leap year. The month and
        // day checks then run on that already-adjusted date.
        selectedDate = selectedDate.withYear(pickerYear)
        validateAndUpdateMonthSelection()

        if (datePickerType == DatePickerType.MONTH_PICKER) {
            selectedDate = selectedDate.withDayOfMonth(
                DateFormatterUtil.getDateForMonth(endDate, selectedDate, isFromDatePicker)
            )
        }

        if (datePickerType == DatePickerType.DATE_PICKER) {
            val haveValidatedDate = validateAndUpdateDateSelection()
            if (haveValidatedDate) {
                updateDatePickerSelection()
            }
        }

        binding.dateSectionTile.status =
            selectedDate.makeDate().formatDate(SELECTED_DATE_FORMAT)

        updateDateChanged()
    }

    private fun validateAndUpdateMonthSelection() {
        // Example: for a range starting 15 Mar 2022, picking January in 2022 gives MARCH >=
        // JANUARY. The position snaps to 2 and the wheel returns to March.
        if (startDate.year == selectedDate.year && startDate.month >= Month.of(pickerMonthPosition + 1)) {
            pickerMonthPosition = startDate.month.value - 1
            selectedDate = selectedDate.withMonth(startDate.month.value)
            updateMonthPickerSelection()
        }
        // The else branch also applies a start-month snap made just above, because
        // pickerMonthPosition was already updated. LocalDate.withMonth shortens a day that the new
        // month cannot hold.
        if (endDate.year == selectedDate.year && endDate.month <= Month.of(pickerMonthPosition + 1)) {
            pickerMonthPosition = endDate.month.value - 1
            selectedDate = selectedDate.withMonth(endDate.month.value)
            updateMonthPickerSelection()
        } else {
            selectedDate = selectedDate.withMonth(pickerMonthPosition + 1)
        }
    }

    private fun validateAndUpdateDateSelection(): Boolean {
        var haveUpdatedDateSelection = false
        val lengthOfMonth = YearMonth.from(selectedDate).lengthOfMonth()
        // The first matching case wins. End-month capping comes before start-month raising, and
        // the month-length cap runs only otherwise. Example: for February 2024 with day position
        // 30, only the length case matches, so the position becomes 28 (29 Feb) and the method
        // returns true.
        when {
            selectedDate.year == endDate.year && selectedDate.month == endDate.month
                    && pickerDatePosition >= endDate.dayOfMonth -> {
                pickerDatePosition = endDate.dayOfMonth - 1
                haveUpdatedDateSelection = true
            }
            selectedDate.year == startDate.year && selectedDate.month == startDate.month
                    && pickerDatePosition < startDate.dayOfMonth -> {
                pickerDatePosition = startDate.dayOfMonth - 1
                haveUpdatedDateSelection = true
            }
            pickerDatePosition >= lengthOfMonth -> {
                pickerDatePosition = lengthOfMonth - 1
                haveUpdatedDateSelection = true
            }
        }
        // withDayOfMonth throws for a day beyond the month length, which is why the position is
        // clamped first.
        selectedDate = selectedDate.withDayOfMonth(pickerDatePosition + 1)
        return haveUpdatedDateSelection
    }

    private fun updateDateChanged() {
        dateChangeListener?.onDateChanged(selectedDate.makeDate())
    }

    private fun updatePickerMoved() {
        // Only the wheel callbacks call this. updatePickers and invalidateDate report the date
        // without asking the listener to clear its quick filter selection.
        dateChangeListener?.clearQuickFilterSelection()
    }
}
