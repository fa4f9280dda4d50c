/*
 * Renders one transaction row: a leading image or a pair of currency flags, a title, a key and
 * value line, an amount and an optional status label. Each public property stores its value and
 * pushes it to the inflated views through a private update helper. Layout attributes read in init
 * call the same helpers but do not set the properties. paymentType switches which leading view is
 * visible, while the flag setters pass resource ids on to the nested DoubleFlagView.
 */
package com.nornezo.am.dorrolor.components.phoenix

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.PhTransactionRowItemBinding
import com.nornezo.am.dorrolor.components.phoenix.status.StatusStyle
import android.graphics.drawable.Drawable

class TransactionRowItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        PhTransactionRowItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * TRANSFER shows the account image and hides the flags, and CONVERSION does the reverse. Null
     * leaves both visibilities as they were.
     */
    var paymentType: PaymentType? = null
        set(value) {
            field = value
            when (value) {
                PaymentType.TRANSFER -> {
                    binding.image.visibility = View.VISIBLE
                    binding.doubleFlagView.visibility = View.GONE
                }

                PaymentType.CONVERSION -> {
                    binding.doubleFlagView.visibility = View.VISIBLE
                    binding.image.visibility = View.GONE
                }

                null -> {}
            }
        }

    var accountTypeImageId: Int = R.drawable.ic_payments_internal_payee
        set(value) {
            field = value
            updateAccountTypeImageId(AppCompatResources.getDrawable(context, value))
        }

    /**
     * Assigning either flag also makes the DoubleFlagView visible. Set the flags before
     * paymentType if TRANSFER should keep the flags hidden, because TRANSFER followed by topFlag
     * leaves both leading views shown.
     */
    var topFlag: Int = 0
        set(value) {
            field = value
            updateSourceCurrencyFlag(value)
        }

    var bottomFlag: Int = 0
        set(value) {
            field = value
            updateDestinationCurrencyFlag(value)
        }

    var title: String = ""
        set(value) {
            field = value
            updateTitleText(value)
        }

    var rowKey: String = ""
        set(value) {
            field = value
            updateRowKeyText(value)
        }

    var amount: String = ""
        set(value) {
            field = value
            updateAmountText(value)
        }

    /**
     * text is a string resource id resolved with getString. The label is made visible only here,
     * and assigning null leaves it as it was.
     */
    var status: Status? = null
        set(value) {
            field = value
            value?.run {
                with(binding.statusLabel) {
                    visibility = View.VISIBLE
                    val statusText = context.getString(value.text)
                    updateStatus(statusText, value.style)
                }
            }
        }

    /**
     * Any assignment, even an empty string, makes the value view visible.
     */
    var rowValue: String = ""
        set(value) {
            field = value
            updateRowValue(value)
        }

    /**
     * The accountNumber attribute feeds rowKey. After init the properties keep their defaults, so
     * title, rowKey and amount read empty even when XML supplied them.
     */
    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.TransactionRowItem)
        with(typedArray) {
            attrs?.run {
                if (hasValue(R.styleable.TransactionRowItem_accountTypeImageId)) {
                    updateAccountTypeImageId(getDrawable(R.styleable.TransactionRowItem_accountTypeImageId))
                }
                if (hasValue(R.styleable.TransactionRowItem_title)) {
                    updateTitleText(getString(R.styleable.TransactionRowItem_title))
                }
                if (hasValue(R.styleable.TransactionRowItem_accountNumber)) {
                    updateRowKeyText(getString(R.styleable.TransactionRowItem_accountNumber))
                }
                if (hasValue(R.styleable.TransactionRowItem_amount)) {
                    updateAmountText(getString(R.styleable.TransactionRowItem_amount))
                }
                // getResourceId falls back to topFlag, which is still 0 during init.
                if (hasValue(R.styleable.TransactionRowItem_currencyTopFlag)) {
                    updateSourceCurrencyFlag(
                        getResourceId(
                            R.styleable.TransactionRowItem_currencyTopFlag,
                            topFlag
                        )
                    )
                }
                if (hasValue(R.styleable.TransactionRowItem_currencyBottomFlag)) {
                    updateDestinationCurrencyFlag(
                        getResourceId(
                            R.styleable.TransactionRowItem_currencyBottomFlag,
                            bottomFlag
                        )
                    )
                }
            }
        }
        typedArray.recycle()
    }

    /**
     * Drives the nested view's topFlag setter, which loads the drawable from the id.
     */
    private fun updateSourceCurrencyFlag(@DrawableRes drawableResId: Int) {
        with(binding.doubleFlagView) {
            visibility = View.VISIBLE
            topFlag = drawableResId
        }
    }

    private fun updateDestinationCurrencyFlag(@DrawableRes drawableResId: Int) {
        with(binding.doubleFlagView) {
            visibility = View.VISIBLE
            bottomFlag = drawableResId
        }
    }

    private fun updateAccountTypeImageId(drawable: Drawable?) {
        binding.image.setImageDrawable(drawable)
    }

    private fun updateTitleText(text: String?) {
        binding.title.text = text
    }

    private fun updateAmountText(text: String?) {
        binding.amount.text = text
    }

    private fun updateRowKeyText(text: String?) {
        binding.rowKey.text = text
    }

    private fun updateRowValue(text: String?) {
        with(binding.rowValue) {
            visibility = View.VISIBLE
            this.text = text
        }
    }

    /**
     * true picks ph_alert_success_200, false picks ph_alert_error_200 and null picks
     * ph_surface_600. For example, updateAmountWithColor(text, false) paints the text in the error
     * colour. The amount property itself is left unchanged.
     */
    fun updateAmountWithColor(amountText: String, updateTextColorBasedOnAmount: Boolean? = null) {
        updateAmountText(amountText)
        val amountColorRes = when (updateTextColorBasedOnAmount) {
            true -> R.color.ph_alert_success_200
            false -> R.color.ph_alert_error_200
            null -> R.color.ph_surface_600
        }
        binding.amount.setTextColor(ContextCompat.getColor(context, amountColorRes))
    }

    /**
     * text is a string resource id, and style is handed to the status label together with the
     * resolved string.
     */
    data class Status(val text: Int, val style: StatusStyle)
}
