/*
 * Provides four Material buttons (a filled primary, plus outlined secondary, destructive and
 * tertiary) that take the same arguments: label, click handler, caller modifier, and enabled and
 * loading flags. Each button remembers an interaction source and reads its pressed state. It picks
 * colours from that state and the flags, then passes the same source into the Material button so
 * that the pressed state follows that button's own touches. Loading disables the button and swaps
 * the label for a spinner. Preview functions show each variant in its default, disabled and
 * loading states.
 */
package com.nornezo.am.dorrolor.components.compose.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.nornezo.am.dorrolor.components.compose.theme.Colours
import com.nornezo.am.dorrolor.components.compose.theme.JpoiTheme
import com.nornezo.am.dorrolor.components.compose.theme.jpoiFontFamily
import com.nornezo.am.dorrolor.components.utils.ExcludeFromGeneratedJacocoReport

/**
 * Labels used only by the preview entries below, one per state that a preview shows.
 */
private const val disabledStateButtonText = "Disabled State"
private const val loadingStateButtonText = "Loading State"
private const val pressedHoverStateButtonText = "Pressed/Hover State"

/**
 * Internal, so it can be used across the module, and used here as the gap between preview entries.
 */
internal val padding = 16.dp
private val labelFontSize = 20.sp
/**
 * Applied before the caller's modifier by the primary and secondary buttons, giving them an outer
 * 8.dp padding; destructive and tertiary pass the caller's modifier alone.
 */
private val defaultButtonModifier = Modifier.padding(8.dp)
private val progressSpinnerModifier = Modifier.size(32.dp)
/**
 * A 48.dp corner on a 48.dp-tall button is larger than half the height; Compose clamps corner
 * sizes to fit, so the ends become fully round.
 */
private val defaultButtonShape = RoundedCornerShape(48.dp)
private val outlinedButtonBorderWidth = 1.dp

@Composable
fun ButtonRegularPrimary(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
) {
    // Remembered so the same source survives recomposition; a fresh source on every recomposition
    // would drop the press that is in progress.
    val interactionSource = remember { MutableInteractionSource() }
    // Reading this delegated State subscribes the composable, so pressing or releasing recomposes
    // it with the new container colour.
    val isPressed by interactionSource.collectIsPressedAsState()
    val containerColor =
        if (isPressed) { Colours.Surface.surface600 } else { Colours.Surface.backgroundInteractivePrimary }
    // While loading, the button is disabled but keeps the primary background, so it still looks
    // active; only a truly disabled button falls back to surface100.
    val disabledContainerColor =
        if (isLoading) { Colours.Surface.backgroundInteractivePrimary } else { Colours.Surface.surface100 }
    // Loading forces enabled to false, so clicks are ignored while the spinner shows, whatever
    // isEnabled says.
    Button(
        onClick = onClick,
        modifier = defaultButtonModifier.then(modifier),
        enabled = isEnabled && !isLoading,
        interactionSource = interactionSource,
        shape = defaultButtonShape,
        colors =
            ButtonDefaults.buttonColors(
                backgroundColor = containerColor,
                contentColor = Colours.Surface.background,
                disabledBackgroundColor = disabledContainerColor,
                disabledContentColor = Colours.Surface.surface400,
            ),
    ) {
        // The spinner takes the place of the text, and its surface100 colour is drawn on the
        // primary background that was kept for loading.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = progressSpinnerModifier,
                color = Colours.Surface.surface100,
            )
        } else {
            Text(
                text = text,
                fontFamily = jpoiFontFamily,
            )
        }
    }
}

@Composable
fun ButtonRegularSecondary(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Used to gate the pressed border, so a disabled or loading button always shows the
    // iconInactive border.
    val isButtonActive = isEnabled && !isLoading
    val borderColor =
        if (isButtonActive && isPressed) { Colours.Surface.surface400 } else { Colours.iconInactive }

    // buttonColors replaces the outlined defaults, so the background, content and disabled colours
    // all come from the theme values below.
    OutlinedButton(
        onClick = onClick,
        modifier = defaultButtonModifier.then(modifier),
        enabled = isEnabled && !isLoading,
        interactionSource = interactionSource,
        shape = defaultButtonShape,
        border = BorderStroke(outlinedButtonBorderWidth, borderColor),
        colors =
            ButtonDefaults.buttonColors(
                backgroundColor = Colours.Surface.background,
                contentColor = Colours.Surface.surface600,
                disabledBackgroundColor = Colours.Surface.background,
                disabledContentColor = Colours.Surface.surface300,
            ),
    ) {
        if (isLoading) {
            CircularProgressIndicator(
                modifier = progressSpinnerModifier,
                color = Colours.Surface.surface600,
            )
        } else {
            Text(text = text, fontFamily = jpoiFontFamily)
        }
    }
}

@Composable
fun ButtonRegularDestructive(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val isButtonActive = isEnabled && !isLoading
    val borderColor =
        if (isButtonActive && isPressed) { Colours.Alerts.alertError200 } else { Colours.iconInactive }

    // Unlike primary and secondary, the caller's modifier is used as given, without the default
    // 8.dp padding.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = isEnabled && !isLoading,
        interactionSource = interactionSource,
        shape = defaultButtonShape,
        border = BorderStroke(outlinedButtonBorderWidth, borderColor),
        colors =
            ButtonDefaults.buttonColors(
                backgroundColor = Colours.Surface.background,
                contentColor = Colours.Alerts.alertError200,
                disabledBackgroundColor = Colours.Surface.background,
                disabledContentColor = Colours.Surface.surface300,
            ),
    ) {
        if (isLoading) {
            CircularProgressIndicator(
                modifier = progressSpinnerModifier,
                color = Colours.Surface.surface600,
            )
        } else {
            Text(text = text, fontFamily = jpoiFontFamily)
        }
    }
}

@Composable
fun ButtonRegularTertiary(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val isButtonActive = isEnabled && !isLoading
    // When idle, the border uses the same background colour as the button, so it cannot be seen;
    // it only shows as iconInactive while an active button is pressed.
    val borderColor =
        if (isButtonActive && isPressed) { Colours.iconInactive } else { Colours.Surface.background }

    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = isEnabled && !isLoading,
        interactionSource = interactionSource,
        shape = defaultButtonShape,
        border = BorderStroke(outlinedButtonBorderWidth, borderColor),
        colors =
            ButtonDefaults.buttonColors(
                backgroundColor = Colours.Surface.background,
                contentColor = Colours.Surface.surface600,
                disabledBackgroundColor = Colours.Surface.background,
                disabledContentColor = Colours.Surface.surface300,
            ),
    ) {
        if (isLoading) {
            CircularProgressIndicator(
                modifier = progressSpinnerModifier,
                color = Colours.Surface.surface600,
            )
        } else {
            Text(
                text = text,
                fontFamily = jpoiFontFamily,
            )
        }
    }
}

/**
 * Stacks the four preview groups in one column inside JpoiTheme, so every variant is drawn with
 * the theme applied.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun ButtonRegularPreview() {
    JpoiTheme {
        Column {
            PrimaryButtonRegularPreviews()
            SecondaryButtonRegularPreviews()
            DestructiveButtonRegularPreviews()
            TertiaryButtonRegularPreviews()
        }
    }
}

@ExcludeFromGeneratedJacocoReport
@Composable
internal fun PrimaryButtonRegularPreviews() {
    Text("Regular Buttons", fontSize = labelFontSize)
    Spacer(modifier = Modifier.size(padding))
    // Uses the defaults (enabled, not loading), which is the state where a touch in the preview
    // shows the pressed colour; every entry is fixed at 327 by 48 dp.
    ButtonRegularPrimary(
        text = pressedHoverStateButtonText,
        onClick = { },
        modifier = Modifier.size(327.dp, 48.dp),
    )
    Spacer(modifier = Modifier.size(padding))
    ButtonRegularPrimary(
        text = disabledStateButtonText,
        onClick = { },
        modifier = Modifier.size(327.dp, 48.dp),
        isEnabled = false,
    )
    Spacer(modifier = Modifier.size(padding))
    // Only isLoading is set; since enabled is computed as isEnabled && !isLoading, the button is
    // disabled, shows the spinner and keeps the primary background.
    ButtonRegularPrimary(
        text = loadingStateButtonText,
        onClick = { },
        modifier = Modifier.size(327.dp, 48.dp),
        isLoading = true,
    )
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
internal fun SecondaryButtonRegularPreviews() {
    Text("Secondary Buttons", fontSize = labelFontSize)
    Spacer(modifier = Modifier.size(padding))
    ButtonRegularSecondary(
        text = pressedHoverStateButtonText,
        onClick = { },
        modifier = Modifier.size(327.dp, 48.dp),
    )
    Spacer(modifier = Modifier.size(padding))
    ButtonRegularSecondary(
        text = disabledStateButtonText,
        onClick = { },
        modifier = Modifier.size(327.dp, 48.dp),
        isEnabled = false,
    )
    Spacer(modifier = Modifier.size(padding))
    // The loading entry shows a surface600 spinner on the background colour, with the iconInactive
    // border because the button is not active.
    ButtonRegularSecondary(
        text = loadingStateButtonText,
        onClick = { },
        modifier = Modifier.size(327.dp, 48.dp),
        isLoading = true,
    )
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
internal fun DestructiveButtonRegularPreviews() {
    Text("Destructive Buttons", fontSize = labelFontSize)
    Spacer(modifier = Modifier.size(padding))
    ButtonRegularDestructive(
        text = pressedHoverStateButtonText,
        onClick = { },
        modifier = Modifier.size(327.dp, 48.dp),
    )
    Spacer(modifier = Modifier.size(padding))
    ButtonRegularDestructive(
        text = disabledStateButtonText,
        onClick = { },
        modifier = Modifier.size(327.dp, 48.dp),
        isEnabled = false,
    )
    Spacer(modifier = Modifier.size(padding))
    // While loading, the spinner is surface600, not the alert colour used for the destructive
    // label text.
    ButtonRegularDestructive(
        text = loadingStateButtonText,
        onClick = { },
        modifier = Modifier.size(327.dp, 48.dp),
        isLoading = true,
    )
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
internal fun TertiaryButtonRegularPreviews() {
    Text("Tertiary Buttons", fontSize = labelFontSize)
    Spacer(modifier = Modifier.size(padding))
    ButtonRegularTertiary(
        text = pressedHoverStateButtonText,
        onClick = { },
        modifier = Modifier.size(327.dp, 48.dp),
    )
    Spacer(modifier = Modifier.size(padding))
    ButtonRegularTertiary(
        text = disabledStateButtonText,
        onClick = { },
        modifier = Modifier.size(327.dp, 48.dp),
        isEnabled = false,
    )
    Spacer(modifier = Modifier.size(padding))
    // The loading tertiary entry has no visible border, because an inactive tertiary button keeps
    // the border in the background colour.
    ButtonRegularTertiary(
        text = loadingStateButtonText,
        onClick = { },
        modifier = Modifier.size(327.dp, 48.dp),
        isLoading = true,
    )
}
