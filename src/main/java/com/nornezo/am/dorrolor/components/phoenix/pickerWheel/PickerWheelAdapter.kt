/*
 * Binds each string of the shared properties to a data-bound row. A row is marked selected only
 * when it holds the selected index and no drag is in progress. Each row binding receives the
 * properties, its text and position, and the wheel's listener; update swaps the properties and
 * rebinds all rows.
 */
package com.nornezo.am.dorrolor.components.phoenix.pickerWheel

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nornezo.am.dorrolor.components.databinding.PickerWheelItemBinding

class PickerWheelAdapter(private var properties: PickerWheelProperties,
                         private val listener: OnPickerWheelListener
) : RecyclerView.Adapter<PickerWheelAdapter.ViewHolder>() {
    class ViewHolder private constructor(val binding: PickerWheelItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * executePendingBindings applies the values now, so a recycled row does not show its
         * previous item for a frame.
         */
        fun bind(properties: PickerWheelProperties, isSelected: Boolean, text: String, pos: Int, onPickerWheelListener: OnPickerWheelListener) {
            with(binding) {
                prop = properties
                this.selected = isSelected
                itemText = text
                position = pos
                listener = onPickerWheelListener
                properties.textPresetSizes?.let {
                    pickerWheelItemLabel.setAutoSizeTextTypeUniformWithPresetSizes(it, TypedValue.COMPLEX_UNIT_SP)
                }
                executePendingBindings()
            }
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = PickerWheelItemBinding.inflate(inflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun getItemCount() = properties.itemsList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // While scrolling is true no row is selected, so the highlight waits until scrolling
        // stops.
        val selected = position == properties.selectedItemPos && !properties.scrolling
        val text = properties.itemsList[position]
        holder.bind(properties, selected, text, position, listener)
    }

    fun update(properties: PickerWheelProperties) {
        this.properties = properties
        // Rebinds every row; the wheel calls this on each drag start and each scroll stop.
        notifyDataSetChanged()
    }
}
