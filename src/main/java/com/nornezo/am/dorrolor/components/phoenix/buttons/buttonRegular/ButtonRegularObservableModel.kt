/*
 * Holds the button's text, loading and enabled values for data binding; each property delegates to
 * ObservableDelegate with its generated BR id and initial value.
 */
package com.nornezo.am.dorrolor.components.phoenix.buttons.buttonRegular

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.nornezo.am.dorrolor.components.BR
import com.nornezo.am.dorrolor.components.phoenix.util.ObservableDelegate

class ButtonRegularObservableModel : BaseObservable() {

    @get:Bindable
    var regularButtonText: String by ObservableDelegate(BR.regularButtonText, "")

    @get:Bindable
    var regularButtonLoading: Boolean by ObservableDelegate(BR.regularButtonLoading, false)

    @get:Bindable
    var regularButtonEnabled: Boolean by ObservableDelegate(BR.regularButtonEnabled, true)

}
