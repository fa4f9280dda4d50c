/*
 * Builds one font family from four bundled font resources; the JvmName annotation makes Java
 * callers see these file-level members in a class named PhoenixTextStyleKt.
 */
@file:JvmName("PhoenixTextStyleKt")

package com.nornezo.am.dorrolor.components.compose.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.nornezo.am.dorrolor.components.R

/**
 * Each resource is tied to one weight, so a style asking for Light, Normal, Medium or Black gets
 * that exact file.
 */
val jpoiFontFamily = FontFamily(
    Font(resId = R.font.font_roboto_light, weight = FontWeight.Light),
    Font(resId = R.font.font_roboto_regular, weight = FontWeight.Normal),
    Font(resId = R.font.font_roboto_medium, weight = FontWeight.Medium),
    Font(resId = R.font.font_roboto_black, weight = FontWeight.Black),
)
