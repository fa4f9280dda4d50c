/*
 * Draws a donut chart from a list of slices. calculateDegreesForChartValues first turns each
 * item's pctAllocation into a sweep angle, and setValues stores the list. onDraw then fills wedges
 * clockwise from angle 0, draws white spokes between them when there are several, and covers the
 * center with a white circle so only a ring shows. The running angles live in fields and are
 * zeroed after each draw.
 */
package com.nornezo.am.dorrolor.components.views.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

class PieChartView(ctx: Context, attrs: AttributeSet?) : View(ctx, attrs) {

    /**
     * Running sums in whole degrees, built up during onDraw.
     */
    private var arcStartAngle: Int = 0
    private var spokeAngle: Int = 0

    private var rectangle = RectF()
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var chartValues: List<ChartValues> = emptyList()

    companion object {
        private const val GAP_WIDTH: Int = 2
        private const val RADIUS_EXT: Int = 91
        private const val RADIUS_INT: Int = 77

        // Changes each item's degrees in place, scaled so they add up to 360. For example, 30 and
        // 10 give a total of 40, so 270 and 90. Items with a null pctAllocation are left out of
        // the total and keep their old degrees. A zero total changes nothing.
        fun calculateDegreesForChartValues(chartValues: List<ChartValues>) {
            var total = 0f
            for (item in chartValues) {
                item.pctAllocation?.let { total += it.toFloat() }
            }

            if (total != 0f) {
                for (item in chartValues) {
                    item.pctAllocation?.let { item.degrees = ((360 * (it.toFloat() / total))) }
                }
            }
        }
    }

    /**
     * Converts dp to pixels. At density 2 this gives 182px outer and 154px inner, so the ring is
     * 28px wide.
     */
    private val outerRadius = (RADIUS_EXT * resources.displayMetrics.density)
    private val innerRadius = (RADIUS_INT * resources.displayMetrics.density)

    private val gapWidth = (GAP_WIDTH * resources.displayMetrics.density)

    fun setValues(chartValues: List<ChartValues>) {
        this.chartValues = chartValues
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val yPos: Int = height / 2
        val xPos: Int = width / 2

        rectangle.set(xPos - outerRadius, yPos - outerRadius, xPos + outerRadius, yPos + outerRadius)

        for (i in 0 until chartValues.size) {
            if (i == 0) {
                // Color.parseColor throws on a color string it cannot parse.
                paint.color = Color.parseColor(chartValues[i].color)
                canvas.drawArc(rectangle, 0f, chartValues[i].degrees, true, paint)
            } else {
                // A slice starts at the rounded sum of the earlier sweeps. With sweeps of 270.4
                // and 89.6, the second slice starts at 270.
                arcStartAngle += (chartValues[i - 1].degrees).roundToInt()
                paint.color = Color.parseColor(chartValues[i].color)
                canvas.drawArc(rectangle, arcStartAngle.toFloat(), chartValues[i].degrees, true, paint)
            }
        }

        // A single slice is a full circle with no edge between slices, so spokes are drawn only
        // for two or more.
        if (chartValues.size > 1) {
            for (item in chartValues) {
                // Each spoke sits at a slice's end angle. With y pointing down, cos and sin follow
                // the same clockwise direction as drawArc.
                spokeAngle += item.degrees.roundToInt()
                paint.color = Color.WHITE
                paint.strokeWidth = gapWidth

                canvas.drawLine(
                    xPos.toFloat(), yPos.toFloat(),
                    xPos + cos(Math.toRadians(spokeAngle.toDouble())).toFloat() * outerRadius,
                    yPos + sin(Math.toRadians(spokeAngle.toDouble())).toFloat() * outerRadius, paint
                )
                // Restores the hairline width before the next spoke or the center circle.
                paint.strokeWidth = 0f
            }
        }

        paint.color = Color.WHITE
        // Hides the wedge centers so the pie becomes a ring.
        canvas.drawCircle(xPos.toFloat(), yPos.toFloat(), innerRadius, paint)

        // Resetting the angles makes the next draw start again from angle 0.
        arcStartAngle = 0
        spokeAngle = 0
    }

    fun clear() {
        // A fresh Paint drops the leftover color and stroke. After invalidate, onDraw with an
        // empty list draws only the white circle.
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        chartValues = emptyList()
        invalidate()
    }
}
