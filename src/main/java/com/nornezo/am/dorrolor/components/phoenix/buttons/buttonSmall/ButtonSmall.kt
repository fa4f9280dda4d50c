/*
 * A small button view that takes a type and optional start and end icons from XML attributes and
 * styles itself from them. The constructor reads three integer attributes and maps each to an enum
 * entry whose buttonIndex equals it. setButtonAppearance then sets the background and text color
 * and calls setButtonDrawable, which loads both icons and tints them with the type's
 * drawableColor. The three fields are shared state, so a later setButtonDrawableEnd rebuilds both
 * icons with the current type and start icon.
 */
package com.nornezo.am.dorrolor.components.phoenix.buttons.buttonSmall

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.views.ViewUtil

class ButtonSmall @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatButton(context, attrs, defStyle) {

    private var buttonType: ButtonSmallType = ButtonSmallType.PRIMARY
    private var buttonDrawableEnd: ButtonSmallDrawableEnd? = null
    private var buttonDrawableStart: ButtonSmallDrawableStart? = null

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PhoenixButtonSmallStyleable,
            defStyle,
            0
        ).apply {
            try {
                // An absent attribute gives 0, which is PRIMARY; a value with no match, such as 7,
                // also falls back to PRIMARY.
                getInteger(R.styleable.PhoenixButtonSmallStyleable_smallButtonType, 0).run {
                    buttonType =
                        ButtonSmallType.values().firstOrNull { this == it.buttonIndex }
                            ?: ButtonSmallType.PRIMARY
                }
                // The default -1 matches no buttonIndex, so firstOrNull leaves the end icon null
                // when the attribute is absent or unmatched.
                getInteger(R.styleable.PhoenixButtonSmallStyleable_drawableEndType, -1).run {
                    buttonDrawableEnd =
                        ButtonSmallDrawableEnd.values().firstOrNull { this == it.buttonIndex }
                }
                getInteger(R.styleable.PhoenixButtonSmallStyleable_drawableStartType, -1).run {
                    buttonDrawableStart = ButtonSmallDrawableStart.values()
                        .firstOrNull { this == it.buttonIndex }
                }
                // This must run after all three fields are assigned, because it reads them. It
                // sits inside the try, so the finally still runs if it throws.
                setButtonAppearance()
            } finally {
                // Recycling in finally releases the TypedArray even when reading an attribute or
                // applying the appearance throws.
                recycle()
            }
        }
    }

    /**
     * Only the end icon changes. The start icon and tint come from the fields already set in the
     * constructor.
     */
    fun setButtonDrawableEnd(buttonSmallDrawableEnd: ButtonSmallDrawableEnd) {
        buttonDrawableEnd = buttonSmallDrawableEnd
        setButtonDrawable()
    }

    private fun setButtonAppearance() {
        background = ViewUtil.getResolvedDrawable(context, buttonType.buttonBackground)
        setTextColor(ViewUtil.getResolvedColorStateList(context, buttonType.textColor))
        setButtonDrawable()
    }

    private fun setButtonDrawable() {
        // This is null when no start type is set. Otherwise the drawable is loaded and tinted with
        // the same color list as the end icon.
        val drawableStart: Drawable? =
            buttonDrawableStart?.drawableStart?.let { ContextCompat.getDrawable(context, it) }
                ?.apply {
                    setTintList(
                        ViewUtil.getResolvedColorStateList(
                            context,
                            buttonType.drawableColor
                        )
                    )
                }
        val drawableEnd: Drawable? =
            buttonDrawableEnd?.drawableEnd?.let { ContextCompat.getDrawable(context, it) }
                ?.apply {
                    setTintList(
                        ViewUtil.getResolvedColorStateList(
                            context,
                            buttonType.drawableColor
                        )
                    )
                }
        // Top and bottom are passed as null, so any drawables in those slots are cleared. Icons
        // keep their intrinsic size.
        setCompoundDrawablesWithIntrinsicBounds(drawableStart, null, drawableEnd, null)
    }
}
