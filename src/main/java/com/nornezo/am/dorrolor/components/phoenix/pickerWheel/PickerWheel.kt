/*
 * Shows a list of strings as a vertical, snapping wheel and reports the row that settles nearest
 * its centre. One PickerWheelProperties object holds the items, the selected index, and the
 * scrolling and refresh flags. The wheel changes it and then calls the adapter's update to rebind
 * every row from it. Selections arrive through two listeners: one from the layout manager on drag
 * start and scroll idle, and one handed to each row binding. Each passes a changed index to the
 * onPickerWheelSelected callback.
 */
package com.nornezo.am.dorrolor.components.phoenix.pickerWheel

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.nornezo.am.dorrolor.components.R

/*
Custom picker wheel.
 */
class PickerWheel @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RecyclerView(context, attrs, defStyleAttr) {
    private var properties = PickerWheelProperties(context)
    private var pickerWheelAdapter: PickerWheelAdapter? = null
    private var onPickerWheelSelected: ((Int, String) -> Unit)? = null


    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, properties.height)
        // Rows must draw inside the centring padding set in onSizeChanged, so the first and last
        // items can reach the middle.
        clipToPadding = false
        setBackgroundColor(properties.bgColor)
        initWheelPicker()
    }

    // Example: a 600 px height and a 40 px row padding dimension give 260 px above and below.
    override fun onSizeChanged(width: Int, height: Int, oldwidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldwidth, oldHeight)
        properties.height = height
        // Half the height less half a row, from the fixed row padding, so a second resize doesn't drift.
        properties.padding = height / 2 - resources.getDimensionPixelSize(R.dimen.pw_vertical_padding)
        setPadding(0, properties.padding, 0, properties.padding)
        pickerWheelAdapter?.update(properties)
    }

    private fun initWheelPicker() {
        // Set before refreshPickerWheel runs, since that method does nothing until this flag is
        // true.
        properties.initialized = true
        layoutManager = PickerWheelLayoutManager(context, pickerWheelLayoutManagerListener())
        pickerWheelAdapter = PickerWheelAdapter(properties, pickerWheelAdapterListener())
        adapter = pickerWheelAdapter
        refreshPickerWheel()
    }

    private fun pickerWheelAdapterListener(): OnPickerWheelListener {
        return object : OnPickerWheelListener {
            override fun onItemSelected(position: Int, value: String) {
                properties.scrolling = false
                // A repeat of the current index neither scrolls nor calls back.
                if (position != properties.selectedItemPos) {
                    properties.selectedItemPos = position
                    smoothScrollToPosition(properties.selectedItemPos)
                    onPickerWheelSelected?.invoke(properties.selectedItemPos, properties.itemsList[position])
                }
            }

            override fun onScrolling() {}
        }
    }

    private fun pickerWheelLayoutManagerListener(): OnPickerWheelListener {
        return object : OnPickerWheelListener {
            override fun onItemSelected(position: Int, value: String) {
                properties.scrolling = false
                // Skip the first idle callback that follows a refresh
                if (properties.viewRefreshed) {
                    properties.viewRefreshed = false
                } else {
                    if (position != properties.selectedItemPos) {
                        properties.selectedItemPos = position
                        onPickerWheelSelected?.invoke(properties.selectedItemPos, properties.itemsList[position])
                    }
                    // Rebinds even for an unchanged index, because the drag set scrolling and left
                    // every row unselected.
                    pickerWheelAdapter?.update(properties)
                }
            }

            override fun onScrolling() {
                properties.scrolling = true
                pickerWheelAdapter?.update(properties)
            }
        }
    }

    private fun refreshPickerWheel(position: Int = 0) {
        if (properties.initialized) {
            properties.viewRefreshed = true
            // With an empty list the old selectedItemPos is kept. Example: 5 items and position 7
            // select index 0.
            if (properties.itemsList.isNotEmpty()) {
                // Fall back to the first item when the position is out of range
                properties.selectedItemPos = if (position < 0 || position >= properties.itemsList.size) 0 else position
            }
            val selectedItemPos = properties.selectedItemPos
            val finalPosition = if (properties.selectedItemPos > selectedItemPos) properties.selectedItemPos - 1 else
                if (properties.selectedItemPos < selectedItemPos) properties.selectedItemPos + 1 else properties.selectedItemPos

            if (finalPosition >= 0 && finalPosition < properties.itemsList.size) {
                scrollToPosition(finalPosition)
            }
            // The caller's callback is not invoked here; the next idle callback is consumed by the
            // viewRefreshed flag set above.
            smoothScrollToPosition(properties.selectedItemPos)
            pickerWheelAdapter?.update(properties)
        }
    }

    // Runs block with this wheel as receiver, e.g. wheel.invoke { setPickerWheelItems(names) }.
    fun invoke(block: PickerWheel.() -> Unit) = block()

    // Only one callback is kept; a later call replaces the earlier one.
    fun onPickerWheelSelected(block: (Int, String) -> Unit) {
        onPickerWheelSelected = { position, value -> block(position, value) }
    }

    // For a non-empty list this resets the selection to index 0, the default refresh position.
    fun setPickerWheelItems(items: List<String>) {
        properties.itemsList = items
        refreshPickerWheel()
    }

    // Null or unknown names leave the selection as it is; with duplicates the first match wins.
    fun setSelectedItemByName(itemName: String?) {
        itemName?.let { item ->
            // Get the index of the item to set the picker to the given item
            val index = properties.itemsList.indexOfFirst { it == item }
            if (properties.itemsList.isNotEmpty() && index != -1) {
                // Select item to display
                refreshPickerWheel(index)
            }
        }
    }

    // A null index is ignored; an index of -2 passes the size check and refreshPickerWheel turns
    // it into 0.
    fun setSelectedItemByPosition(index: Int?) {
        index?.let { indexValue ->
            if (properties.itemsList.isNotEmpty() && indexValue < properties.itemsList.size) {
                // Select position to display
                refreshPickerWheel(indexValue)
            }
        }
    }

    // Not applied until rows rebind; the adapter reads these sizes on each bind, and nothing here
    // triggers one.
    fun setFilterTextAutoSizePreset(presetValues: IntArray) {
        properties.textPresetSizes = presetValues
    }
}
