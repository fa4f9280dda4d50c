/*
 * Draws a divider drawable under each attached RecyclerView child except the last attached one,
 * spanning the list's width minus its horizontal padding.
 */
package com.nornezo.am.dorrolor.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.nornezo.am.dorrolor.components.R

class NoDividerOnLastItemDecorator(
    private val context: Context,
    private val dividerDrawable: Drawable? = AppCompatResources.getDrawable(context, R.drawable.rounded_corner_recyclerview_divider)

) : RecyclerView.ItemDecoration() {
    @Suppress("LongMethod")
    @SuppressWarnings("ComplexMethod", "NestedBlockDepth")
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // If the drawable could not be loaded, nothing is drawn.
        dividerDrawable?.let {
            val dividerLeft = parent.paddingLeft
            val dividerRight = parent.width - parent.paddingRight

            val childCount = parent.childCount
            // -2 as we do not draw in the last item
            for (i in 0..childCount - 2) {
                val child = parent.getChildAt(i)

                val params = child.layoutParams as RecyclerView.LayoutParams

                val dividerTop = child.bottom + params.bottomMargin
                // For example, child bottom 200, margin 8 and drawable height 2 give bounds 208 to
                // 210.
                val dividerBottom = dividerTop + it.intrinsicHeight

                it.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                it.draw(canvas)
            }
        }
    }
}
