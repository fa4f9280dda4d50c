/*
 * A medium button made of a title and optional left and right icons, whose properties push each
 * value into the inflated child views. The constructor inflates the layout first and only then
 * runs setAttributes, because every setter touches binding. Enabled state is copied onto each
 * child, and the active flag is stored as the view's selected state.
 */
package com.nornezo.am.dorrolor.components.phoenix.buttons.buttonMedium

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat

import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.ButtonMediumBinding

class ButtonMedium : ConstraintLayout {

    private val binding: ButtonMediumBinding

    var text: String? = null
        set(value) {
            field = value
            binding.buttonTitle.text = value
        }

    var rightIcon: Drawable? = null
        set(value) {
            field = value
            binding.rightIcon.setImageDrawable(field)
            // A null drawable sets GONE, so the constraint layout frees the icon's space instead
            // of leaving a gap.
            binding.rightIcon.visibility = if (field == null) GONE else VISIBLE
        }

    var leftIcon: Drawable? = null
        set(value) {
            field = value
            binding.leftIcon.setImageDrawable(field)
            binding.leftIcon.visibility = if (field == null) GONE else VISIBLE
        }

    /**
     * A property initializer does not run the setter, so this default tint reaches the icon only
     * through a later assignment or the XML attribute.
     */
    var leftIconTint: ColorStateList = context.getColorStateList(R.color.ph_button_medium_color)
        set(value) {
            field = value
            ImageViewCompat.setImageTintList(binding.leftIcon, field)
        }

    var rightIconTint: ColorStateList = context.getColorStateList(R.color.ph_button_medium_right_icon_color)
        set(value) {
            field = value
            ImageViewCompat.setImageTintList(binding.rightIcon, field)
        }

    var isBorderless = false
        set(value) {
            field = value
            // True picks the borderless background and false the bordered one; either choice
            // replaces whatever background the root had.
            binding.buttonMediumRoot.background =
                AppCompatResources.getDrawable(
                    context,
                    if (value) R.drawable.bg_button_medium_borderless else R.drawable.bg_button_medium,
                )
        }

    var isActive: Boolean
        get() {
            // Backed by the selected state, which a ViewGroup passes on to its children, so the
            // title and icons are selected too.
            return isSelected
        }
        set(value) {
            isSelected = value
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A ViewGroup does not pass its enabled state to its children, so each one is set here to
        // match.
        binding.buttonTitle.isEnabled = enabled
        binding.rightIcon.isEnabled = enabled
        binding.leftIcon.isEnabled = enabled
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
    ) : super(context, attrs, defStyle) {
        binding = ButtonMediumBinding.inflate(LayoutInflater.from(context), this, true)

        setAttributes(context, attrs)
    }

    private fun setAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ButtonMedium)

        // Missing attributes give null text and icons, a bordered, inactive and enabled button.
        try {
            text = typedArray.getString(R.styleable.ButtonMedium_android_text)
            rightIcon = typedArray.getDrawable(R.styleable.ButtonMedium_rightIcon)
            leftIcon = typedArray.getDrawable(R.styleable.ButtonMedium_leftIcon)
            isBorderless = typedArray.getBoolean(R.styleable.ButtonMedium_borderless, false)
            isActive = typedArray.getBoolean(R.styleable.ButtonMedium_active, false)
            isEnabled = typedArray.getBoolean(R.styleable.ButtonMedium_android_enabled, true)

            // hasValue keeps the default tint when the attribute is absent, and a null list also
            // leaves it untouched.
            if (typedArray.hasValue(R.styleable.ButtonMedium_leftIconTint))
                typedArray.getColorStateList(R.styleable.ButtonMedium_leftIconTint)?.let {
                    leftIconTint = it
                }

            if (typedArray.hasValue(R.styleable.ButtonMedium_rightIconTint))
                typedArray.getColorStateList(R.styleable.ButtonMedium_rightIconTint)?.let {
                    rightIconTint = it
                }

        } finally {
            // Recycling in finally returns the typed array even if a getter throws.
            typedArray.recycle()
        }
    }
}
