/*
 * A bottom sheet alert dialog configured by its nested Builder, which collects the icon, title,
 * message, message alignment, up to two buttons, button orientation, cancellability and the
 * screenshot flag into one AlertParams. create stores those params in a plain field of a new
 * fragment. onCreateView then inflates the alert layout into the sheet's dynamic content area,
 * hands the params to the layout binding and wires each button's text, type and click listener.
 * Because the params live only in that field, they must be assigned before onCreateView runs.
 */
package com.nornezo.am.dorrolor.components.phoenix.alert

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity

import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.FragmentPhoenixAlertDialogBinding
import com.nornezo.am.dorrolor.components.phoenix.buttons.buttonRegular.ButtonRegular
import com.nornezo.am.dorrolor.components.phoenix.buttons.buttonRegular.ButtonRegularType
import com.nornezo.am.dorrolor.components.phoenix.sheet.bottomsheet.StandardBottomSheetDialogFragment

class AlertBottomSheetDialog : StandardBottomSheetDialogFragment() {

    /**
     * The backing binding exists only between onCreateView and onDestroyView. Reading binding
     * outside that window throws.
     */
    private var _binding: FragmentPhoenixAlertDialogBinding? = null
    private val binding get() = _binding!!

    private var alertParams: AlertParams? = null

    /**
     * These nullable accessors let callers reach the buttons and return null before the view
     * exists or after it is destroyed.
     */
    val firstButton get() = _binding?.firstButton
    val secondButton get() = _binding?.secondButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The super result is discarded. The alert layout is attached to the base class's dynamic
        // content area, and the base bottomSheetBinding root is what gets returned.
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentPhoenixAlertDialogBinding.inflate(
            inflater,
            getBottomSheetDynamicContentArea(),
            true
        )

        showHandle(false)

        setupButtons()

        // With no params, the dialog is cancellable.
        isCancelable = alertParams?.isCancellable ?: true

        return bottomSheetBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupButtons() {
        // The layout binding receives the params, possibly null, for its own expressions.
        binding.alertParams = alertParams
        alertParams?.let {
            val hasTwoButtons = it.firstButton != null && it.secondButton != null
            configureButton(it.firstButton, binding.firstButton)
            configureButton(it.secondButton, binding.secondButton)
            // Horizontal orientation applies only when both buttons are set, so a single button
            // keeps the default layout. The first button gets no start margin, and the second gets
            // ph_margin_8 as spacing.
            if (hasTwoButtons && it.buttonOrientation == AlertButtonOrientation.HORIZONTAL) {
                updateButtonForHorizontalLayout(binding.firstButton, 0)
                updateButtonForHorizontalLayout(
                    binding.secondButton,
                    resources.getDimensionPixelSize(R.dimen.ph_margin_8)
                )
                binding.buttonContainer.orientation = LinearLayout.HORIZONTAL
            }

            it.messageTextAlignment?.let { alignment ->
                binding.alertMessage.textAlignment = alignment
            }
        }
    }

    private fun updateButtonForHorizontalLayout(button: ButtonRegular, marginStart: Int) {
        // Width 0 with weight 1 on both buttons makes them split the row equally. This requires
        // the buttons' layout params to be LinearLayout.LayoutParams.
        button.layoutParams = (button.layoutParams as LinearLayout.LayoutParams).apply {
            width = 0
            weight = 1.0f
            this.marginStart = marginStart
            topMargin = 0 // Remove top margin
        }
    }

    private fun configureButton(alertButton: AlertButton?, button: ButtonRegular) {
        alertButton?.let {
            // A null AlertButton leaves the view unconfigured. Inside the click lambda, this is a
            // ButtonRegular, which the listener receives alongside the dialog.
            button.invoke {
                text = it.text
                onButtonRegularClick { _ ->
                    it.listener?.invoke(
                        this@AlertBottomSheetDialog,
                        this
                    )
                }
                buttonType = it.type
            }
        }
    }

    override fun isScreenshotAllowed(): Boolean {
        // Screenshots are disallowed when there are no params.
        return alertParams?.isScreenshotAllowed ?: false
    }

    /**
     * Only valid while the view exists, because binding throws otherwise.
     */
    fun updateMessage(message: String) {
        binding.alertMessage.text = message
    }

    /**
     * The screenshot flag is fixed when the builder is constructed. Each setter mutates the same
     * AlertParams and returns the builder, so calls can be chained.
     */
    class Builder(val activity: FragmentActivity, isScreenshotAllowed: Boolean) {
        private var alertParams: AlertParams = AlertParams(isScreenshotAllowed)

        fun setIcon(
            @DrawableRes icon: Int
        ) = apply {
            alertParams.icon = ResourcesCompat.getDrawable(activity.resources, icon, null)
        }

        fun setTitle(
            title: String
        ) = apply {
            alertParams.title = title
        }

        fun setTitle(
            @StringRes title: Int
        ) = setTitle(activity.getString(title))

        fun setMessage(
            message: String
        ) = apply {
            // A plain string is wrapped as a SpannableString, so every message overload stores a
            // Spanned.
            alertParams.message = SpannableString(message)
        }

        fun setMessage(
            message: Spanned
        ) = apply {
            alertParams.message = message
        }

        fun setMessage(
            @StringRes message: Int
        ) = setMessage(activity.getString(message))

        fun setMessageTextAlignment(
            textAlignment: Int
        ) = apply {
            alertParams.messageTextAlignment = textAlignment
        }

        fun setFirstButton(
            @StringRes text: Int,
            type: ButtonRegularType,
            listener: (dialogFragment: AlertBottomSheetDialog, view: ButtonRegular) -> Unit
        ) = setFirstButton(activity.getString(text), type, listener)

        fun setFirstButton(
            text: String,
            type: ButtonRegularType,
            listener: (dialogFragment: AlertBottomSheetDialog, view: ButtonRegular) -> Unit
        ) = apply {
            alertParams.firstButton = AlertButton(text, type, listener)
        }

        fun setSecondButton(
            @StringRes text: Int,
            type: ButtonRegularType,
            listener: (dialogFragment: AlertBottomSheetDialog, view: ButtonRegular) -> Unit
        ) = setSecondButton(activity.getString(text), type, listener)

        fun setSecondButton(
            text: String,
            type: ButtonRegularType,
            listener: (dialogFragment: AlertBottomSheetDialog, view: ButtonRegular) -> Unit
        ) = apply {
            alertParams.secondButton = AlertButton(text, type, listener)
        }

        fun setButtonOrientation(
            orientation: AlertButtonOrientation
        ) = apply {
            alertParams.buttonOrientation = orientation
        }

        fun setCancellable(
            cancellable: Boolean
        ) = apply {
            alertParams.isCancellable = cancellable
        }

        fun create(): AlertBottomSheetDialog {
            val alertBottomSheetDialog = AlertBottomSheetDialog()
            // Every dialog created by one builder shares this same AlertParams instance, so
            // setters called after create also change dialogs created earlier.
            alertBottomSheetDialog.alertParams = alertParams
            return alertBottomSheetDialog
        }

        fun show(): AlertBottomSheetDialog {
            // Returns the shown dialog so the caller can reach its buttons or call updateMessage.
            val alertBottomSheetDialog = create()
            alertBottomSheetDialog.show(activity.supportFragmentManager, "")
            return alertBottomSheetDialog
        }
    }
}
