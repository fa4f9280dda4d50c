/*
 * Wraps content in a Material theme that pairs one light colour set with a typography built on the
 * custom font family, then replaces the ripple theme for everything inside. JpoiTheme is the entry
 * point. lightColourScheme and appTypography are built once at file level and passed to
 * MaterialTheme on every composition.
 */
package com.nornezo.am.dorrolor.components.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * Every slot takes one of two surface colours: the background, primary, secondary and surface
 * slots take the background colour, while every content colour, including error and onError, takes
 * surface600. Each variant equals its base colour.
 */
val lightColourScheme = run {
    val primary = Colours.Surface.background
    val secondary = Colours.Surface.background
    val background = Colours.Surface.background

    val onPrimary = Colours.Surface.surface600
    val onSecondary = Colours.Surface.surface600
    val onBackground = Colours.Surface.surface600

    val surface = Colours.Surface.background
    val onSurface = Colours.Surface.surface600

    val error = Colours.Surface.surface600
    val onError = Colours.Surface.surface600

    Colors(
        primary = primary,
        primaryVariant = primary,
        secondary = secondary,
        secondaryVariant = secondary,
        background = background,
        surface = surface,
        error = error,
        onPrimary = onPrimary,
        onSecondary = onSecondary,
        onBackground = onBackground,
        onSurface = onSurface,
        onError = onError,
        isLight = true,
    )
}

/**
 * Only the button style is set here; the other Material styles keep their default sizes and pick
 * up jpoiFontFamily through defaultFontFamily.
 */
private val appTypography = Typography(
    defaultFontFamily = jpoiFontFamily,
    button = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = jpoiFontFamily,
        textAlign = TextAlign.Center,
        lineHeight = 18.sp
    )
)

@Composable
fun JpoiTheme(
    useDarkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // The ripple provider is nested inside MaterialTheme, so it overrides the ripple theme that
    // MaterialTheme itself provides to its content.
    MaterialTheme(colors = lightColourScheme, typography = appTypography) {
        CompositionLocalProvider(
            LocalRippleTheme provides InternationalPrivateBankRippleTheme,
            content = content
        )
    }
}
