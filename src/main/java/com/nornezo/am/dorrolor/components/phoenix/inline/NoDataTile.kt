/*
 * InlineAlert variant with the info icon and tint that then reads its own PhoenixNoDataTile XML
 * attributes, assigning them through the base setters so a missing string becomes empty and an
 * empty subtitle is hidden.
 */
package com.nornezo.am.dorrolor.components.phoenix.inline

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.nornezo.am.dorrolor.components.R

class NoDataTile @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : InlineAlert(context, attrs, defStyle) {
  init {
    layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
    alertIcon = R.drawable.ic_ph_info
    alertIconTint = R.color.ph_alert_information_200
    // Runs after the base class has applied its own attributes, so the values set here win.
    setAttributes(context, attrs)
  }
  private fun setAttributes(context: Context, attrs: AttributeSet?) {
    val attributes = context.obtainStyledAttributes(attrs, R.styleable.PhoenixNoDataTile)
    val title =
      attributes.getString(R.styleable.PhoenixNoDataTile_noDataTitle)
    val subtitle =
      attributes.getString(R.styleable.PhoenixNoDataTile_noDataSubtitle)
    val buttonText =
      attributes.getString(R.styleable.PhoenixNoDataTile_actionButtonText)
    val visible =
      attributes.getBoolean(R.styleable.PhoenixNoDataTile_showActionButton, false)
    with(binding) {
      this@NoDataTile.title = title ?: ""
      this@NoDataTile.subtitle = subtitle ?: ""
      actionButtonText = buttonText ?: ""
      // Overrides the base class's isReloadable handling; a missing showActionButton attribute
      // hides the button.
      reloadable = visible
    }
    attributes.recycle()
  }
}
