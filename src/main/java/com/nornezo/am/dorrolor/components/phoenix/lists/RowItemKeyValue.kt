/*
 * A ConstraintLayout row with a left label, a right value and an optional value below it. It can
 * be set up from XML attributes in init or from its three text properties. The top-level binding
 * adapters let data binding expressions set the same properties by attribute name, and they skip
 * the setter when the value is unchanged.
 */
package com.nornezo.am.dorrolor.components.phoenix.lists

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.PhRowItemKeyValueBinding

class RowItemKeyValue @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding: PhRowItemKeyValueBinding =
        PhRowItemKeyValueBinding.inflate(LayoutInflater.from(context), this, true)

    var leftLabel: String? = ""
        set(value) {
            field = value
            updateLeftText(value)
        }

    var rightValue: String? = ""
        set(value) {
            field = value
            updateRightText(value)
        }

    var rightBottomValue: String? = ""
        set(value) {
            field = value
            updateRightBottomText(value)
        }

    init {
        layoutParams = LinearLayout.LayoutParams(
            0,
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            1f
        )

        // Attributes are applied only when an AttributeSet exists. Their values reach the views
        // through the update helpers without touching the properties' backing fields.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RowItemKeyValue)
        attributeSet?.let {
            if (typedArray.hasValue(R.styleable.RowItemKeyValue_startText)) {
                updateLeftText(typedArray.getString(R.styleable.RowItemKeyValue_startText))
            }
            if (typedArray.hasValue(R.styleable.RowItemKeyValue_endText)) {
                updateRightText(typedArray.getString(R.styleable.RowItemKeyValue_endText))
            }
            if (typedArray.hasValue(R.styleable.RowItemKeyValue_bottomText)) {
                updateRightBottomText(typedArray.getString(R.styleable.RowItemKeyValue_bottomText))
            }
            // Only the attribute's presence is checked; its boolean value is never read. The text
            // colour is set after the text appearance so that it overrides any colour the style
            // brings.
            if (typedArray.hasValue(R.styleable.RowItemKeyValue_isHeadingRow)) {
                binding.apply {
                    leftLabel.setTextAppearance(R.style.Phoenix_Body_XSmall_SemiBold)
                    leftLabel.setTextColor(typedArray.resources.getColor(R.color.ph_surface_600,context.theme))
                }
            }
            if (typedArray.hasValue(R.styleable.RowItemKeyValue_backgroundColor)) {
                // The theme's background colour is the fallback passed to getColor for the
                // attribute value.
                val backgroundColor = typedArray.resources.getColor(R.color.ph_background, context.theme)
                val backColor = typedArray.getColor(R.styleable.RowItemKeyValue_backgroundColor, backgroundColor)
                binding.root.setBackgroundColor(backColor)
            }
        }
        typedArray.recycle()
    }


    private fun updateLeftText(text: String?) {
        binding.leftLabel.text = text
    }

    private fun updateRightText(text: String?) {
        binding.rightValue.text = text
    }

    private fun updateRightBottomText(text: String?) {
        // Unlike the other two texts, the bottom view is made visible for any value, including
        // null or empty.
        binding.rightBottomValue.apply {
            this.text = text
            visibility = View.VISIBLE
        }
    }
}

@BindingAdapter("startText")
fun setStartText(view: RowItemKeyValue, value: String?) {
    // Equal values return early, so the setter and its view update don't run again on each binding
    // pass. The comparison is against the property, not against the view's current text.
    if (view.leftLabel == value) return
    view.leftLabel = value
}

@BindingAdapter("endText")
fun setEndText(view: RowItemKeyValue, value: String?) {
    if (view.rightValue == value) return
    view.rightValue = value
}

@BindingAdapter("bottomText")
fun setRightBottomValue(view: RowItemKeyValue, value: String?) {
    if (view.rightBottomValue == value) return
    view.rightBottomValue = value
}
