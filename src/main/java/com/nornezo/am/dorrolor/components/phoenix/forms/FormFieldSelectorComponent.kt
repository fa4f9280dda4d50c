/*
 * Draws a tappable form row whose title, action text and forward arrow are coloured by an enabled
 * or disabled state, with an error line that can be shown below them. Construction reads XML
 * attributes into a FormFieldState, a default state and a mandatory flag. updateResultState later
 * swaps in a new FormFieldState, recolours the row and shows or hides the error, while reset goes
 * back to the XML defaults. currentStateOfView is set on each of these changes and decides whether
 * clicks reach the callback given to onClickListener.
 */
package com.nornezo.am.dorrolor.components.phoenix.forms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.PhFormFieldSelectorBinding
import com.nornezo.am.dorrolor.components.phoenix.forms.state.FormFieldState
import com.nornezo.am.dorrolor.components.views.slideAnimationFromStart

class FormFieldSelectorComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The state numbers match the values of the fieldState attribute, so findBy maps 0 to DISABLE
     * and 1 to ENABLE.
     */
    private enum class ComponentState(val state: Int) {
        DISABLE(0), ENABLE(1)
    }

    private val binding =
        PhFormFieldSelectorBinding.inflate(LayoutInflater.from(context), this, true)

    private var enableStateColor = ContextCompat.getColor(context, R.color.ph_surface_400)
    private var formActionTitleTextColor =
        ContextCompat.getColor(context, R.color.ph_alert_information_200)

    private var errorColor = ContextCompat.getColor(context, R.color.ph_alert_error_200)

    private var disableStateColor = ContextCompat.getColor(context, R.color.ph_surface_200)
    /**
     * Set from XML in setAttributes and restored by reset; it stays DISABLE if the attribute value
     * matches no constant.
     */
    private var defaultStateOfView: ComponentState = ComponentState.DISABLE
    /**
     * Checked on every click, so clicks made while DISABLE are dropped.
     */
    private var currentStateOfView: ComponentState = ComponentState.DISABLE

    private var isFieldMandatory: Boolean = true
    /**
     * Shown whenever an error is raised without text of its own.
     */
    private var defaultErrorText: CharSequence? = null

    init {
        setAttributes(context, attrs)
    }

    /**
     * Replaces any earlier click listener; when enabled, it hides the error line before passing
     * the clicked view's id to click.
     */
    fun onClickListener(click: (viewId: Int) -> Unit) {
        setOnClickListener {
            if (currentStateOfView == ComponentState.ENABLE) {
                updateErrorView(false)
                click(it.id)
            }
        }
    }

    fun updateResultState(formFieldState: FormFieldState) {
        binding.currentState = formFieldState
        val state = if (formFieldState.enable) ComponentState.ENABLE else ComponentState.DISABLE
        currentStateOfView = state
        // The state colours are applied before the error branch because setError then turns the
        // action text to errorColor, and that colour must win.
        updateViewState(currentStateOfView, disableStateColor)
        if (formFieldState.isError) {
            // A positive resource id takes priority over the error string; a null string falls
            // back to defaultErrorText inside setError.
            if (formFieldState.errorTextResId > 0){
                setError(resources.getString(formFieldState.errorTextResId))
            }else{
                setError(formFieldState.error)
            }
        } else updateErrorView(false)
        updateForwardIconState(currentStateOfView)
    }

    fun isFieldUpToDate(): Boolean {
        if (!isFieldMandatory) return true
        // isEnabled is the View's own flag, separate from currentStateOfView; a mandatory field
        // counts as filled only when its state holds a result.
        if (!isEnabled) return false
        return binding.currentState?.result != null
    }

    fun reset() {
        updateErrorView(false)
        resetResultState()
        // A fresh state drops any result and error flag and keeps only the default error text and
        // the enabled value from XML.
        binding.currentState = FormFieldState().apply {
            error = defaultErrorText?.toString()
            enable = defaultStateOfView == ComponentState.ENABLE
        }
        updateViewState(defaultStateOfView, disableStateColor)
        binding.icForwardArrow.visibility = View.VISIBLE
    }

    private fun setError(errorText: String? = null) {
        errorText?.let {
            binding.txtErrorMessage.text = it
        } ?: run {
            binding.txtErrorMessage.text = defaultErrorText
        }
        updateErrorView(true)
    }

    /**
     * Hiding does not restore the action text colour; the next updateViewState call does that.
     */
    private fun updateErrorView(shouldShowError: Boolean) {
        if (shouldShowError) {
            binding.txtErrorMessage.slideAnimationFromStart(200)
            binding.txtErrorMessage.visibility = View.VISIBLE
            binding.txtActionName.setTextColor(errorColor)
        } else {
            binding.txtErrorMessage.visibility = View.GONE
        }
    }

    private fun resetResultState() {
        with(binding) {
            txtActionName.visibility = VISIBLE
            resultContainer.visibility = GONE
        }
    }

    private fun setAttributes(context: Context, attrs: AttributeSet?) {
        val formFieldState = FormFieldState()
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.FormFieldSelectorComponent)
        val fieldTitle = attributes.getString(R.styleable.FormFieldSelectorComponent_fieldTitleText)
        val formActionTitle = attributes.getText(R.styleable.FormFieldSelectorComponent_actionTitleText)
        defaultErrorText = attributes.getText(R.styleable.FormFieldSelectorComponent_errorText)
        formFieldState.error = defaultErrorText?.toString()
        // The default of 1 makes a missing attribute give ENABLE. For example, 0 finds DISABLE,
        // while 5 finds nothing, which leaves defaultStateOfView at DISABLE but
        // formFieldState.enable at its default of true.
        val fieldState = attributes.getInt(R.styleable.FormFieldSelectorComponent_fieldState, 1)
        val findComponent = ComponentState::state.findBy(fieldState)
        findComponent?.let {
            defaultStateOfView = it
            formFieldState.enable = findComponent == ComponentState.ENABLE
        }
        isFieldMandatory = attributes.getBoolean(R.styleable.FormFieldSelectorComponent_isMandatory, true)
        binding.txtTitle.text = fieldTitle
        binding.txtActionName.text = formActionTitle
        binding.txtActionName.setTextColor(formActionTitleTextColor)
        binding.txtErrorMessage.text = defaultErrorText
        binding.txtErrorMessage.setTextColor(errorColor)
        binding.currentState = formFieldState
        updateViewState(defaultStateOfView, disableStateColor)
        // Recycled last, after every attribute has been read.
        attributes.recycle()
    }

    // Returns the first constant of E whose selected value equals value, or null.
    private inline fun <reified E : Enum<E>, V> ((E) -> V).findBy(value: V): E? {
        return enumValues<E>().firstOrNull { this(it) == value }
    }

    /**
     * Every caller passes the disableStateColor field, which this parameter shadows.
     */
    private fun updateViewState(currentState: ComponentState, disableStateColor: Int) {
        currentStateOfView = currentState
        updateForwardIconState(currentState)
        if (currentState == ComponentState.DISABLE) {
            binding.txtTitle.setTextColor(disableStateColor)
            binding.txtActionName.setTextColor(disableStateColor)
        } else {
            binding.txtTitle.setTextColor(enableStateColor)
            binding.txtActionName.setTextColor(formActionTitleTextColor)
        }
    }

    private fun updateForwardIconState(currentState: ComponentState) {
        binding.icForwardArrow.setColorFilter(if (currentState == ComponentState.DISABLE) disableStateColor else enableStateColor)
    }

    /**
     * Changes only the two texts, not their colours or the state.
     */
    fun setDefaultValues(title: String, actionName: String) {
        binding.txtTitle.text = title
        binding.txtActionName.text = actionName
    }
}
