/*
 * A SwipeRefreshLayout whose pull-to-refresh can depend on a chosen descendant. When scrollUpChild
 * is set, the refresh gesture starts only once that view cannot scroll further up (direction -1).
 * Without it, the default check applies.
 */
package com.nornezo.am.dorrolor.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class ScrollChildSwipeRefreshLayout @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {
	var scrollUpChild: View? = null

	override fun canChildScrollUp(): Boolean {
		return scrollUpChild?.canScrollVertically(-1) ?: super.canChildScrollUp()
	}
}
