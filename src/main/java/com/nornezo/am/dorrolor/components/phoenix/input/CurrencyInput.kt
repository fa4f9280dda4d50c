/*
 * Composite view that pairs an amount field with a currency label and an optional horizontal row
 * of currency pills. Typed text is reformatted by a TextWatcher and published on userInput.
 * Tapping a pill deselects the others, selects it, and publishes its label through
 * selectedCurrency and onCurrencyChanged. Programmatic writes through setCurrencyInputValue and
 * clearInput detach the watcher first, so they neither reformat nor emit. The enabled flag is
 * remembered so that setLoading(false) can restore the field to the host's choice.
 */
package com.nornezo.am.dorrolor.components.phoenix.input

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.CurrencyInputBinding
import com.nornezo.am.dorrolor.components.phoenix.buttons.buttonPill.ButtonPill
import com.nornezo.am.dorrolor.components.utils.dpToPxInt
import com.nornezo.am.dorrolor.core.Currencies
import com.nornezo.am.dorrolor.core.common.formatters.NumberFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CurrencyInput @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attributeSet, defStyle), View.OnClickListener {

    /**
     * attachToParent is true, so the inflated layout's children become direct children of this
     * ConstraintLayout.
     */
    private val binding = CurrencyInputBinding.inflate(LayoutInflater.from(context), this, true)
    var fieldTypeLabel: String? = ""
        set(value) {
            field = value
            setToFromCurrencyLabel(value)
        }
    var selectedCurrency: String? = ""
        set(value) {
            field = value
            // Only the label changes here; no pill is selected and onCurrencyChanged does not
            // emit.
            setCurrencyLabel(value)
        }
    var currencyList: List<String>? = mutableListOf()
        set(value) {
            field = value
            // Pills are added to whatever the container already holds, and nothing is removed.
            // Preselection compares each pill against the label text at creation time, so set
            // selectedCurrency before currencyList to have a pill start selected.
            createCurrencyPills(value)
        }
    /**
     * Cached so setError can skip recolouring when the state has not changed.
     */
    private var isError = false
    private val amountChangeListener = AmountChangeListener()
    /**
     * As a StateFlow it skips values equal to the current one, so reformatting to the same text
     * emits once.
     */
    private val _userInput: MutableStateFlow<String> = MutableStateFlow("")
    val userInput: StateFlow<String> = _userInput.asStateFlow()
    private val _onCurrencyChanged: MutableStateFlow<String> = MutableStateFlow("")
    val onCurrencyChanged: StateFlow<String> = _onCurrencyChanged.asStateFlow()
    private var isEnabled = true

    init {
        // Width 0 with weight 1 shares a horizontal LinearLayout parent's width equally; a parent
        // of another type may replace these params.
        layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        setAttributes(context, attributeSet)
        // At construction no pills have been created from currencyList yet, so this only takes
        // effect if the inflated container already holds a selected ButtonPill.
        updateSelectionState()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The value is applied to the amount field only when setLoading(false) runs.
        isEnabled = enabled
    }

    private fun setAttributes(context: Context, attrs: AttributeSet?) {
        // Attributes that are missing from the XML come back as null, which leaves the labels
        // empty.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CurrencyInput)
        val fromToCurrency: String? = typedArray.getString(R.styleable.CurrencyInput_fieldTypeLabel)
        val currency: String? = typedArray.getString(R.styleable.CurrencyInput_selectedCurrency)
        setToFromCurrencyLabel(fromToCurrency)
        setCurrencyLabel(currency)
        // The watcher is attached once here, and every later detach re-attaches the same instance,
        // so only one stays registered.
        binding.currencyValueInput.addTextChangedListener(amountChangeListener)
        typedArray.recycle()
    }

    /**
     * A null Editable counts as empty.
     */
    fun isCurrencyInputEmpty(): Boolean = binding.currencyValueInput.text?.isEmpty() ?: true

    fun clearInput() {
        with(binding.currencyValueInput) {
            // Detaching means the clear emits nothing; after typing "12", clearInput leaves
            // userInput at "12".
            removeTextChangedListener(amountChangeListener)
            text.clear()
            addTextChangedListener(amountChangeListener)
        }
    }

    private fun setToFromCurrencyLabel(label: String?) {
        binding.fromToLabel.text = label
    }

    private fun setCurrencyLabel(label: String?) {
        binding.currency.text = label
    }

    @JvmName("getCurrencyInputValue")
    fun getCurrencyInputValue(): String = binding.currencyValueInput.text.toString()

    @JvmName("setCurrencyInputValue")
    fun setCurrencyInputValue(input: String, isError: Boolean = false) {
        with(binding.currencyValueInput) {
            removeTextChangedListener(amountChangeListener)
            setError(isError)
            // The text is set exactly as given, without formatting, and userInput is not updated.
            setText(input)
            addTextChangedListener(amountChangeListener)
        }
    }

    fun setError(isError: Boolean) {
        // Repeated calls with the same value do nothing.
        if (this.isError != isError) {
            with(binding.currencyValueInput) {
                // The error colour is a single colour, while the normal case uses a colour state
                // list, so it follows field states such as disabled.
                if (isError) setTextColor(
                    resources.getColor(
                        R.color.ph_alert_error_200,
                        context.theme
                    )
                ) else setTextColor(resources.getColorStateList(R.color.phoenix_text_field, context.theme))
            }
            this.isError = isError
        }
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.loader.visibility = VISIBLE
            binding.currencyValueInput.isEnabled = false
            // INVISIBLE rather than GONE keeps the field's space in the layout while the loader
            // shows.
            binding.currencyValueInput.visibility = INVISIBLE
        } else {
            binding.loader.visibility = GONE
            // This restores the last value passed to setEnabled instead of forcing the field on.
            binding.currencyValueInput.isEnabled = isEnabled
            binding.currencyValueInput.visibility = VISIBLE
        }
    }

    private fun createCurrencyPills(currencyList: List<String>?) {
        // A null or empty list leaves the scroll view's visibility as it was.
        if (!currencyList.isNullOrEmpty()) {
            binding.currencyPillsScrollview.visibility = VISIBLE
            // Spacing is 24dp at each end and 8dp between pills; three currencies give 24, pill,
            // 8, pill, 8, pill, 24.
            binding.currenciesContainer.addView(Space(context).apply { minimumWidth = context.dpToPxInt(24f) })
            currencyList.forEachIndexed { index, currency ->
                Currencies.valueOf(currency).apply {
                    ButtonPill(context).apply pill@{
                        labelText = currency
                        icon = AppCompatResources.getDrawable(context, currencyImageRes)
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        if (binding.currency.text == currency) isSelected = true
                        binding.currenciesContainer.apply {
                            if (index != 0) addView(Space(context).apply { minimumWidth = context.dpToPxInt(8f) })
                            addView(this@pill)
                        }
                        // Every pill routes to this view's onClick.
                        setOnClickListener(this@CurrencyInput)
                    }
                }
            }
            binding.currenciesContainer.addView(Space(context).apply { minimumWidth = context.dpToPxInt(24f) })
        }
    }

    override fun onClick(view: View?) {
        // All pills are cleared before the tapped one is selected, so at most one pill is selected
        // afterwards.
        binding.currenciesContainer.children.forEach {
            if (it is ButtonPill) {
                it.isSelected = false
            }
        }
        view?.isSelected = true
        updateSelectionState()
    }

    private fun updateSelectionState() {
        // The first selected pill wins, and the loop stops there.
        for (view in binding.currenciesContainer.children) {
            if (view is ButtonPill && view.isSelected) {
                setCurrencyLabel(view.pillLabel)
                val pillLabel = view.pillLabel
                // The setter sets the label again, so this repeats the call just above.
                selectedCurrency = pillLabel
                // Tapping the pill that is already selected emits nothing, because the value is
                // unchanged.
                _onCurrencyChanged.value = pillLabel
                break
            }
        }
    }

    /**
     * It is an inner class so it can reach binding and _userInput.
     */
    inner class AmountChangeListener : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(string: Editable?) {
            // When the field is emptied, userInput becomes "" without any formatting.
            string?.let { editable ->
                if (editable.isNotEmpty()) {
                    with(binding.currencyValueInput) {
                        // Without this detach, the setText below would call afterTextChanged again
                        // and loop.
                        removeTextChangedListener(this@AmountChangeListener)
                        val beforeLength = text.length
                        // The cursor is read before setText, which moves it.
                        val cursorPosition = selectionStart
                        val formattedInput = NumberFormatter.formatAmountCurrencyWithLeadingZeroIfLessThanOne(editable.toString())
                        setText(formattedInput)
                        updateCursorPosition(cursorPosition, beforeLength, editable)
                        // The formatted text, not the raw keystrokes, is what observers receive.
                        _userInput.value = formattedInput
                        addTextChangedListener(this@AmountChangeListener)
                    }
                } else _userInput.value = ""
            }
        }

        // Shifts the cursor by the length change caused by formatting, falling back to the end of the text.
        private fun EditText.updateCursorPosition(cursorPosition: Int, beforeLength: Int, editable: Editable) {
            val adjustment = text.length - beforeLength
            val newCursorPosition = cursorPosition + adjustment
            // The range starts at 1, so a computed position of 0 or one past the length sends the
            // cursor to the end. For example, "1000" with the cursor at 4, formatted to 5
            // characters, gives an adjustment of 1 and a cursor at 5.
            if (newCursorPosition in 1..editable.length) setSelection(newCursorPosition) else setSelection(text.length)
        }
    }
}
