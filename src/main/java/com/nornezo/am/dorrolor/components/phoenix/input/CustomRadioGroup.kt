/*
 * RadioGroup that draws a border with dividers between vertically stacked options and builds
 * options from lists. Each option comes from a binding factory, gets a generated id, is appended,
 * and is checked when it equals selectedOption. The selection callback is stored so it can be
 * detached while options are added and checked, then reinstalled. The callback receives the
 * checked button's text.
 */
package com.nornezo.am.dorrolor.components.phoenix.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.PhRadioButtonBinding

class CustomRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RadioGroup(context, attrs) {

    /**
     * Stored so updateCustomViewOption can reinstall it after adding options.
     */
    private var selectionListener: ((String) -> Unit)? = null

    init {
        background = ContextCompat.getDrawable(context, R.drawable.ph_component_border)
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.ph_component_divider)
        orientation = VERTICAL
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    fun setCheckedListener(selectedItem: (String) -> Unit) {
        selectionListener = selectedItem
        setOnCheckedChangeListener { group, checkedId ->
            val selectedRadioButton = group.findViewById<RadioButton>(checkedId)
            selectedItem(selectedRadioButton.text.toString())
        }
    }

    fun updateOptions(listOfItems: List<String>, selectedOption: String? = null) {
        setOnCheckedChangeListener(null)
        this.updateCustomViewOption(listOfItems, { parent: ViewGroup, item: String? ->
            val binding = PhRadioButtonBinding.inflate(LayoutInflater.from(context), parent, false)
            item?.let { binding.root.text = it }
            binding
        }, selectedOption)
    }

    fun <T, B : ViewBinding> updateCustomViewOption(listOfItems: List<T>, contentBinding: (parent: ViewGroup, item: T?) -> B, selectedOption: T? = null) {
        // Detaching keeps the check() below from reporting the initial selection to the callback.
        setOnCheckedChangeListener(null)
        listOfItems.forEach { item ->
            val binding: B = contentBinding(this@CustomRadioGroup, item)
            // check() works by id, and inflated roots would otherwise share the layout's id.
            binding.root.id = View.generateViewId()
            // Options are appended, and existing children stay.
            addView(binding.root)
            // Matching uses equals; with a null selectedOption nothing is checked, and with
            // duplicates the last match ends up checked.
            if (selectedOption != null && item == selectedOption) check(binding.root.id)
        }
        // If no callback was ever set, no listener is installed.
        selectionListener?.let { setCheckedListener(it) }
    }
}
