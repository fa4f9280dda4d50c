/*
 * Lists the nine notification variants. Each pairs an index matched against the XML
 * notificationStyle attribute with an icon, and optionally with a background and a divider colour.
 * Only the dismissible variants carry a divider colour.
 */
package com.nornezo.am.dorrolor.components.phoenix.notification

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.nornezo.am.dorrolor.components.R

enum class NotificationType(
    internal val notificationIndex: Int,
    @DrawableRes val iconDrawableRes: Int,
    @DrawableRes val backgroundDrawableRes: Int? = null,
    @ColorRes val dividerColorRes: Int? = null
) {
    INFORMATION(0, R.drawable.ic_ph_info_blue, R.drawable.ph_notification_bg_info),
    WARNING(1, R.drawable.ic_ph_warning, R.drawable.ph_notification_bg_warning),
    ERROR(2, R.drawable.ic_ph_error, R.drawable.ph_notification_bg_error),
    /**
     * Inline variants leave backgroundDrawableRes null, so Notification keeps whatever background
     * the view already has.
     */
    INFORMATION_INLINE(3, R.drawable.ic_ph_info_blue),
    WARNING_INLINE(4, R.drawable.ic_ph_warning),
    ERROR_INLINE(5, R.drawable.ic_ph_error),
    INFORMATION_DISMISSIBLE(6, R.drawable.ic_ph_info_blue, R.drawable.ph_notification_bg_info, R.color.ph_border_information),
    WARNING_DISMISSIBLE(7, R.drawable.ic_ph_warning, R.drawable.ph_notification_bg_warning, R.color.ph_border_caution),
    ERROR_DISMISSIBLE(8, R.drawable.ic_ph_error, R.drawable.ph_notification_bg_error, R.color.ph_border_critical)
}
