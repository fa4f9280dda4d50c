/*
 * Wraps the Material OutlinedTextField as a stateless text input: the caller owns the text, passes
 * it in as value, and gets each edit through onInputChanged, which must write the edit back to
 * that state or the field will not change. Before delegating, TextBox turns its styling parameters
 * into a text style, a placeholder Text, a rounded border shape and keyboard options. The two
 * previews keep the text in remembered state and show the field empty with its placeholder and
 * filled with a long paragraph.
 */
package com.nornezo.am.dorrolor.components.compose.text

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.nornezo.am.dorrolor.components.compose.theme.Colours
import com.nornezo.am.dorrolor.components.compose.theme.jpoiFontFamily
import com.nornezo.am.dorrolor.components.utils.ExcludeFromGeneratedJacocoReport

/**
 * Model of Jetpack Compose Material OutlinedTextField
 */

@Composable
fun TextBox(
    value: String,
    onInputChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    borderCornerRadius: Dp = 8.dp,
    textSize: TextUnit = 13.sp,
    textColor: Color = Colours.Surface.surface400,
    placeholderText: String = "",
    placeholderTextColor: Color = Colours.Surface.surface400,
    placeholderTextSize: TextUnit = 13.sp,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else 5,
    keyboardType: KeyboardType = KeyboardType.Text,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        backgroundColor = Colours.Surface.background,
        focusedBorderColor = Colours.Surface.surface600,
        unfocusedBorderColor = Colours.Surface.surface400
    ),
    enabled: Boolean = true
) {
    // Starting from the ambient LocalTextStyle keeps every theme property the caller does not set;
    // only color, size and font family are replaced.
    val textStyle = LocalTextStyle.current.copy(
        color = textColor,
        fontSize = textSize,
        fontFamily = jpoiFontFamily
    )
    // maxLines defaults to 1 when singleLine is true and to 5 otherwise, and a zero or negative
    // value is raised to 1 here, so maxLines = 0 gives 1. The keyboard options copy the defaults
    // and change only the keyboard type.
    OutlinedTextField(
        value = value,
        onValueChange = onInputChanged,
        modifier = modifier,
        textStyle = textStyle,
        placeholder = {
            Text(
                text = placeholderText,
                color = placeholderTextColor,
                fontSize = placeholderTextSize,
                fontFamily = jpoiFontFamily
            )
        },
        shape = RoundedCornerShape(borderCornerRadius),
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = keyboardType),
        singleLine = singleLine,
        maxLines = if (maxLines > 0) maxLines else 1,
        interactionSource = interactionSource,
        colors = colors,
        enabled = enabled
    )
}

/**
 * Shows the field with an empty value, so the "Optional" placeholder is visible.
 */
@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun TextBoxPlaceHolderPreview() {
    // Edits from onInputChanged are written back into this state, so the preview field updates as
    // it is typed into.
    val text = remember { mutableStateOf("") }
    TextBox(value = text.value, onInputChanged = { text.value = it }, modifier = Modifier
        .fillMaxWidth()
        .height(114.dp), placeholderText = "Optional")
}

/**
 * Shows the field filled with text longer than its fixed 114 dp height.
 */
@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun TextBoxContentPreview() {
    val text = remember {
        mutableStateOf(
            "Whenever the user edits the text, onValueChange is called with " +
                    "the most up to date state represented by TextFieldValue. " +
                    "TextFieldValue contains the text entered by user, as well as " +
                    "selection, cursor and text composition information. " +
                    "Please check TextFieldValue for the description of its contents.")
    }
    TextBox(value = text.value, onInputChanged = { text.value = it }, modifier = Modifier
        .fillMaxWidth()
        .height(114.dp), placeholderText = "Optional")
}
