/*
 * Lays out a filter bar with a clickable label area and two optional buttons, a general filter and
 * a date filter, each with its own check mark. Styled attributes set the starting visibility and
 * check state once in init. Afterwards, callers drive the same views through the public update and
 * show methods or through the binding adapters. Click handlers are passed in as lambdas and
 * wrapped in DebounceClickListener before being attached to each container.
 */
package com.nornezo.am.dorrolor.components.phoenix.filter

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.FilterViewBinding
import com.nornezo.am.dorrolor.core.common.listeners.DebounceClickListener

class Filter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = FilterViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.Filter)
        // Each attribute is applied only when hasValue reports it present, so an attribute left
        // out keeps whatever the inflated layout defines instead of being forced to false.
        attrs?.let {
            if (array.hasValue(R.styleable.Filter_filterIconState))
                updateFilterIconState(array.getBoolean(R.styleable.Filter_filterIconState, false))

            if (array.hasValue(R.styleable.Filter_dateFilterIconState))
                updateDateFilterIconState(array.getBoolean(R.styleable.Filter_dateFilterIconState, false))

            if (array.hasValue(R.styleable.Filter_showFilterView))
                showOrHideFilterView(array.getBoolean(R.styleable.Filter_showFilterView, false))

            if (array.hasValue(R.styleable.Filter_showDateFilterView))
                showOrHideDateFilterView(array.getBoolean(R.styleable.Filter_showDateFilterView, false))
        }
        array.recycle()
    }

    /**
     * This reads and writes the same container visibility as showOrHideFilterView, so a change
     * made through either path shows up in the other.
     */
    var isFilterButtonVisible: Boolean
        get() = binding.filterContainer.isVisible
        set(value) {
            binding.filterContainer.isVisible = value
        }

    fun setLabelClickAction(clickAction: (() -> Unit)) {
        binding.gridAndLabelContainer.setOnClickListener(
            DebounceClickListener(
                clickListener = { clickAction() }
            )
        )
    }

    /**
     * Only the label color changes here; the check marks are set separately through
     * updateFilterIconState and updateDateFilterIconState.
     */
    fun updateLabelStyle(isFiltered: Boolean) {
        binding.label.setTextColor(if (isFiltered) resources.getColor(R.color.ph_alert_information_200, null)
        else resources.getColor(R.color.ph_surface_600, null))
    }

    fun setFilterClickListener(clickAction: (() -> Unit)) {
        binding.filterContainer.setOnClickListener(
            DebounceClickListener(
                clickListener = { clickAction() }
            )
        )
    }

    fun updateFilterIconState(isFiltered: Boolean) {
        binding.filterCheck.isVisible = isFiltered
    }

    fun updateFilterEnabledState(isEnabled: Boolean) {
        // A disabled container no longer delivers clicks to the listener set in
        // setFilterClickListener, and both the icon and its check mark switch to the inactive
        // tints.
        binding.filterContainer.isEnabled = isEnabled
        val itemColor = if (isEnabled) R.color.ph_surface_600 else R.color.ph_colours_icon_inactive
        val itemCheckColor = if (isEnabled) R.color.ph_alert_information_200 else R.color.ph_alert_information_100
        binding.filter.imageTintList = ColorStateList.valueOf(resources.getColor(itemColor, null))
        binding.filterCheck.imageTintList = ColorStateList.valueOf(resources.getColor(itemCheckColor, null))
    }

    /**
     * drawable is a drawable resource id, resolved against this view's resources with no theme.
     */
    fun updateFilterIcon(drawable: Int) {
        binding.filter.setImageDrawable(
            ResourcesCompat.getDrawable(resources, drawable, null)
        )
    }

    fun showOrHideFilterView(show: Boolean) {
        binding.filterContainer.isVisible = show
    }

    fun showOrHideDateFilterView(show: Boolean) {
        binding.dateFilterContainer.isVisible = show
    }

    fun setDateFilterClickListener(clickAction: (() -> Unit)) {
        binding.dateFilterContainer.setOnClickListener(
            DebounceClickListener(
                clickListener = { clickAction() }
            )
        )
    }

    fun updateDateFilterIconState(isFiltered: Boolean) {
        binding.dateFilterCheck.isVisible = isFiltered
    }

    fun updateDateFilterIcon(drawable: Int) {
        binding.dateFilter.setImageDrawable(
            ResourcesCompat.getDrawable(resources, drawable, null)
        )
    }

    /**
     * A null label leaves the current text unchanged rather than clearing it.
     */
    fun setLabelText(label: String?) {
        label?.let { binding.label.text = it }
    }
}
