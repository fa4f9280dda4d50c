/*
 * Holds one form field's display state, which FormFieldSelectorComponent binds to its layout and
 * reads enable, result, isError, errorTextResId and error from. Companion factories build the
 * common cases.
 */
package com.nornezo.am.dorrolor.components.phoenix.forms.state

data class FormFieldState(
    var enable: Boolean = true,
    val result: Pair<String, String?>? = null,
    val isError: Boolean = false,
    val errorTextResId:Int =0,
    var error: String? = null,
    val forwardIconRequired: Boolean= true
) {
    companion object {
        fun setEnable(enable: Boolean): FormFieldState {
            return FormFieldState(enable = enable)
        }

        fun setResult(title: String, subTitle: String? = null, enabled:Boolean= true): FormFieldState {
            val result = Pair(title, subTitle)
            return FormFieldState(enable = enabled, result = result)
        }

        fun setResultWithoutForwardIcon(title: String, subTitle: String? = null): FormFieldState {
            val result = Pair(title, subTitle)
            return FormFieldState(result = result, forwardIconRequired = false)
        }

        /**
         * A null error makes the component fall back to its XML error text.
         */
        fun setError(error: String? = null): FormFieldState {
            return FormFieldState(isError = true, error = error)
        }

        /**
         * The component uses this id only when it is greater than zero.
         */
        fun setError(errorTextResId:Int): FormFieldState {
            return FormFieldState(isError = true, errorTextResId = errorTextResId)
        }
    }
}
