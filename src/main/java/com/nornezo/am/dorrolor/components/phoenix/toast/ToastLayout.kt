/*
 * Hosts the toast's inflated view and fades it in and out when a Material Snackbar calls its
 * ContentViewCallback methods. The message always fades, and the icon fades only if it is visible
 * at that moment. Both the in and out animations go through one helper, which differs only in the
 * start and end alpha it is given.
 */
package com.nornezo.am.dorrolor.components.phoenix.toast

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.ContentViewCallback
import com.nornezo.am.dorrolor.components.databinding.ToastLayoutBinding

class ToastLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    ConstraintLayout(context, attrs, defStyleAttr), ContentViewCallback {

    /**
     * Passing true attaches the inflated views straight to this layout, so they become its
     * children and need no addView call.
     */
    val binding : ToastLayoutBinding = ToastLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    override fun animateContentIn(delay: Int, duration: Int) {
        animateContent(0f, 1f, delay, duration)
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        animateContent(1f, 0f, delay, duration)
    }

    private fun animateContent(startAlpha: Float, endAlpha: Float, delay: Int, duration: Int) {

        binding.toastMessage.apply {
            // Alpha is set before animating so each fade starts from a known value, even if an
            // earlier fade was cut off partway.
            alpha = startAlpha
            animate()
                .alpha(endAlpha)
                .setDuration(duration.toLong())
                .setStartDelay(delay.toLong())
                .start()
        }

        binding.toastIcon.apply {

            // An icon that is GONE or INVISIBLE is left untouched, so its alpha stays whatever it
            // was before.
            if(visibility == View.VISIBLE){
                alpha = startAlpha
                animate()
                    .alpha(endAlpha)
                    .setDuration(duration.toLong())
                    .setStartDelay(delay.toLong())
                    .start()
            }
        }
    }
}
