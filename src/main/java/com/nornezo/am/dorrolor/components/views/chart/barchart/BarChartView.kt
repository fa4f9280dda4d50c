/*
 * Compound view that inflates bar_chart_view once. Each setChartData call rebuilds the chart from
 * scratch: every item adds one bar to barContainer and one label to xLabelContainer, in the same
 * order, so bars and labels line up by index. Bars split the width equally, and each bar's height
 * is the item's height in dp.
 */
package com.nornezo.am.dorrolor.components.views.chart.barchart

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.nornezo.am.dorrolor.components.R
import kotlin.math.roundToInt

class BarChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val titleTextView: TextView
    private val barContainer: LinearLayoutCompat
    private val xLabelContainer: LinearLayoutCompat

    /**
     * Inflated with attachToRoot false, then added by the addView call below.
     */
    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.bar_chart_view, this, false)

        titleTextView = view.findViewById(R.id.title)
        barContainer = view.findViewById(R.id.bar_container)
        xLabelContainer = view.findViewById(R.id.label_container)

        addView(view)
    }

    fun setChartData(chartData: BarChartData) {
        titleTextView.text = chartData.title
        // Only null hides the title; an empty string keeps it visible.
        titleTextView.visibility = if (chartData.title == null) GONE else VISIBLE

        // Clearing first stops repeated calls from stacking duplicate bars. Null or empty items
        // leave both containers empty.
        barContainer.removeAllViews()
        xLabelContainer.removeAllViews()

        chartData.items?.let { items ->
            if (items.isEmpty()) return

            items.forEach { item ->
                barContainer.addView(getBarView(item))
                xLabelContainer.addView(getBarLabel(item))
            }
        }
    }

    private fun getBarView(bar: BarItem): View {
        val view = LayoutInflater.from(context).inflate(R.layout.bar_chart_bar, barContainer, false)

        view.findViewById<TextView>(R.id.value_label).text = bar.valueLabel
        val barView = view.findViewById<View>(R.id.bar)

        barView.layoutParams.height = getBarHeight(bar)
        // A null or blank color keeps the layout's default tint.
        bar.color.takeIf { it.isNullOrBlank().not() }?.let {
            barView.backgroundTintList = ColorStateList.valueOf(Color.parseColor(it))
        }

        (view.layoutParams as LinearLayoutCompat.LayoutParams).apply {
            width = 0
            weight = 1f
        }

        return view
    }

    /**
     * Converts dp to px: a height of 50 at density 3 becomes 150px.
     */
    private fun getBarHeight(bar: BarItem): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            bar.height.toFloat(),
            resources.displayMetrics
        ).roundToInt()

    /**
     * The label layout's root must be a TextView, or the cast fails.
     */
    private fun getBarLabel(bar: BarItem): View =
        (LayoutInflater.from(context)
            .inflate(R.layout.bar_chart_horizontal_axis_label, xLabelContainer, false) as TextView).apply {
            text = bar.xLabel
        }
}
