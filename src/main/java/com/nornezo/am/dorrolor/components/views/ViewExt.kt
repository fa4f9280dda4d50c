/*
 * Helpers for views. One sets the refresh spinner colour and an optional scroll child on a
 * ScrollChildSwipeRefreshLayout. The other slides a view in from the start edge on its parent's
 * next layout change.
 */
package com.nornezo.am.dorrolor.components.views

import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.transition.Slide
import androidx.transition.TransitionManager

import com.nornezo.am.dorrolor.components.R

fun Fragment.setupRefreshLayout(
	refreshLayout: ScrollChildSwipeRefreshLayout,
	scrollUpChild: View? = null
) {
	refreshLayout.setColorSchemeColors(
		ContextCompat.getColor(requireActivity(), R.color.active_link)
	)
	// A null argument leaves any earlier scrollUpChild unchanged.
	if (scrollUpChild != null) {
		refreshLayout.scrollUpChild = scrollUpChild
	}
}

fun View.slideAnimationFromStart(duration: Long) {
	val transition = Slide(Gravity.START).apply {
		setDuration(duration)
		addTarget(this@slideAnimationFromStart)
	}
	// The parent must be a ViewGroup, or the cast throws.
	TransitionManager.beginDelayedTransition(parent as ViewGroup, transition)
}
