/*
 * Holds the wheel's items and a requested selection, by name or by position, as bindable
 * properties, each delegate tied to its BR id; both selections start null and the items empty.
 */
package com.nornezo.am.dorrolor.components.phoenix.pickerWheel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.nornezo.am.dorrolor.components.BR
import com.nornezo.am.dorrolor.components.phoenix.util.ObservableDelegate

class PickerWheelObservableModel : BaseObservable() {
    @get:Bindable
    var pickerWheelItems by ObservableDelegate(BR.pickerWheelItems, listOf<String>())

    @get:Bindable
    var selectedItemByName by ObservableDelegate(BR.selectedItemByName, null as String?)

    @get:Bindable
    var selectedItemByPosition by ObservableDelegate(BR.selectedItemByPosition, null as Int?)
}
