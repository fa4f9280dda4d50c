/*
 * A ConstraintLayout row that shows a currency flag and name, up to two key/value detail rows, and
 * an inline info note. Callers drive it only through its public methods. The detail rows and the
 * note keep the visibility set by the inflated layout until their method makes them visible, and
 * makeDisable greys out the row's content.
 */
package com.nornezo.am.dorrolor.components.phoenix.lists

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.PhCurrencyListItemBinding
import com.nornezo.am.dorrolor.core.Currencies

class PaymentCurrencyRowItem @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0,
) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val binding: PhCurrencyListItemBinding =
        PhCurrencyListItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun updateCurrencyDetails(currencyCode: String) {
        // Matches the code against enum constant names exactly, so "usd" would not match a
        // constant named USD. When nothing matches, only the flag falls back to the unknown image,
        // and the currency name text keeps whatever it held before.
        val currency = Currencies.values().find { it.name == currencyCode }
        if (currency != null) {
            binding.imgNationFlag.setImageResource(currency.currencyImageRes)
            binding.txtCurrencyName.text = context.getString(currency.currencyName)
        } else {
            binding.imgNationFlag.setImageResource(R.drawable.nation_unknown)
        }
    }

    fun updateDetailRowOne(key: String, value: String) {
        binding.keySubDetailRowOne.apply {
            visibility = View.VISIBLE
            text = key
        }
        binding.valueSubDetailRowOne.apply {
            visibility = View.VISIBLE
            text = value
        }
    }

    fun updateDetailRowTwo(key: String, value: String, updateTextColorBasedOnAmount: Boolean? = null) {
        binding.keySubDetailRowTwo.apply {
            visibility = View.VISIBLE
            text = key
        }
        binding.valueSubDetailRowTwo.apply {
            visibility = VISIBLE
            text = value
            // The colour follows the flag: true gives the success colour, false the error colour,
            // and null (the default) the neutral surface colour. A plain call therefore resets any
            // earlier colouring.
            setTextColor(
                ContextCompat.getColor(
                    context, updateTextColorBasedOnAmount?.let {
                        if (updateTextColorBasedOnAmount)
                            R.color.ph_alert_success_200
                        else R.color.ph_alert_error_200
                    } ?: R.color.ph_surface_600
                )
            )
        }
    }

    fun makeDisable() {
        // Disables the row and dims it: the flag drops to 20% opacity and all five texts take one
        // light surface colour. Nothing here changes visibility.
        val color = ContextCompat.getColor(context, R.color.ph_surface_200)
        binding.apply {
            this@PaymentCurrencyRowItem.isEnabled = false
            this.imgNationFlag.alpha = 0.2f
            this.txtCurrencyName.setTextColor(color)
            this.keySubDetailRowOne.setTextColor(color)
            this.keySubDetailRowTwo.setTextColor(color)
            this.valueSubDetailRowOne.setTextColor(color)
            this.valueSubDetailRowTwo.setTextColor(color)
        }
    }

    fun showInfoDetail(infoMessage: String) {
        binding.txtInlineNotification.apply {
            visibility = VISIBLE
            text = infoMessage
        }
        binding.imgInfoIcon.visibility = VISIBLE
    }
}
