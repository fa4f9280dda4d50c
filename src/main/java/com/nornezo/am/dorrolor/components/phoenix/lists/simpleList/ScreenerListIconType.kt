/*
 * Concrete icon choices for list rows. All three use the same colour, and DEFAULT repeats
 * IC_INFO_DARK's drawable.
 */
package com.nornezo.am.dorrolor.components.phoenix.lists.simpleList

import com.nornezo.am.dorrolor.components.R

enum class ScreenerListIconType(override val icon: Int, override val iconColor: Int) : ListIconType {
    IC_INFO_DARK(R.drawable.ic_ph_info, R.color.ph_surface_600),
    IC_DELETE(R.drawable.ic_ph_delete, R.color.ph_surface_600),
    DEFAULT(R.drawable.ic_ph_info, R.color.ph_surface_600),
}
