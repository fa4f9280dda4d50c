/*
 * Shows a notification banner. Its header, description and look come from XML attributes or from
 * property setters, and each writes straight into the inflated binding views. Choosing a
 * NotificationType swaps the background and icon. Dismissible types then move the icon into the
 * header and show a dismiss button that hides the whole view. Inline types shrink the padding,
 * drop the header and pin a smaller icon to the top of the text. updateDescriptionEntries can
 * replace the description text with a list of rows.
 */
package com.nornezo.am.dorrolor.components.phoenix.notification

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.nornezo.am.dorrolor.components.R
import com.nornezo.am.dorrolor.components.databinding.PhNotificationBinding
import com.nornezo.am.dorrolor.components.databinding.PhNotificationDescriptionItemBinding
import com.nornezo.am.dorrolor.components.utils.dpToPxInt

class Notification @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views are already children of this
     * ConstraintLayout before init reads attributes.
     */
    private var binding: PhNotificationBinding = PhNotificationBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stores the text and writes it to the header view; this does not make a header that init set
     * to GONE visible again.
     */
    var headerLabel = ""
        set(value) {
            value.let { field = it }
            updateHeaderLabelText(value)
        }

    /**
     * descriptionLabel and descriptionSpannableLabel both write the same description view, so
     * whichever was set last is shown.
     */
    var descriptionLabel = ""
        set(value) {
            value.let { field = it }
            updateDescriptionLabelText(value)
        }

    var descriptionSpannableLabel = SpannableStringBuilder()
        set(value) {
            value.let { field = it }
            updateDescriptionLabelText(value)
        }

    var notificationType = NotificationType.INFORMATION
        set(value) {
            // The field is assigned before the style update so the inline and dismissible checks
            // read the new type.
            value.let { field = it }
            updateNotificationStyle(value)
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.Notification).apply {
            // With no attrs, as when built from code, no attribute is read and the header stays
            // visible; recycle still runs either way.
            attrs?.let {
                if (hasValue(R.styleable.Notification_headerText)) {
                    updateHeaderLabelText(getString(R.styleable.Notification_headerText))
                } else {
                    // A layout that omits headerText gets no header line at all.
                    hideHeaderLabel()
                }
                if (hasValue(R.styleable.Notification_descriptionText)) {
                    updateDescriptionLabelText(getString(R.styleable.Notification_descriptionText))
                }
                // Assigning through the setter applies the style at once; without this attribute
                // the setter is not called here.
                if (hasValue(R.styleable.Notification_notificationStyle)) {
                    val notificationStyleOrdinal = getInteger(R.styleable.Notification_notificationStyle, 0)
                    // unknown indexes fall back to INFORMATION
                    notificationType =
                        NotificationType.values().find {
                            it.notificationIndex == notificationStyleOrdinal
                        } ?: NotificationType.INFORMATION
                }
            }
        }.recycle()
    }

    private fun updateHeaderLabelText(text: String?) = with(binding) {
        headerLabel.text = text
    }

    private fun updateDescriptionLabelText(text: String?) = with(binding) {
        descriptionLabel.text = text
    }

    private fun updateDescriptionLabelText(text: SpannableStringBuilder?) = with(binding) {
        descriptionLabel.text = text
    }

    private fun updateNotificationStyle(notificationStyle: NotificationType) = with(binding) {
        // Inline types have no background resource, so the current background is left in place.
        notificationStyle.backgroundDrawableRes?.let {
            notificationRoot.background = ContextCompat.getDrawable(context, it)
        }
        notificationIcon.setImageDrawable(ContextCompat.getDrawable(context, notificationStyle.iconDrawableRes))

        // if its dismissible
        if (isDismissibleNotificationType) {
            // Hides the standalone icon, shows the dismiss button and adds 8dp bottom padding
            // under the header.
            updateNotificationIcon()
            // Installs a listener that only hides the view; callers can replace it through the
            // public overload to also be notified.
            setDismissClickListener()

            // show the type's icon inline in the header
            ContextCompat.getDrawable(context, notificationStyle.iconDrawableRes)?.apply {
                updateHeaderInlineIcon(this)
            }
        }

        // if it is an inline notification type
        if (isInlineNotificationType) {
            // The inline and dismissible sets do not overlap, so at most one of these two branches
            // runs for a given type.
            resizeLayoutForInlineNotification()
            hideHeaderLabel()
            updateDescriptionLabelForInlineNotification()
            restyleIconForInlineNotification()
        }
    }

    private fun resizeLayoutForInlineNotification() = with(binding) {
        val notificationRootPaddingStart = context.resources.getDimensionPixelSize(R.dimen.ph_margin_24)
        val notificationRootPaddingTopBottom = context.resources.getDimensionPixelSize(R.dimen.ph_margin_8)

        // The same value goes on left and right, so layout direction does not change the result.
        notificationRoot.setPadding(
            notificationRootPaddingStart,
            notificationRootPaddingTopBottom,
            notificationRootPaddingStart,
            notificationRootPaddingTopBottom
        )
    }

    private fun updateDescriptionLabelForInlineNotification() = with(binding) {
        descriptionLabel.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ph_surface_400)))
        (linearLayoutCompat.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Both the relative and the absolute start margin get 8dp, so the gap holds whichever
            // one the layout resolves.
            marginStart = context.resources.getDimensionPixelSize(R.dimen.ph_margin_8)
            leftMargin = context.resources.getDimensionPixelSize(R.dimen.ph_margin_8)
        }
    }

    private fun restyleIconForInlineNotification() {
        // Resizing comes first so the ConstraintSet cloned in realign captures the new icon size.
        resizeIconForInlineNotification()
        realignIconForInlineNotification()
    }

    private fun resizeIconForInlineNotification() = with(binding) {
        notificationIcon.layoutParams = ConstraintLayout.LayoutParams(
            context.resources.getDimensionPixelSize(R.dimen.ph_inline_notification_icon_size),
            context.resources.getDimensionPixelSize(R.dimen.ph_inline_notification_icon_size)
        )
        val padding = context.resources.getDimensionPixelSize(R.dimen.dp1_3)
        // Padding only on the left and top edges shifts the drawn icon right and down inside its
        // square.
        notificationIcon.setPadding(padding, padding, 0, 0)
    }

    private fun realignIconForInlineNotification() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.notificationRoot)
        // The icon's top follows the text block's top, and with the bottom constraint cleared
        // nothing else sets its vertical position.
        constraintSet.connect(R.id.notificationIcon, ConstraintSet.TOP, R.id.linearLayoutCompat, ConstraintSet.TOP)
        constraintSet.clear(R.id.notificationIcon, ConstraintSet.BOTTOM)
        constraintSet.applyTo(binding.notificationRoot)
    }

    private fun hideHeaderLabel() {
        binding.headerLabel.visibility = View.GONE
    }

    private fun updateNotificationIcon() = with(binding) {
        notificationIcon.visibility = View.GONE
        notificationDismissIcon.visibility = View.VISIBLE
        headerLabel.setPadding(0, 0, 0, context.dpToPxInt(8f))
    }

    private fun updateHeaderInlineIcon(icon: Drawable) = with(binding) {
        notificationIcon.visibility = View.GONE
        // The relative variant puts the icon at the header's start, which is the right side in RTL
        // layouts.
        headerLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        headerLabel.compoundDrawablePadding = context.dpToPxInt(8f)
    }

    /**
     * Each call replaces the previous listener; the callback, if any, runs first, and the view is
     * set to GONE even with a null callback.
     */
    fun setDismissClickListener(onClickListener: OnClickListener? = null) {
        binding.notificationDismissIcon.setOnClickListener {
            onClickListener?.onClick(it)
            visibility = View.GONE
        }
    }

    /**
     * Hides the single description text and rebuilds the entries container from scratch, so
     * repeated calls do not stack rows. An empty list leaves nothing shown. The type argument only
     * supplies the separator colour and need not match notificationType.
     */
    fun updateDescriptionEntries(entries: List<String>, type: NotificationType) = with(binding) {
        val size = entries.count()
        descriptionLabel.visibility = GONE
        descriptionEntries.removeAllViews()
        entries.forEachIndexed { index, it ->
            val item = PhNotificationDescriptionItemBinding.inflate(LayoutInflater.from(context), this@Notification, false)
            item.descriptionItem.text = it
            // Only dismissible types define a divider colour; other types keep the separator as
            // inflated, and a recoloured one is drawn at 10% opacity.
            type.dividerColorRes?.let {
                item.separator.setBackgroundResource(it)
                item.separator.alpha = 0.10f
            }
            // With three entries size - 1 is 2, so only index 2, the last row, loses its
            // separator.
            if (index >= size - 1) {
                item.separator.visibility = View.GONE
            }
            descriptionEntries.addView(item.root)
        }
    }

    /**
     * Recomputed from notificationType on every read; nothing is cached.
     */
    private val isInlineNotificationType: Boolean
        get() = when (notificationType) {
            NotificationType.INFORMATION_INLINE,
            NotificationType.WARNING_INLINE,
            NotificationType.ERROR_INLINE -> true

            else -> false
        }

    private val isDismissibleNotificationType: Boolean
        get() = when (notificationType) {
            NotificationType.INFORMATION_DISMISSIBLE,
            NotificationType.WARNING_DISMISSIBLE,
            NotificationType.ERROR_DISMISSIBLE -> true

            else -> false
        }
}
