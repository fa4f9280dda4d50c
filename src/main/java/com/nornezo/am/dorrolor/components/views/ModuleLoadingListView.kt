/*
 * A FrameLayout that fills itself with the loading list layout as soon as it is built. The
 * @JvmOverloads constructor lets it be created from code or from XML.
 */
package com.nornezo.am.dorrolor.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.nornezo.am.dorrolor.components.R

class ModuleLoadingListView @JvmOverloads constructor(
	context: Context,
	attributeSet: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
	init {
		// Passing this as the root adds the inflated views as children right away.
		LayoutInflater.from(context).inflate(R.layout.loading_list_layout, this)
	}
}
