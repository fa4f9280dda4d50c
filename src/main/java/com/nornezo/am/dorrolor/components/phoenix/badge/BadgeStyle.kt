/*
 * Defines the closed set of badge looks, each bundling a text color, a background drawable and a
 * text appearance resource. The sealed Big and Small groups fix the text appearance for their
 * members, so each object only chooses a color and a background. Badge.updateStyle also branches
 * on the Big objects to decide padding.
 */
package com.nornezo.am.dorrolor.components.phoenix.badge

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.nornezo.am.dorrolor.components.R

sealed class BadgeStyle(
    @ColorRes open val textColor: Int,
    @DrawableRes open val backdrop: Int,
    @StyleRes val style: Int
) {

    /**
     * Every Big object uses the Phoenix_Badge text appearance and gets container padding in Badge.
     */
    sealed class Big(
        @ColorRes override val textColor: Int,
        @DrawableRes override val backdrop: Int
    ) : BadgeStyle(textColor, backdrop, R.style.Phoenix_Badge) {
        object Primary : Big(
            R.color.ph_background, R.drawable.ph_badge_primary_background
        )

        object Secondary : Big(
            R.color.ph_surface_600, R.drawable.ph_badge_secondary_background
        )

        object Disabled : Big(
            R.color.ph_surface_300, R.drawable.ph_badge_disabled_background
        )

        /**
         * Reuses the disabled background but takes the same text color as Secondary.
         */
        object Neutral : Big(
            R.color.ph_surface_600, R.drawable.ph_badge_disabled_background
        )
    }

    /**
     * Has no Neutral object, and all its styles take Badge's branch without container padding.
     */
    sealed class Small(
        @ColorRes override val textColor: Int,
        @DrawableRes override val backdrop: Int
    ) : BadgeStyle(textColor, backdrop, R.style.Phoenix_Badge_Small) {
        object Primary : Small(
            R.color.ph_background, R.drawable.ph_badge_primary_background
        )

        object Secondary : Small(
            R.color.ph_surface_600, R.drawable.ph_badge_secondary_background
        )

        object Disabled : Small(
            R.color.ph_surface_300, R.drawable.ph_badge_disabled_background
        )
    }
}
