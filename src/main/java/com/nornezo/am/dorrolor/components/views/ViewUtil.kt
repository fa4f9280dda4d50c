/*
 * A singleton built on a base ViewUtil that holds shared typefaces and small view helpers. init
 * must run before mainTypeface or mediumTypeface are read, or they stay null. The other helpers
 * keep no state: they resolve drawables, colours and dimensions, build a press highlight, capture
 * a LinearLayoutManager's scroll position as a ScrollState, and convert dp to pixels.
 */
package com.nornezo.am.dorrolor.components.views

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.ng42.Res

object ViewUtil : com.ng42.utils.ViewUtil() {
	private const val MAIN_FONT_FILE_NAME = "DroidSans-webfont.ttf"
	private const val MEDIUM_FONT_FILE_NAME = "DroidSans-Bold-webfont.ttf"

	var mainTypeface: Typeface? = null
	var mediumTypeface: Typeface? = null

	/**
	 * Both fonts are read from the app's assets, and a missing file makes createFromAsset throw.
	 */
	fun init(context: Context) {
		mainTypeface = Typeface.createFromAsset(context.assets, MAIN_FONT_FILE_NAME)
		mediumTypeface = Typeface.createFromAsset(context.assets, MEDIUM_FONT_FILE_NAME)
	}

	fun makeSelector(color: Int): StateListDrawable {
		val selector = StateListDrawable()
		selector.setExitFadeDuration(400)
		// An alpha of 45 out of 255 keeps the pressed colour faint. The empty state set matches
		// every state, so it must be added after the pressed entry.
		selector.alpha = 45
		selector.addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(color))
		selector.addState(IntArray(0), ColorDrawable(Color.TRANSPARENT))
		return selector
	}

	fun getScrollState(layoutManager: LinearLayoutManager): ScrollState {
		// Returns NO_POSITION (-1) when nothing is visible; then no view is found and the offset
		// falls back to 0.
		val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
		val firstVisibleView = layoutManager.findViewByPosition(firstVisibleItem)
		val topOffset = firstVisibleView?.top ?: 0
		return ScrollState(firstVisibleItem, topOffset)
	}

	fun getResolvedDrawable(context: Context, @DrawableRes id: Int): Drawable? =
		AppCompatResources.getDrawable(context, id)

	fun getResolvedColorStateList(context: Context, @ColorRes id: Int): ColorStateList =
		AppCompatResources.getColorStateList(context, id)

	fun getResolvedColor(context: Context, @ColorRes colorRes: Int): Int =
		ContextCompat.getColor(context, colorRes)

	fun getResolvedDimension(context: Context, @DimenRes dimRes: Int): Int =
		context.resources.getDimensionPixelSize(dimRes)

	/**
	 * Uses the system density rather than a Context's, so it ignores any display settings specific
	 * to a context.
	 */
	fun Float.dpToPx(): Float =
		this * Resources.getSystem().displayMetrics.density
}
