/*
 * Custom RelativeLayout row showing a checkbox with a title, an optional subtitle and two label
 * and value pairs, plus an expandable list of nested rows of the same type. Text properties go
 * through one helper that shows a TextView when given a value and hides it when given null. The
 * checkbox drawable and title colour are redrawn from the enabled state, the checked state and
 * checkBoxSelectionType whenever any of them changes. showMandateDetails wires a click on the
 * account-count area that adds or removes the supplied child rows, shows their connector lines and
 * rotates the arrow.
 */
package com.nornezo.am.dorrolor.components.phoenix.checkbox.account

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.AccountCheckboxListItemBinding
import com.nornezo.am.dorrolor.components.utils.dpToPxInt
import com.ng42.animation.Animations

class AccountCheckBoxListItem @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attributeSet, defStyle) {

    /**
     * Inflated and attached to this view at construction; it must be declared before init, which
     * writes through it via the text and checked properties.
     */
    private val binding = AccountCheckboxListItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starts collapsed and is flipped only by the account-count click listener installed in
     * showMandateDetails.
     */
    var isExpanded = false
        private set

    /**
     * The initial value does not run this setter, so init draws the checkbox itself; later
     * assignments redraw it at once.
     */
    var checkBoxSelectionType: AccountCheckBoxSelectionType = AccountCheckBoxSelectionType.DETERMINATE
        set(value) {
            field = value
            updateCheckboxBackdrop()
        }

    init {
        // XML attributes are copied into the properties only when an AttributeSet was passed, and
        // each missing string hides its view.
        context.obtainStyledAttributes(attributeSet, R.styleable.AccountCheckBoxListItem)?.apply {
            attributeSet?.let {
                titleText = getString(R.styleable.AccountCheckBoxListItem_titleText)
                subtitleText = getString(R.styleable.AccountCheckBoxListItem_subtitleText)
                firstItemLabelText = getString(R.styleable.AccountCheckBoxListItem_firstItemLabelText)
                firstItemValueText = getString(R.styleable.AccountCheckBoxListItem_firstItemValueText)
                secondItemLabelText = getString(R.styleable.AccountCheckBoxListItem_secondItemLabelText)
                secondItemValueText = getString(R.styleable.AccountCheckBoxListItem_secondItemValueText)
                // Falls back to the checkbox's current state when the attribute is absent.
                isChecked = getBoolean(R.styleable.AccountCheckBoxListItem_isChecked, isChecked)
                recycle()
            }
        }

        // Taps anywhere on the row are forwarded to the checkbox, so they toggle it and reach any
        // listener set through setOnCheckedChangeListener.
        binding.root.setOnClickListener { binding.checkBox.performClick() }

        // Draws the initial state, which also covers rows built in code with no attributes.
        updateCheckboxBackdrop()
    }

    /**
     * Getters read the TextView, so after a null assignment hides a view they still return its
     * last text, or an empty string if none was ever set.
     */
    var titleText: String?
        get() = binding.title.text.toString()
        set(value) = updateTitleText(value)

    var subtitleText: String?
        get() = binding.subtitle.text.toString()
        set(value) = updateSubtitleText(value)

    var firstItemLabelText: String?
        get() = binding.firstItemLabel.text.toString()
        set(value) = updateFirstItemLabelText(value)

    var ukrndLabel: String?
        get() = binding.ukrndLabel.text.toString()
        set(value) = updateUkrndLabel(value)

    var firstItemValueText: String?
        get() = binding.firstItemValue.text.toString()
        set(value) = updateFirstItemValueText(value)

    var secondItemLabelText: String?
        get() = binding.secondItemLabel.text.toString()
        set(value) = updateSecondItemLabelText(value)

    var secondItemValueText: String?
        get() = binding.secondItemValue.text.toString()
        set(value) = updateSecondItemValueText(value)

    var isChecked: Boolean
        get() = binding.checkBox.isChecked
        set(value) {
            updateCheckedState(value)
        }

    /**
     * Chooses among four cases: enabled and checked gives a tick or minus by
     * checkBoxSelectionType, enabled and unchecked gives the empty tick, disabled and checked
     * gives the disabled tick or minus, and the rest gives the disabled empty tick. The title uses
     * surface 400 when disabled and 600 otherwise. The parameter lets the change listener pass the
     * new state explicitly.
     */
    private fun updateCheckboxBackdrop(isChecked: Boolean = binding.checkBox.isChecked) {

        val isEnabled = binding.checkBox.isEnabled

        val textColor = if (isEnabled) {
            ContextCompat.getColor(context, R.color.ph_surface_600)
        } else {
            ContextCompat.getColor(context, R.color.ph_surface_400)
        }

        binding.title.setTextColor(textColor)

        when {

            isEnabled && isChecked -> {
                when (checkBoxSelectionType) {
                    AccountCheckBoxSelectionType.DETERMINATE -> binding.checkBox.setButtonDrawable(R.drawable.ic_ph_tick_check)
                    AccountCheckBoxSelectionType.INDETERMINATE -> binding.checkBox.setButtonDrawable(R.drawable.ic_ph_minus)
                }
            }

            isEnabled && !isChecked -> {
                binding.checkBox.setButtonDrawable(R.drawable.ic_ph_tick_uncheck)
            }

            !isEnabled && isChecked -> {
                when (checkBoxSelectionType) {
                    AccountCheckBoxSelectionType.DETERMINATE -> binding.checkBox.setButtonDrawable(R.drawable.ic_ph_tick_check_disabled)
                    AccountCheckBoxSelectionType.INDETERMINATE -> binding.checkBox.setButtonDrawable(R.drawable.ic_ph_minus_disabled)
                }
            }

            else -> {
                // disabled and not checked case
                binding.checkBox.setButtonDrawable(R.drawable.ic_ph_tick_uncheck_disabled)
            }
        }
    }

    private fun updateTitleText(value: String?) {
        setTextOrHideTextView(value, binding.title)
    }

    /**
     * Unlike the other text fields, a null subtitle hides the whole subtitleContainer and leaves
     * the old text in place.
     */
    private fun updateSubtitleText(value: String?) {
        binding.apply {
            if (value != null) {
                subtitleContainer.visibility = VISIBLE
                subtitle.text = value
            } else {
                subtitleContainer.visibility = GONE
            }
        }
    }

    fun showOrHideBottomSubtitleDivider(show: Boolean) {
        binding.bottomSubtitleSeparator.root.visibility = if (show) VISIBLE else GONE
    }

    private fun updateFirstItemLabelText(value: String?) {
        setTextOrHideTextView(value, binding.firstItemLabel)
    }

    private fun updateUkrndLabel(value: String?) {
        setTextOrHideTextView(value, binding.ukrndLabel)
    }

    private fun updateFirstItemValueText(value: String?) {
        setTextOrHideTextView(value, binding.firstItemValue)
    }

    private fun updateSecondItemLabelText(value: String?) {
        setTextOrHideTextView(value, binding.secondItemLabel)
    }

    private fun updateSecondItemValueText(value: String?) {
        setTextOrHideTextView(value, binding.secondItemValue)
    }

    /**
     * Any non-null value, even an empty string, shows the view with that text; null only sets it
     * GONE.
     */
    private fun setTextOrHideTextView(value: String?, textView: TextView) {
        value?.let {
            textView.visibility = VISIBLE
            textView.text = value
        } ?: run {
            textView.visibility = GONE
        }
    }

    /**
     * Setting the checkbox also fires any installed change listener, which redraws too; this
     * explicit redraw covers the case with no listener.
     */
    private fun updateCheckedState(isChecked: Boolean) {
        binding.checkBox.isChecked = isChecked
        updateCheckboxBackdrop()
    }

    /**
     * Resolves the colour once and applies it to all three connector images of this row.
     */
    private fun updateConnectorColours(@ColorRes colour: Int) {
        ContextCompat.getColor(context, colour).also { color ->
            binding.apply {
                topLevelConnector.setColorFilter(color)
                accountToAccountConnector.setColorFilter(color)
                topToAccountConnector.setColorFilter(color)
            }
        }
    }

    /**
     * Checked maps to the information alert colour and unchecked to surface 600, using the state
     * given by the caller rather than this row's own.
     */
    fun updateConnectorColours(isChecked: Boolean) {
        if (isChecked) {
            updateConnectorColours(R.color.ph_alert_information_200)
        } else {
            updateConnectorColours(R.color.ph_surface_600)
        }
    }

    /**
     * Same mapping, but taken from this row's own checkbox state.
     */
    fun updateConnectorColours() {
        if (isChecked) {
            updateConnectorColours(R.color.ph_alert_information_200)
        } else {
            updateConnectorColours(R.color.ph_surface_600)
        }
    }

    /**
     * A null listener clears it; otherwise the wrapper redraws the drawable with the new state and
     * recolours the connectors before forwarding, so the visuals already match when the caller's
     * callback runs.
     */
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        if (listener == null) {
            binding.checkBox.setOnCheckedChangeListener(null)
            return
        }

        binding.checkBox.setOnCheckedChangeListener { button, isChecked ->
            updateCheckboxBackdrop(isChecked)
            updateConnectorColours()
            listener.onCheckedChanged(button, isChecked)
        }
    }

    /**
     * Enabled state feeds the drawable and title colour choice, so the redraw comes after both
     * children are updated.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.checkBox.isEnabled = enabled
        binding.root.isEnabled = enabled
        updateCheckboxBackdrop()
    }

    /**
     * Searches only the child container, so it returns null while collapsed, because the rows are
     * removed then.
     */
    fun findChildRow(tag: String): AccountCheckBoxListItem? {
        return binding.childContainer.findViewWithTag(tag)
    }

    /**
     * Each call replaces the previous click listener but keeps isExpanded, and the listener holds
     * the child list and adds it again on every expansion.
     */
    fun showMandateDetails(accountCount: String, childAccountItems: List<AccountCheckBoxListItem>) {

        binding.apply {

            mandateAccountCountLayout.visibility = VISIBLE
            mandateAccountCount.text = accountCount

            mandateAccountCountLayout.setOnClickListener() {

                isExpanded = !isExpanded
                // Inside apply, this is the binding; the arrow turns after isExpanded flips, so it
                // goes to 180 degrees when opening and back to 0 when closing.
                val childRows = this.apply { updateArrowRotation(this) }.childContainer

                if (isExpanded) {

                    childDivider.root.visibility = VISIBLE
                    topLevelConnector.visibility = VISIBLE

                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // For three children, the first two get a connector to the next account and
                    // the last does not.
                    childAccountItems.forEach { item ->
                        setConnectorVisible(item, childAccountItems)
                        childRows.addView(item, layoutParams)
                        // Top padding only while expanded; it is set again for each child, but
                        // always to the same 16dp.
                        root.setPadding(0, childRows.context.dpToPxInt(16F), 0, 0)
                    }

                } else {

                    childDivider.root.visibility = GONE
                    topLevelConnector.visibility = GONE
                    // Detaching the rows lets the same instances be added again on the next
                    // expansion.
                    childRows.removeAllViews()
                    root.setPadding(
                        0, childRows.context.dpToPxInt(16F), 0, childRows.context.dpToPxInt(16F)
                    )
                }
            }
        }
    }

    /**
     * Animates the rotation instead of setting it, with the duration taken from the shared
     * animation constants.
     */
    private fun updateArrowRotation(binding: AccountCheckboxListItemBinding) {
        binding.countArrow
            .animate()
            .rotation(if (isExpanded) 180F else 0F)
            .setDuration(Animations.LIST_ARROW_ROTATION_ANIMATION_DURATION)
            .start()
    }

    /**
     * Reads the child's private binding, which Kotlin allows within the same class.
     */
    private fun setConnectorVisible(
        child: AccountCheckBoxListItem,
        childAccountItems: List<AccountCheckBoxListItem>
    ) {
        val childBinding = child.binding
        childBinding.topToAccountConnector.visibility = VISIBLE
        // Position comes from indexOf, so only the last item in the list hides its
        // account-to-account connector.
        if (childAccountItems.lastIndex != childAccountItems.indexOf(child)) {
            childBinding.accountToAccountConnector.visibility = VISIBLE
        } else {
            childBinding.accountToAccountConnector.visibility = GONE
        }
    }
}
