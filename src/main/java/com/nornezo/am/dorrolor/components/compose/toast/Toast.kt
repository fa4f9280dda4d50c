/*
 * Draws a toast card with a type icon at the top start, the message text beside it and an optional
 * tappable action label. Toast builds the shadowed, rounded card and hands the message and action
 * to MessageView. MessageView first lays out as a Row. Its onTextLayout callback can set a
 * remembered flag, and the resulting recomposition switches to a Column with the action placed
 * below the message. The tag constants let UI tests find the message, icon and action nodes.
 */
package com.nornezo.am.dorrolor.components.compose.toast

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.compose.theme.Colours
import com.nornezo.am.dorrolor.components.compose.theme.PhoenixTextStyle
import com.nornezo.am.dorrolor.components.phoenix.toast.ToastAction
import com.nornezo.am.dorrolor.components.phoenix.toast.ToastData
import com.nornezo.am.dorrolor.components.phoenix.toast.ToastType

/**
 * Test tags attached through testTag to the message text, the icon image and the action text
 * respectively.
 */
const val TOAST_MESSAGE = "toast_message"
const val TOAST_ICON = "toast_icon"
const val TOAST_ACTION = "toast_action"

@Composable
fun Toast(data: ToastData) {
    val iconSize = 20.dp
    // The Box stacks its children on top of each other, so the message is pushed past the icon by
    // padding: a 10dp gap plus the 20dp icon gives a 30dp start inset.
    val messageStart = 10.dp + iconSize
    // The shadow and the background both use this one shape, so the shadow's outline matches the
    // painted corners.
    val shape = RoundedCornerShape(dimensionResource(R.dimen.ph_margin_small))

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .shadow(elevation = 8.dp, shape = shape)
            .background(color = Colours.Surface.surface600, shape = shape)
            .padding(dimensionResource(R.dimen.ph_margin_medium)),
        contentAlignment = Alignment.CenterStart
    ) {
        // Icon Image
        Image(
            painter = painterResource(data.toastType.icon),
            contentDescription = null, // Decorative images should have null content description
            modifier = Modifier
                .size(iconSize)
                .align(Alignment.TopStart)
                .testTag(TOAST_ICON)
        )

        // MessageView Text
        MessageView(
            modifier = Modifier.padding(start = messageStart),
            message = stringResource(data.message),
            action = data.action
        )
    }
}

@Composable
fun MessageView(
    modifier: Modifier = Modifier,
    message: String,
    action: ToastAction? = null,
) {
    // Set once the message wraps onto several lines while an action is shown; the action then moves below it
    var isMultilineMessageWithAction: Boolean by remember { mutableStateOf(false) }

    // The first composition always takes the Row branch. Only after a layout pass reports wrapping
    // does this become true and the layout recompose as a Column. The Column branch sets no
    // onTextLayout, so the flag is not written again while it stays remembered.
    if (isMultilineMessageWithAction) {
        // The caller's start padding is chained after fillMaxWidth, so the 30dp inset is taken
        // from inside the full width.
        Column(
            modifier = Modifier.fillMaxWidth().then(modifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = message,
                modifier = Modifier.testTag(TOAST_MESSAGE),
                color = Colours.Surface.surface100,
                style = PhoenixTextStyle.Body.XSmall.style()
            )
            // The action sits on its own line below the message, aligned to the end edge and
            // separated by the medium margin.
            action?.let {
                Text(
                    text = stringResource(it.action),
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.ph_margin_medium))
                        .align(Alignment.End)
                        .testTag(TOAST_ACTION)
                        .clickable {
                            // The ToastAction's callback runs on each click of the label.
                            it.onActionClicked()
                        },
                    color = Colours.Surface.surface100,
                    style = PhoenixTextStyle.Body.XSmall_SemiBold.style()
                )
            }
        }
    } else {
        // Single-line layout: message and action share one row, top-aligned.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weight of 1f gives the message all width left after the action takes its natural
            // size. With an action set, a message that wraps to 2 lines gives lineCount 2 > 1,
            // which sets the flag and switches to the Column layout. Without an action the flag is
            // never written, so a long message simply wraps inside the Row.
            Text(
                text = message,
                modifier = Modifier
                    .weight(1f)
                    .testTag(TOAST_MESSAGE),
                color = Colours.Surface.surface100,
                style = PhoenixTextStyle.Body.XSmall.style(),
                onTextLayout = { textLayoutResult ->
                    if (action != null)
                        isMultilineMessageWithAction = textLayoutResult.lineCount > 1
                })

            // Action Text
            action?.let {
                // Start padding keeps the action label apart from the message text.
                Text(
                    text = stringResource(it.action),
                    modifier = Modifier
                        .padding(start = dimensionResource(R.dimen.ph_margin_medium))
                        .testTag(TOAST_ACTION)
                        .clickable {
                            it.onActionClicked()
                        },
                    color = Colours.Surface.surface100,
                    style = PhoenixTextStyle.Body.XSmall_SemiBold.style()
                )
            }
        }
    }
}

/**
 * Renders a Toast of the INFO type with sample string resources and an action whose callback does
 * nothing.
 */
@Composable
fun ToastPreview() {
    Toast(
        ToastData(
            R.string.net_market_value_label,
            ToastType.INFO,
            ToastAction(R.string.payment_status_contact_service, {}),
        )
    )
}
