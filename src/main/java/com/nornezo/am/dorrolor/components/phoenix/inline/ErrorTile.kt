/*
 * InlineAlert that takes an equal-weight share of a horizontal LinearLayout and shows the error
 * icon and tint, assigned after the base init so they replace any XML icon.
 */
package com.nornezo.am.dorrolor.components.phoenix.inline

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.nornezo.am.dorrolor.components.R

class ErrorTile @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : InlineAlert(context, attrs, defStyle) {

  init {
    layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
    alertIcon = R.drawable.ic_ph_error
    alertIconTint = R.color.ph_alert_error_200
  }
}
