package com.nornezo.am.dorrolor.components.phoenix.pickerWheel

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class PickerWheelLayoutManager(context: Context, private val listener: OnPickerWheelListener) : LinearLayoutManager(context) {
    private lateinit var view: RecyclerView
    private val snapHelper = LinearSnapHelper()

    init {
        orientation = VERTICAL
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        this.view = view!!
        // Helps to keep the selected item in the center.
        snapHelper.attachToRecyclerView(view)
    }

    override fun canScrollVertically(): Boolean {
        return orientation == VERTICAL
    }

    override fun canScrollHorizontally(): Boolean {
        return orientation == HORIZONTAL
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        when (state) {
            RecyclerView.SCROLL_STATE_DRAGGING -> listener.onScrolling()
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Example: a 300px-tall list has center 150; a child from 120 to 180 has center
                // 150 and distance 0.
                val center = ((view.bottom - view.top) / 2)
                // A child wins only if strictly closer, so on a tie the earlier child stays.
                var dist = view.height // Largest distance accepted.
                var position = -1

                for (i in 0 until view.childCount) {
                    val childView: View = view.getChildAt(i)
                    val bottom = getDecoratedBottom(childView)
                    val top = getDecoratedTop(childView)
                    // Midway point of the child.
                    val childCenter = (bottom - top) / 2 + top
                    // Absolute distance between the center of the RV and the child center.
                    val newDist = abs(childCenter - center)
                    if (newDist < dist) {
                        dist = newDist
                        position = view.getChildLayoutPosition(childView)
                    }
                }
                // position stays -1 when no child is closer than the view height; nothing is
                // selected then. The value is left empty.
                if (position != -1) listener.onItemSelected(position, "")
            }
        }
    }

    override fun isAutoMeasureEnabled(): Boolean {
        return false
    }
}
