/*
 * Shows a numeric count badge whose visibility, text and look follow two properties. A zero or
 * negative count hides the whole view; a positive count is shown capped at "99+". Setting style
 * changes the text color, background drawable, text appearance and padding of the inflated counter
 * views. Each setter stores the value first and then pushes it into the views, and the init block
 * applies the defaults once because initial property values never run the setters.
 */
package com.nornezo.am.dorrolor.components.phoenix.badge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.PhBadgeBinding
import com.nornezo.am.dorrolor.components.utils.dpToPxInt

class Badge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this layout during construction, before the init block runs, so
     * both update helpers can reach its views from then on.
     */
    private var binding: PhBadgeBinding = PhBadgeBinding.inflate(LayoutInflater.from(context), this, true)

    var count: Int = 0
        set(value) {
            field = value
            // Runs on every assignment, even when the value is unchanged.
            updateCount(value)
        }

    var style: BadgeStyle = BadgeStyle.Big.Primary
        set(value) {
            field = value
            updateStyle(value)
        }

    //region Lifecycle
    init {
        updateCount(count)
        updateStyle(style)
    }
    //endregion

    //region Private Methods
    private fun updateCount(count: Int) {
        // For zero or negative counts only visibility changes, so the previous text stays in the
        // counter while it is hidden.
        if (count > 0) {
            this.visibility = View.VISIBLE
            binding.counter.text = formattedDisplayText(count)
        } else {
            this.visibility = View.GONE
        }
    }

    private fun updateStyle(by: BadgeStyle) {
        binding.counter.apply {
            setTextColor(context.getColor(by.textColor))
            background = AppCompatResources.getDrawable(context, by.backdrop)
            setTextAppearance(by.style)
        }

        // Only the listed Big styles get container padding; any other style takes the else
        // branch with no container padding.
        val (container, horizontal, vertical) = when (by) {
            BadgeStyle.Big.Disabled,
            BadgeStyle.Big.Neutral,
            BadgeStyle.Big.Primary,
            BadgeStyle.Big.Secondary -> listOf(
                context.resources.getDimensionPixelSize(R.dimen.ph_margin_2),
                context.dpToPxInt(BIG_HORIZONTAL_PADDING),
                context.dpToPxInt(BIG_VERTICAL_PADDING)
            )

            else -> listOf(
                0,
                context.dpToPxInt(SMALL_HORIZONTAL_PADDING),
                context.dpToPxInt(SMALL_VERTICAL_PADDING)
            )
        }
        // Values are pixels. The container gets ph_margin_2 on all sides for Big styles and 0
        // otherwise. For example, a Big counter gets 6.5 dp left and right and 2 dp top and
        // bottom, after dpToPxInt.
        binding.counterContainer.setPadding(container, container, container, container)
        binding.counter.setPadding(horizontal, vertical, horizontal, vertical)
    }

    /**
     * For example, 42 gives "42", 99 gives "99", and 100 or 150 gives "99+".
     */
    private fun formattedDisplayText(count: Int) =
        if (count > MAX_DISPLAY_COUNT) "$MAX_DISPLAY_COUNT+" else count.toString()
    //endregion

    companion object {
        // Sizes in dp, turned into pixels through dpToPxInt in updateStyle.
        private const val BIG_VERTICAL_PADDING = 2f
        private const val BIG_HORIZONTAL_PADDING = 6.5f
        private const val SMALL_VERTICAL_PADDING = 1f
        private const val SMALL_HORIZONTAL_PADDING = 4f
        private const val MAX_DISPLAY_COUNT = 99
    }

}
