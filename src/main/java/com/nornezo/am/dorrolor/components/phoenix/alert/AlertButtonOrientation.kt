/*
 * Picks a horizontal or vertical arrangement for alert buttons; AlertParams defaults to
 * HORIZONTAL.
 */
package com.nornezo.am.dorrolor.components.phoenix.alert

enum class AlertButtonOrientation {
    HORIZONTAL, VERTICAL
}
