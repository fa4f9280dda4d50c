package com.nornezo.am.dorrolor.components.phoenix.datePickerWheel

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.PhCustomDatePickerViewBinding
import com.nornezo.am.dorrolor.components.databinding.PhDateRadioButtonBinding
import com.nornezo.am.dorrolor.components.phoenix.datePickerWheel.DateFormatterUtil.makeLocalDate
import com.nornezo.am.dorrolor.components.utils.dpToPxInt
import java.util.Date

/**
 * Represents a custom date picker view with two parts: [fromDate] for start date and [toDate] for end date.
 * Clicking on either texts will expand the date selection view for the respective part.
 * Includes radio buttons for quick range selections.
 * The overall date range ([DatePickerProperties.overAllDateRange]) is passed to both parts in [setup].
 * If the selected dates are the same as a quick filter option, the quick filter radio button will be auto-selected.
 */
class CustomDatePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated straight into this view (attachToParent = true), so nothing else adds
     * it.
     */
    private val binding: PhCustomDatePickerViewBinding =
        PhCustomDatePickerViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set in setup; setup must run before any other public method here.
     */
    private lateinit var datePickerProperty: DatePickerProperties
    /**
     * Assigned by setupQuickSelectionFilter during setup, either from the default option or from
     * the overall range.
     */
    private lateinit var selectedFromDate: Date
    private lateinit var selectedToDate: Date
    /**
     * Non-null means a quick filter is in effect and getSelectedDate reports its label and dates;
     * null means custom dates.
     */
    private var selectedQuickFilter: FilterDateRange? = null
    private val onCheckedChangeListener =
        RadioGroup.OnCheckedChangeListener { group, checkedId ->
            if (checkedId != -1) {
                // A checkedId of -1 is what RadioGroup reports when the check is cleared, so it is
                // skipped above.
                val radioButton = group.findViewById<RadioButton>(checkedId)
                // The tag is the FilterDateRange stored by createFilterButton.
                val filter = radioButton?.tag as FilterDateRange
                updateDates(filter.fromDate, filter.toDate)
                collapseBothPicker() // Collapse both pickers after selecting the range
                selectedQuickFilter = filter
            }
        }

    /**
     * Sets up the custom date picker with the given [DatePickerProperties].
     * Initializes the "from date part view" and "to date part view" pickers and sets up the [dateRangeOptions] radio button.
     * The [DatePickerProperties.overAllDateRange] parameter defines the overall allowed start and end date range.
     */
    fun setup(datePickerProperties: DatePickerProperties) {
        this.datePickerProperty = datePickerProperties

        // The trailing flag is true only for the from-date part and false for the to-date part.
        binding.fromDate.setup(
            datePickerProperties.fromDatePickerTitle,
            datePickerProperties.overAllDateRange,
            datePickerProperties.datePickerType,
            true,
        )

        binding.toDate.setup(
            datePickerProperties.toDatePickerTitle,
            datePickerProperties.overAllDateRange,
            datePickerProperties.datePickerType,
            false,
        )

        // Assigns the initial selected dates, which the listeners set up below compare against.
        // defaultSelectedIndex at or past the option count falls back to the overall range.
        setupQuickSelectionFilter(
            datePickerProperties.dateRangeOptions,
            datePickerProperties.defaultSelectedIndex,
        )
        updateCustomDateSelectionExpandVisibility()
        setupListener()
    }

    /**
     * Returns the selected date range ([SelectedDateRange]) from the custom date picker.
     * If a quick filter is selected, it returns the quick filter label and the selected start and end dates.
     * If a custom start and end date is selected, it returns null for the label and the selected start and end dates.
     */
    fun getSelectedDate(): SelectedDateRange {
        var selectedDateRange: SelectedDateRange
        // A quick filter takes priority over the dates held in the two pickers.
        selectedQuickFilter?.let {
            val labelText = it.rangeLabel.getAsString(context)
            selectedDateRange = SelectedDateRange(labelText, it.fromDate, it.toDate)
        } ?: run {
            selectedDateRange = SelectedDateRange(null, selectedFromDate, selectedToDate)
        }
        return selectedDateRange
    }

    /**
     * Restores a previously chosen date range.
     * If it matches a quick filter option, that option is selected again; otherwise the quick filter
     * selection is cleared and both pickers are updated to the chosen dates.
     */
    fun updatePickerSelection(chosenFromDate: Date, chosenToDate: Date) {
        // On a match, validateQuickSelection has already rebuilt the buttons and updated both
        // pickers.
        if (!validateQuickSelection(chosenFromDate, chosenToDate))
        {
            clearRadioGroupSelection()
            binding.fromDate.updatePickers(chosenFromDate.makeLocalDate())
            binding.toDate.updatePickers(chosenToDate.makeLocalDate())
        }
    }

    /**
     * Checks whether the given dates match a quick filter option.
     * If so, rebuilds the quick filter radio buttons with that option selected and returns true.
     */
    private fun validateQuickSelection(startDate: Date, toDate: Date): Boolean {
        var isSameAsDropDownValue = false
        // Date equality is exact to the millisecond, so the same day at another time of day does
        // not match. If several options match, the last one stays selected.
        datePickerProperty.dateRangeOptions.forEachIndexed { index, filterRange ->
            if (filterRange.fromDate == startDate && filterRange.toDate == toDate) {
                // The buttons are cleared first because setupQuickSelectionFilter adds a full new
                // set.
                binding.dateRadioGroup.removeAllViews()
                setupQuickSelectionFilter(datePickerProperty.dateRangeOptions, index)
                isSameAsDropDownValue = true
            }
        }
        return isSameAsDropDownValue
    }

    /**
     * Resets the date selection to default value .
     * Collapses the [fromDate] and [toDate] sections.
     */
    fun resetFilter() {
        // Rebuilding with the default index also reapplies the default option's dates, or the
        // overall range if the index is out of range.
        binding.dateRadioGroup.removeAllViews()
        setupQuickSelectionFilter(
            datePickerProperty.dateRangeOptions,
            datePickerProperty.defaultSelectedIndex
        )
        collapseBothPicker()
    }


    /**
     * Initializes and attaches listeners to the [fromDate] and [toDate] date selection views.
     * The listener updates the selected start and end date whenever the user selects a new date.
     */
    private fun setupListener() {
        binding.fromDate.setDateChangeListener(object : DateChangedListener {
            override fun onDateChanged(updateDate: Date) {
                selectedFromDate = updateDate
                // Keeps from <= to; equal dates are allowed.
                if (selectedFromDate > selectedToDate) {
                    selectedToDate = selectedFromDate // Update toDate if fromDate is greater
                    binding.toDate.invalidateDate(selectedToDate.makeLocalDate()) // Update the toDate
                }
            }

            // A manual date pick drops the quick filter so getSelectedDate reports the custom
            // dates.
            override fun clearQuickFilterSelection() {
                clearRadioGroupSelection()
            }
        })

        binding.toDate.setDateChangeListener(object : DateChangedListener {
            override fun onDateChanged(updateDate: Date) {
                selectedToDate = updateDate
                if (selectedToDate < selectedFromDate) {
                    selectedFromDate = selectedToDate // Update fromDate if toDate is smaller
                    binding.fromDate.invalidateDate(selectedFromDate.makeLocalDate()) // Update the fromDate
                }
            }

            override fun clearQuickFilterSelection() {
                clearRadioGroupSelection()
            }
        })
    }

    /**
     * Sets up click listeners for the [fromDate] and [toDate] sections so that clicking one expands it
     * and collapses the other.
     */
    private fun updateCustomDateSelectionExpandVisibility() {
        // Only one part is expanded at a time.
        binding.fromDate.setOnClickListener {
            binding.fromDate.expandDateSelection(true)
            binding.toDate.expandDateSelection(false)
        }

        binding.toDate.setOnClickListener {
            binding.fromDate.expandDateSelection(false)
            binding.toDate.expandDateSelection(true)
        }
    }

    /**
     * Sets up the radio button filter options for the date picker.
     */
    private fun setupQuickSelectionFilter(
        listOfFilterRange: List<FilterDateRange>,
        defaultSelectionIndex: Int,
    ) {
        // The group is hidden when there are no quick options.
        binding.dateRadioGroup.isVisible = listOfFilterRange.isNotEmpty()

        // No default option: fall back to the overall date range
        if (defaultSelectionIndex >= listOfFilterRange.size) {
            selectedQuickFilter = null
            updateDates(datePickerProperty.overAllDateRange.first, datePickerProperty.overAllDateRange.second)
            // No option gets checked in this case, so updateRadioGroupSelection never runs to
            // attach the listener; it is attached here instead.
            binding.dateRadioGroup.setOnCheckedChangeListener(onCheckedChangeListener)
        }

        listOfFilterRange.forEachIndexed { index, filterRange ->
            val radioButtonId = createFilterButton(filterRange)
            // The button for the default option is checked, and its dates become the selection.
            if (index == defaultSelectionIndex) {
                selectedQuickFilter = filterRange
                updateRadioGroupSelection(radioButtonId)
                updateDates(filterRange.fromDate, filterRange.toDate)
            }
        }
    }

    /**
     * Creates a radio button filter and adds it to the radio group in the UI.
     */
    private fun createFilterButton(filterRange: FilterDateRange): Int {
        // Not attached here; it is added to the radio group at the end of this method.
        val buttonBinding =
            PhDateRadioButtonBinding.inflate(LayoutInflater.from(context), this, false)

        val layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        // With weight 1 and WRAP_CONTENT, the buttons share the group's spare width equally.
        layoutParams.weight = 1F

        // 4 dp on each side gives 8 dp between neighbouring buttons.
        val leftMargin = context.dpToPxInt(4f)
        val rightMargin = context.dpToPxInt(4f)

        layoutParams.setMargins(leftMargin, 0, rightMargin, 0)
        buttonBinding.root.layoutParams = layoutParams

        buttonBinding.root.apply {
            text = filterRange.rangeLabel.getAsString(this.context)
            // RadioGroup.check works by id, so each button needs a unique one.
            id = ConstraintLayout.generateViewId()
            gravity = Gravity.CENTER
            // Read back by onCheckedChangeListener to find the range.
            tag = filterRange
        }

        val id = buttonBinding.root.id

        // Autosize picks the largest preset size, in sp, that lets the label fit.
        buttonBinding.root.setAutoSizeTextTypeUniformWithPresetSizes(
            resources.getIntArray(R.array.fixed_text_size_presets),
            TypedValue.COMPLEX_UNIT_SP,
        )

        binding.dateRadioGroup.addView(buttonBinding.root)

        return id
    }

    /**
     * Updates the visual selection of the radio button in the radio group.
     * Clears and re-sets the listener while updating the checked state of the radio buttons.
     */
    private fun updateRadioGroupSelection(radioButtonId: Int) {
        binding.dateRadioGroup.apply {
            // The listener is detached so a programmatic check does not update the dates or
            // collapse the pickers.
            setOnCheckedChangeListener(null)
            check(radioButtonId)
            setOnCheckedChangeListener(onCheckedChangeListener)
        }
    }

    /**
     * Clears the current selection in the radio button group.
     * Resets the checked state of all radio buttons and re-sets the listener.
     */
    private fun clearRadioGroupSelection() {
        binding.dateRadioGroup.apply {
            // Cleared so getSelectedDate falls back to the custom dates.
            selectedQuickFilter = null
            setOnCheckedChangeListener(null)
            clearCheck()
            setOnCheckedChangeListener(onCheckedChangeListener)
        }
    }

    /**
     * Updates the selected from and to dates based on the newly selected quick filter range.
     */
    private fun updateDates(newFromDate: Date, newToDate: Date) {
        // The from-date is set before the to-date.
        selectedFromDate = newFromDate
        binding.fromDate.updatePickers(selectedFromDate.makeLocalDate())

        selectedToDate = newToDate
        binding.toDate.updatePickers(selectedToDate.makeLocalDate())
    }

    /**
     * Collapses both the [fromDate] and [toDate] pickers.
     */
    private fun collapseBothPicker() {
        binding.fromDate.expandDateSelection(false)
        binding.toDate.expandDateSelection(false)
    }
}
