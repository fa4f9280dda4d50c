/*
 * A quick-action tile that inflates its layout into itself, reads icon, label and grey style from
 * XML, and then lets code change the label, icon and two loading looks through property setters.
 * Each setter writes straight to the bound child views. The listener given to
 * setButtonClickListener is kept in clickListener, so either loading mode can detach it while
 * active and reattach it when turned off. Background calls go to the inner background view once
 * the binding exists.
 */
package com.nornezo.am.dorrolor.components.phoenix.buttonQuickAction

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.ButtonQuickActionBinding

class ButtonQuickAction : ConstraintLayout {

    private lateinit var binding: ButtonQuickActionBinding

    /**
     * Only holds the listener so it can be restored after loading; assigning it directly does not
     * attach it to the view, while setButtonClickListener does both.
     */
    var clickListener : OnClickListener? = null

    var text = ""
        set(value) {
            field = value
            setButtonQuickActionText(value)
        }

    var icon: Drawable? = null
        set(value) {
            field = value
            setButtonQuickActionIcon(value)
        }

    /**
     * Shimmer loading and spinner loading hide the same background and icon, so switching either
     * one off shows them again and reattaches the listener even if the other is still on.
     */
    var buttonLoading = false
        set(value) {
            field = value
            setLoadingStatus(value)
        }

    var buttonSpinnerLoading = false
        set(value) {
            field = value
            setSpinnerLoadingStatus(value)
        }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, attrs, defStyleAttr) {
        // Inflating with attachToParent true makes the layout's views children of this tile; the
        // width of 0 with weight 1 lets a horizontal LinearLayout parent share its row among the
        // tiles by weight.
        binding = ButtonQuickActionBinding.inflate(LayoutInflater.from(context), this, true)

        // override weight param
        layoutParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.MATCH_PARENT,
            1f
        )

        setAttributes(context, attrs)
    }

    private fun setAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ButtonQuickAction)

        // These values go straight to the child views, so the text and icon properties keep their
        // defaults of an empty string and null after inflation.
        val icon = typedArray.getDrawable(R.styleable.ButtonQuickAction_iconSource)
        val text = typedArray.getString(R.styleable.ButtonQuickAction_buttonText)
        val isGrey = typedArray.getBoolean(R.styleable.ButtonQuickAction_isGrey, false)

        binding.apply {
            actionIcon.setImageDrawable(icon)
            actionButtonText.text = text
            // A missing isGrey attribute falls back to false, which picks the standard background.
            buttonBackground.background = ContextCompat.getDrawable(context,
                if (isGrey) {
                    R.drawable.button_quick_action_grey
                } else {
                    R.drawable.button_quick_action
                }
            )
        }
        typedArray.recycle()
    }

    private fun setButtonQuickActionIcon(icon: Drawable?) {
        // A null icon leaves the drawable already shown in place.
        icon?.let {
            binding.actionIcon.setImageDrawable(it)
        }
    }

    override fun setBackground(drawable: Drawable) {
        // The base constructor may apply an XML background before the binding is inflated.
        if (!::binding.isInitialized) {
            super.setBackground(drawable)
            return
        }
        // After inflation the drawable lands on the inner background view, not on this container.
        binding.buttonBackground.background = drawable
    }

    private fun setButtonQuickActionText(text: String?) {
        binding.actionButtonText.text = text
    }

    private fun setLoadingStatus(loading: Boolean) {
        if (loading) {
            binding.buttonShimmer.apply {
                visibility = VISIBLE
                startShimmer()
            }
            binding.buttonBackground.visibility = GONE
            binding.actionIcon.visibility = GONE
            setOnClickListener(null)
        } else {
            binding.buttonShimmer.apply {
                visibility = GONE
                stopShimmer()
            }
            binding.buttonBackground.visibility = VISIBLE
            binding.actionIcon.visibility = VISIBLE
            setOnClickListener(clickListener)
        }
    }

    private fun setSpinnerLoadingStatus(loading: Boolean) {
        if (loading) {
            binding.buttonLoading.visibility = VISIBLE
            binding.buttonBackground.visibility = GONE
            binding.actionIcon.visibility = GONE
            setOnClickListener(null)
        } else {
            binding.buttonLoading.visibility = GONE
            binding.buttonBackground.visibility = VISIBLE
            binding.actionIcon.visibility = VISIBLE
            setOnClickListener(clickListener)
        }
    }

    fun setButtonClickListener(clickListener: OnClickListener?){
        super.setOnClickListener(clickListener)
        this.clickListener = clickListener
    }

    fun showOrHideToolTip(show: Boolean) {
        // Only the right-hand drawable of the label is set; 0 for a side means no drawable, so
        // hiding clears the info icon.
        binding.actionButtonText.setCompoundDrawablesWithIntrinsicBounds(0, 0, if(show) R.drawable.ic_ph_info_grey else 0, 0)
    }
}
