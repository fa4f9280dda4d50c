/*
 * Lets data-binding layouts set notificationStyle, routing the value through the notificationType
 * setter.
 */
@file:JvmName("NotificationKt")

package com.nornezo.am.dorrolor.components.phoenix.notification

import androidx.databinding.BindingAdapter

@BindingAdapter("notificationStyle")
fun setNotificationStyle(view: Notification, notificationType: NotificationType) {
    view.notificationType = notificationType
}
