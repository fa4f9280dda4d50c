/*
 * A ConstraintLayout row cell that inflates a label-and-arrow layout into itself and sizes itself
 * as an equal weighted share of a horizontal LinearLayout. At construction it fills the label and
 * arrow visibility from XML attributes, and setDefaultValues can overwrite both later from code.
 */
package com.nornezo.am.dorrolor.components.phoenix.lists

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.PhSingleListItemArrowBinding

internal class SimpleListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: PhSingleListItemArrowBinding

    init {
         binding = PhSingleListItemArrowBinding.inflate(LayoutInflater.from(context), this, true)
        // Width 0 with weight 1 makes the parent LinearLayout split its width among weighted
        // children, so three such items each get a third.
        layoutParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.MATCH_PARENT,
            1f
        )
        setAttributes(context, attrs)
    }

    private fun setAttributes(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SimpleListItem)
        // When the attribute is absent this defaults to false, so the arrow shows.
        val hideArrow = array.getBoolean(R.styleable.SimpleListItem_hideArrowIcon, false)
        with(binding) {
            // getText returns null when the attribute is absent, which leaves the label empty.
            singleLabel.text = array.getText(R.styleable.SimpleListItem_singleText)?.toString()
            icForwardArrow.visibility = if (hideArrow) View.GONE else View.VISIBLE
        }
        array.recycle()
    }

    /**
     * isForwardArrowVisible goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE
     * or GONE, not a boolean-style flag.
     */
    fun setDefaultValues(label: String, isForwardArrowVisible: Int) {
        with(binding) {
            singleLabel.text = label
            icForwardArrow.visibility = isForwardArrowVisible
        }
    }
}
