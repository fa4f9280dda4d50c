/*
 * Turns a list of ValidatorData into RecyclerView rows. Each row gets a blank layout or a filled
 * layout, chosen from the item's validatorDataType. The list is read live, so changes to its items
 * show once the adapter is notified.
 */
package com.nornezo.am.dorrolor.components.views.validator

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nornezo.am.dorrolor.components.databinding.TextValidatorBlankItemBinding
import com.nornezo.am.dorrolor.components.databinding.TextValidatorItemBinding

class ValidatorAdapter(val list: List<ValidatorData>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_BLANK) {
            BlankViewHolder(TextValidatorBlankItemBinding.inflate(inflater, parent, false))
        } else {
            ViewHolder(TextValidatorItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only filled rows are bound; blank rows show nothing from their item.
        when (holder) {
            is ViewHolder -> holder.bind(list[position])
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // HEADER and BODY both use the filled layout; only BLANK uses the spacer layout.
        return if (list[position].validatorDataType == ValidatorDataType.BLANK) {
            VIEW_TYPE_BLANK
        } else {
            VIEW_TYPE_FILLED
        }
    }

    companion object {
        private const val VIEW_TYPE_BLANK = 0
        private const val VIEW_TYPE_FILLED = 1
    }

    inner class BlankViewHolder(val binding: TextValidatorBlankItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ViewHolder(val binding: TextValidatorItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ValidatorData) {
            with(binding) {
                label.text = item.label
                // The font is reset to a NORMAL base before item.typeface() is applied, so a
                // recycled bold header row turns plain when rebound to a body row.
                label.setTypeface(
                    Typeface.create(
                        label.typeface,
                        Typeface.NORMAL
                    ), item.typeface()
                )
                icon.setImageResource(item.image())
                // The icon shows only for BODY rows; HEADER rows hide it.
                icon.visibility = item.imageVisibility()
            }
        }
    }
}
