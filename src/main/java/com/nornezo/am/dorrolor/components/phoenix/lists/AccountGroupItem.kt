/*
 * Shows an account group as a LinearLayout that inflates its own layout into itself: a group name,
 * a count line from a plural resource, two optional label/value rows and a logo icon. Callers fill
 * it through the update methods in any order. Each row keeps its layout's initial visibility until
 * its update method makes both label and value visible.
 */
package com.nornezo.am.dorrolor.components.phoenix.lists

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.PhAccountGroupItemBinding

class AccountGroupItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: PhAccountGroupItemBinding =
        PhAccountGroupItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun updateGroupName(groupName: String) {
        with(binding) {
            this.groupName.text = groupName
        }
    }

    /**
     * label is a string resource id resolved through the context; both views are made visible here
     * and nothing in this class hides them again.
     */
    fun updateRowOne(label: Int, value: String) {
        with(binding) {
            rowOneLabel.apply {
                visibility = View.VISIBLE
                text = context.getString(label)
            }

            rowOneValue.apply {
                visibility = View.VISIBLE
                text = value
            }
        }
    }

    fun updateRowTwo(label: Int, value: String) {
        with(binding) {
            rowTwoLabel.apply {
                visibility = View.VISIBLE
                text = context.getString(label)
            }

            rowTwoValue.apply {
                visibility = View.VISIBLE
                text = value
            }
        }
    }

    fun setDisabled() {
        // Disabling sets this view's enabled flag and recolours every text with one grey. Later
        // row updates change only text and visibility, so the grey stays.
        val disabledTextColor = ContextCompat.getColor(context, R.color.ph_surface_200)

        with(binding) {
            isEnabled = false
            logoIcon.alpha = 0.2f
            groupName.setTextColor(disabledTextColor)
            groupCount.setTextColor(disabledTextColor)
            rowOneLabel.setTextColor(disabledTextColor)
            rowTwoLabel.setTextColor(disabledTextColor)
            rowOneValue.setTextColor(disabledTextColor)
            rowTwoValue.setTextColor(disabledTextColor)
        }
    }

    /**
     * count both picks the plural form and fills the format argument, so count 3 with a form like
     * "%d accounts" shows "3 accounts".
     */
    fun showAccountCount(quantityResource: Int, count: Int) {
        binding.groupCount.apply {
            text = context.resources.getQuantityString(quantityResource, count, count)
        }
    }

    fun updateTransferIconVisibility(show: Boolean) {
        with(binding) {
            logoIcon.visibility = if (show) View.VISIBLE else View.GONE
        }
    }
}
