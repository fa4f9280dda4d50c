/*
 * A pill-shaped button view that inflates its layout into itself, applies icon, label and
 * subheading from XML attributes once at construction, and lets code change them later through
 * properties whose setters push each value straight into the bound views. The subheading is shown
 * only when non-empty, and showing it also resizes the icon. The property backing fields are not
 * filled from XML, so labelText can stay "" while pillLabel, which reads the label view, returns
 * the XML text.
 */
package com.nornezo.am.dorrolor.components.phoenix.buttons.buttonPill

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout

import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.ButtonPillBinding
import com.nornezo.am.dorrolor.components.utils.dimensionValue

class ButtonPill @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): ConstraintLayout(context, attrs, defStyle) {
    private val binding = ButtonPillBinding.inflate(LayoutInflater.from(context), this, true)

    var labelText: String = ""
        set(value) {
            field = value
            setPillHeading(value)
        }

    var subheadingText: String = ""
        set(value) {
            field = value
            setPillSubheading(value)
        }

    var icon: Drawable? = null
        set(value) {
            field = value
            setButtonPillIcon(value)
        }

    @DrawableRes
    var iconDrawableRes: Int? = null
        set(value) {
            field = value
            setButtonPillDrawableRes(value)
        }

    val pillLabel: String
        get() = binding.label.text.toString()

    init {
        // Zero width with weight 1 makes pills in a horizontal LinearLayout split its width
        // equally, e.g. three pills each take a third.
        layoutParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.MATCH_PARENT,
            1f
        )
        binding.container.background = AppCompatResources.getDrawable(context, R.drawable.bg_button_pill)

        setAttributes(context, attrs)
    }

    private fun setAttributes(
        context: Context,
        attrs: AttributeSet?
    ) {
        // Missing attributes come back null: the icon is then left unchanged, the label becomes ""
        // and the subheading is hidden.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ButtonPill)
        val pillIcon = attributes.getDrawable(R.styleable.ButtonPill_pillIcon)
        val pillLabel = attributes.getString(R.styleable.ButtonPill_pillLabel)
        val pillSubheading = attributes.getString(R.styleable.ButtonPill_pillSubheading)

        setButtonPillIcon(pillIcon)
        setPillHeading(pillLabel)
        setPillSubheading(pillSubheading)

        attributes.recycle()
    }

    /**
     * A null drawable is ignored, so the current icon stays.
     */
    private fun setButtonPillIcon(pillIcon: Drawable?) {
        pillIcon?.let {
            binding.pillIcon.setImageDrawable(it)
        }
    }

    private fun setButtonPillDrawableRes(pillIcon: Int?) {
        pillIcon?.let {
            binding.pillIcon.setImageDrawable(AppCompatResources.getDrawable(context, it))
        }
    }

    private fun setPillSubheading(pillSubheading: String?) {
        if (!pillSubheading.isNullOrEmpty()) {
            binding.subheading.let {
                it.text = pillSubheading
                it.visibility = VISIBLE
            }
            binding.pillIcon.let {
                // The layout params are changed in place, which does not trigger a new pass by
                // itself, hence requestLayout below. Clearing the subheading later hides it but
                // leaves this icon size.
                it.layoutParams.height = R.dimen.ph_button_pill_default.dimensionValue(it.context)
                it.layoutParams.width = R.dimen.ph_button_pill_default.dimensionValue(it.context)
                it.requestLayout()
            }
        } else {
            binding.subheading.visibility = GONE
        }
    }

    private fun setPillHeading(pillHeading: String?) {
        binding.label.text = pillHeading ?: ""
    }
}
