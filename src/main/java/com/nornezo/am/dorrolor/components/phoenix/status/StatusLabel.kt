package com.nornezo.am.dorrolor.components.phoenix.status

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout

import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.PhStatusLabelBinding

/**
 * [StatusLabel] is a component that displays the status of an item on screen. It displays the description and uses specific colors to represent the status.
 * This class allows customization through XML attributes like app:labelText, app:labelTextColor, and app:labelBackgroundColor.
 * It also supports dynamic updates to the label text and colors programmatically.
 */

public class StatusLabel @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

	// Properties for status text
	public var labelText: String?
		get() = labelTextValue
		set(value) {
			// The backing field is stored before the view is updated, so the getter matches what
			// is shown.
			labelTextValue = value
			updateLabelText(value)
		}

	/**
	 * [labelTextColor] is setup to show only the success color schema
	 */
	public var labelTextColor: Int
		get() = labelTextColorValue
		set(value) {
			// The value is treated as a color resource id and resolved here, so a raw color int is
			// not accepted.
			labelTextColorValue = value
			updateLabelTextColor(context.getColor(value))
		}

	/**
	 * Like labelTextColor, this takes a color resource id and resolves it through
	 * context.getColor.
	 */
	public var labelBackgroundColor: Int
		get() = labelBackgroundColorValue
		set(value) {
			labelBackgroundColorValue = value
			updateLabelBackgroundColor(context.getColor(value))
		}

	private var labelTextValue: String? = null

	// Default label color variable. Default setup to show only the success color schema
	private var labelTextColorValue: Int = context.getColor(R.color.ph_alert_success_100)
	/**
	 * Both defaults are resolved color ints, not resource ids.
	 */
	private var labelBackgroundColorValue: Int = context.getColor(R.color.ph_surface_100)

	// Updating the Phoenix status label UI elements
	private val binding: PhStatusLabelBinding =
		PhStatusLabelBinding.inflate(LayoutInflater.from(context), this, true)

	/**
	 * Runs after binding is inflated, because declaration order makes the update calls below need
	 * it.
	 */
	init {
		// Apply the label text and colors given as XML attributes
		val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StatusLabel)

		// Attributes are stored in the backing fields and applied to the views.
		if (attrs != null) {
			if (typedArray.hasValue(R.styleable.StatusLabel_labelText)) {
				labelText = typedArray.getString(R.styleable.StatusLabel_labelText)
			}
			if (typedArray.hasValue(R.styleable.StatusLabel_labelTextColor)) {
				// The stored default is only used if the attribute cannot be read as a color.
				labelTextColorValue = typedArray.getColor(R.styleable.StatusLabel_labelTextColor, labelTextColorValue)
				updateLabelTextColor(labelTextColorValue)
			}
			if (typedArray.hasValue(R.styleable.StatusLabel_labelBackgroundColor)) {
				labelBackgroundColorValue = typedArray.getColor(R.styleable.StatusLabel_labelBackgroundColor, labelBackgroundColorValue)
				updateLabelBackgroundColor(labelBackgroundColorValue)
			}
		}

		// Recycled on every path, including when attrs is null, since the array is always
		// obtained.
		typedArray.recycle()
	}

	/**
	 * Method to update Phoenix status label text
	 */
	private fun updateLabelText(text: String?) {
		binding.label.text = text
	}

	/**
	 * Method to set text color of Phoenix status label
	 */
	private fun updateLabelTextColor(colorResId: Int) {
		// Receives an already resolved color int, as both callers pass.
		binding.label.setTextColor(colorResId)
	}

	/**
	 * Method to change the background color based on the use case to represent a specific status
	 */
	private fun updateLabelBackgroundColor(@ColorInt color: Int) {
		// SRC mode makes the filter color replace the background drawable's own colors.
		binding.textViewContainer.background.colorFilter =
			PorterDuffColorFilter(color, PorterDuff.Mode.SRC)
	}

	public fun updateStatus(text: String, style: StatusStyle) {
		labelText = text
		// The text is set first, then the style's two colours.
		updateStatusStyle(style)
	}

	public fun updateStatusStyle(style: StatusStyle) {
		// Custom holds colour values, not resource ids, so they are applied as they are.
		if (style is StatusStyle.Custom) {
			labelTextColorValue = style.textColor
			labelBackgroundColorValue = style.backgroundColor
			updateLabelTextColor(style.textColor)
			updateLabelBackgroundColor(style.backgroundColor)
			return
		}
		labelTextColor = style.textColor
		labelBackgroundColor = style.backgroundColor
	}
}
