/*
 * Renders an inline alert with an icon, title, subtitle and try-again button inside a FrameLayout.
 * Each property setter writes its value straight into the bound views, while setAttributes reads
 * PhoenixErrorReloadTile XML attributes once during init. showErrorView and reset keep an error
 * count that, together with reloadable, decides whether the try-again button shows. Subclass init
 * blocks run after this one, so their assignments pass through the setters and override what XML
 * set.
 */
package com.nornezo.am.dorrolor.components.phoenix.inline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.InlineAlertBinding

open class InlineAlert @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
  var binding: InlineAlertBinding

  /**
   * The XML title is written to the view directly, so this property stays empty until it is
   * assigned in code.
   */
  var title: String = ""
    set(value) {
      field = value
      setErrorTitle(value)
    }

  /**
   * Assigning an empty string hides the subtitle view.
   */
  var subtitle: String = ""
    set(value) {
      field = value
      setErrorSubtitle(value)
    }

  /**
   * The true default is not applied at init; the button's first visibility comes from XML, where a
   * missing isReloadable means hidden.
   */
  var reloadable: Boolean = true
    set(value) {
      field = value
      setTileIsReloadable(value)
    }

  /**
   * The no-op default is never attached to the button; only an assignment or setOnClickListener
   * attaches a listener.
   */
  var reloadListener: OnClickListener = OnClickListener { }
    set(value) {
      field = value
      setTryAgainButtonListener(value)
    }

  @DrawableRes
  var alertIcon: Int = R.drawable.ic_ph_error
    set(value) {
      field = value
      setAlertIconDrawable(value)
    }

  /**
   * Not applied at init, so the icon stays untinted until this is assigned.
   */
  @ColorRes
  var alertIconTint: Int = R.color.ph_alert_error_200
    set(value) {
      field = value
      setAlertIconTintOnDrawable(value)
    }

  var actionButtonText: String = ""
    set(value) {
      binding.tryAgainButton.text = value
      field = value
    }

  init {
    binding = InlineAlertBinding.inflate(LayoutInflater.from(context), this, true)
    // Width 0 with weight 1 gives the tile an equal share of the free width in a horizontal
    // LinearLayout.
    layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
    setAttributes(context, attrs)
  }

  private fun setAttributes(context: Context, attrs: AttributeSet?) {
    val attributes = context.obtainStyledAttributes(attrs, R.styleable.PhoenixErrorReloadTile)
    val title =
      attributes.getString(R.styleable.PhoenixErrorReloadTile_errorTitle)
    val subtitle =
      attributes.getString(R.styleable.PhoenixErrorReloadTile_errorSubtitle)
    val reloadable =
      attributes.getBoolean(R.styleable.PhoenixErrorReloadTile_isReloadable, false)
    binding.alertTitle.text = title
    binding.alertSubtitle.text = subtitle
    binding.tryAgainButton.isVisible = reloadable
    // Only an explicit XML value changes the property; without it the alert stays reloadable.
    if (attributes.hasValue(R.styleable.PhoenixErrorReloadTile_isReloadable)) this.reloadable = reloadable
    if (attributes.hasValue(R.styleable.PhoenixErrorReloadTile_alertIconInlineAlert)) {
      binding.inlineAlertIcon.setImageDrawable(
        attributes
          .getDrawable(R.styleable.PhoenixErrorReloadTile_alertIconInlineAlert)
      )
    } else {
      // alertIcon still holds its default here because subclass init blocks have not run yet.
      binding.inlineAlertIcon.setImageDrawable(AppCompatResources.getDrawable(context, alertIcon))
    }
    attributes.recycle()
  }

  private fun setErrorTitle(title: String) {
    binding.alertTitle.text = title
  }

  private fun setErrorSubtitle(subtitle: String) {
    binding.alertSubtitle.text = subtitle
    binding.alertSubtitle.isGone = subtitle.isEmpty()
  }

  private fun setTileIsReloadable(reloadable: Boolean) {
    binding.tryAgainButton.isVisible = reloadable
  }

  private fun setTryAgainButtonListener(listener: OnClickListener) {
    binding.tryAgainButton.setOnClickListener(listener)
  }

  private fun setAlertIconDrawable(@DrawableRes value: Int) {
    binding.inlineAlertIcon.setImageDrawable(AppCompatResources.getDrawable(context, value))
  }

  fun hasErrors(): Boolean {
    return numberErrors > 0
  }

  var numberErrors: Int = 0

  fun reset() {
    numberErrors = 0
    // Restores the button to the reloadable setting, undoing a hide from showErrorView.
    setTileIsReloadable(reloadable)
  }

  fun showErrorView() {
    // With reloadable true, errors 1 and 2 keep the button visible and the third hides it until
    // reset.
    numberErrors++
    binding.tryAgainButton.isVisible = reloadable && numberErrors <= MAX_RELOADS
  }

  companion object {
    const val MAX_RELOADS = 2
  }

  /**
   * A null listener leaves the button's listener as it was; any other goes to the try-again
   * button, not to this layout.
   */
  override fun setOnClickListener(listener: OnClickListener?) {
    when (listener) {
      null -> {
      }
      else -> {
        binding.tryAgainButton.setOnClickListener(listener)
      }
    }
  }

  private fun setAlertIconTintOnDrawable(@ColorRes colour: Int) {
    binding.inlineAlertIcon.setColorFilter(
      resources.getColor(colour, null)
    )
  }
}
