/*
 * Describes one alert button by its label, a ButtonRegularType that defaults to PRIMARY, and an
 * optional listener that takes the dialog and the ButtonRegular.
 */
package com.nornezo.am.dorrolor.components.phoenix.alert

import com.nornezo.am.dorrolor.components.phoenix.buttons.buttonRegular.ButtonRegular
import com.nornezo.am.dorrolor.components.phoenix.buttons.buttonRegular.ButtonRegularType

data class AlertButton(
    var text: String = "",
    var type: ButtonRegularType = ButtonRegularType.PRIMARY,
    var listener: ((dialog: AlertBottomSheetDialog, which: ButtonRegular) -> Unit)? = null
)
