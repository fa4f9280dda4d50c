/*
 * Tells headerListener which title-bar icon was tapped, back or close.
 */
package com.nornezo.am.dorrolor.components.phoenix.base

enum class TitleButtonType {
    BACK, CLOSE
}
