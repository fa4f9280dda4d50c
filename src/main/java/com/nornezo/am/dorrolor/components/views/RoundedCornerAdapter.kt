/*
 * Shows a fixed list in a RecyclerView and gives each row a background based on its position. A
 * single item is rounded on all corners, the first item on the top, the last on the bottom, and
 * the rest are square. getItemViewType sorts each position into a class, and onCreateViewHolder
 * turns that class into a drawable held by the holder. onBindViewHolder then applies the
 * background and click listener before passing the item and its binding to the caller's
 * updateRowDetails. The caller's lambdas decide how rows are inflated and what they show.
 */
package com.nornezo.am.dorrolor.components.views

import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.nornezo.am.dorrolor.components.R

class RoundedCornerAdapter<DATA_TYPE, VIEW_BINDING : ViewBinding>(
	private val itemsToDisplay: List<DATA_TYPE>,
	private val getRowBinding: (ViewGroup) -> VIEW_BINDING,
	private val updateRowDetails: (data: DATA_TYPE, binding: VIEW_BINDING) -> Unit,
	private val itemClickListener: ((DATA_TYPE) -> Unit)? = null
) : RecyclerView.Adapter<RoundedCornerAdapter<DATA_TYPE, VIEW_BINDING>.DeviceItemViewHolder>() {
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceItemViewHolder {
		val resource = when (viewType) {
			ONLY_ONE_ELEMENT -> R.drawable.bg_all_rounded_corner_white
			FIRST_ELEMENT -> R.drawable.bg_top_rounded_corner_white
			LAST_ELEMENT -> R.drawable.bg_bottom_rounded_corner_white
			MIDDLE_ELEMENTS -> R.drawable.bg_all_straight_corner_white
			else -> R.drawable.bg_all_straight_corner_white
		}
		return DeviceItemViewHolder(getRowBinding(parent), resource)
	}

	override fun onBindViewHolder(holder: DeviceItemViewHolder, position: Int) {
		holder.bind()

		updateRowDetails(itemsToDisplay[position], holder.view)
	}

	override fun getItemCount(): Int = itemsToDisplay.size

	/**
	 * With three items, positions 0, 1 and 2 give FIRST, MIDDLE and LAST. The size check runs
	 * first, so a single item gets ONLY_ONE_ELEMENT rather than FIRST_ELEMENT.
	 */
	override fun getItemViewType(position: Int): Int {
		return when {
			(itemsToDisplay.size == 1) -> ONLY_ONE_ELEMENT
			position == 0 -> FIRST_ELEMENT //first element
			position == itemsToDisplay.size - 1 -> LAST_ELEMENT // last element
			else -> MIDDLE_ELEMENTS
		}
	}

	inner class DeviceItemViewHolder(
		val view: VIEW_BINDING,
		private val backgroundRes: Int
	) :
		RecyclerView.ViewHolder(view.root) {

		fun bind() {
			itemView.background =
				AppCompatResources.getDrawable(itemView.context, backgroundRes)

			itemView.setOnClickListener {
				// layoutPosition is read when the click happens, so the listener gets the item at
				// the holder's current position.
				itemClickListener?.invoke(itemsToDisplay[layoutPosition])
			}
		}
	}

	companion object {
		private const val ONLY_ONE_ELEMENT: Int = 0
		private const val FIRST_ELEMENT: Int = 1
		private const val LAST_ELEMENT: Int = 2
		private const val MIDDLE_ELEMENTS: Int = 3

	}
}
