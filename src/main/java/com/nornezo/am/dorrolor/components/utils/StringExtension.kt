/*
 * Turns a string into a SpannableString with one tappable region that runs a callback. The whole
 * text is also set in the Roboto medium font when that font resource loads.
 */
package com.nornezo.am.dorrolor.components.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.TypefaceSpan
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.nornezo.am.dorrolor.components.R

fun String.withClickableSpan(
	context: Context,
	substringToClick: String, // this must be a substring of the string we want to trasform
	action: () -> Unit,
	spanFlag: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
): SpannableString {
	val spannableString = SpannableString(this)

	val clickableSpan: ClickableSpan = object : ClickableSpan() {
		override fun onClick(widget: View) {
			action()
		}
	}
	// Only the first match is made clickable. For example, "Tap here" with "here" gives index 4
	// and a span from 4 to 8. The substring must be present, or the index is -1.
	val relativeIndex = indexOf(substringToClick)
	spannableString.setSpan(clickableSpan, relativeIndex, relativeIndex + substringToClick.length, spanFlag)

	// Apply the medium font to the whole string
	val typeFace: Typeface? = ResourcesCompat.getFont(context, R.font.font_roboto_medium)
	// If the font cannot be loaded, getFont returns null and the text keeps its default typeface.
	typeFace?.let {
		spannableString.setSpan(
			TypefaceSpan(it),
			0,
			this.length,
			Spannable.SPAN_INCLUSIVE_EXCLUSIVE
		)
	}

	return spannableString
}
