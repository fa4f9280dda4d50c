/*
 * Shows a full-screen alert with an icon, title, subtitle and retry button. Its content comes from
 * FullScreenAlert XML attributes during init, and later from string resource ids through
 * setupErrorView. The button's click handler is attached once in init and calls whatever listener
 * was last stored by setRetryListener or setupErrorView, counting presses and hiding the button
 * after MAX_RELOADS of them. isRetryEnable is only read when content is applied, so set it before
 * calling setupErrorView.
 */
package com.nornezo.am.dorrolor.components.phoenix.inline

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.PhFullScreenAlertBinding

class FullScreenAlert @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: PhFullScreenAlertBinding
    /**
     * Changing this alone does not show or hide the button; it takes effect on the next
     * setupErrorView call.
     */
    var isRetryEnable: Boolean
    private var alertIconDrawable: Drawable?
    private var reloadListener: (() -> Unit)? = null
    /**
     * Counts every press since construction, across all setupErrorView calls.
     */
    private var retryCount = 0

    companion object {
        const val MAX_RELOADS = 2
    }

    init {
        // Inflation must come before setAttributes, which writes into these views.
        binding = PhFullScreenAlertBinding.inflate(LayoutInflater.from(context), this, true)
        alertIconDrawable = ContextCompat.getDrawable(context, R.drawable.ph_alert_warning)
        isRetryEnable = true
        setAttributes(context, attrs)
    }

  /**
   * A null subtitle or button title keeps the text already shown, and a null retry keeps the
   * listener already stored.
   */
  fun setupErrorView(alertIconRes: Int, errorTitle: Int,
                      errorSubTitle: Int? = null, retryButtonTitle: Int? = null,
                      retry: (() -> Unit)? = null
        ) {
        val errorSubTitleString = errorSubTitle?.let { context.getString(it) }
        val retryButtonTitleString = retryButtonTitle?.let { context.getString(it) }
        setupErrorView(alertIconRes, context.getString(errorTitle), errorSubTitleString, retryButtonTitleString, retry)
    }

    private fun setupErrorView(
        alertIconRes: Int,
        errorTitle: String,
        errorSubtitle: String? = null,
        retryButtonTitle: String? = null,
        retry: (() -> Unit)? = null
    ) {
        with(binding) {
            alertIcon.setImageResource(alertIconRes)
            txtAlertTitle.text = errorTitle
            errorSubtitle?.let { txtAlertSubtitle.text = it }
            retryButtonTitle?.let { btnTryAgain { text = it } }
            retry?.let { setRetryListener(retry) }
            // A button hidden after MAX_RELOADS presses reappears here when isRetryEnable is true,
            // but since retryCount is not reset, its next press hides it again without calling the
            // listener.
            btnTryAgain.isVisible = isRetryEnable
        }
    }

    fun setRetryListener(retry: () -> Unit) {
        reloadListener = retry
    }

    private fun setAttributes(context: Context, attrs: AttributeSet?) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.FullScreenAlert)
        // Only applies when attrs is non-null; the retry click handler is attached in either case.
        attrs?.let {
            isRetryEnable = attributes.getBoolean(R.styleable.FullScreenAlert_isRetryEnable, true)
            if (attributes.hasValue(R.styleable.FullScreenAlert_alertIcon)) {
                alertIconDrawable = attributes.getDrawable(R.styleable.FullScreenAlert_alertIcon)
            }
            val header = attributes.getString(R.styleable.FullScreenAlert_alertHeader)
            val subHeader = attributes.getString(R.styleable.FullScreenAlert_alertSubHeader)
            val retryButtonTitle =
                attributes.getString(R.styleable.FullScreenAlert_retryButtonTitle)
            with(binding) {
                alertIcon.setImageDrawable(alertIconDrawable)
                // A missing header or subheader attribute clears that text view.
                txtAlertTitle.text = header
                txtAlertSubtitle.text = subHeader
                btnTryAgain {
                    retryButtonTitle?.let { text = it }
                }
                btnTryAgain.isVisible = isRetryEnable
            }
        }
        // Attached even without attrs, so views built in code still count presses.
        retryButtonClickListener()
        attributes.recycle()
    }

    fun setRetryVisibility(show: Boolean) {
        binding.btnTryAgain.isVisible = show
    }

    // The retry button is hidden once MAX_RELOADS attempts have been made.
    private fun retryButtonClickListener() {
        // Trace with MAX_RELOADS 2: press 1 makes retryCount 1 and calls the listener; press 2
        // calls it and hides the button; any later press only hides it.
        binding.btnTryAgain { onButtonRegularClick {
            retryCount++
            if (retryCount <= MAX_RELOADS) {
                reloadListener?.invoke()
                if (retryCount == MAX_RELOADS) {
                    binding.btnTryAgain.isVisible = false
                }
            } else {
                binding.btnTryAgain.isVisible = false
            }
        } }
    }
}
