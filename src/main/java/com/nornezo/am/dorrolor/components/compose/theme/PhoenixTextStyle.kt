/*
 * Supplies named text styles in three groups, and each enum value builds its TextStyle afresh on
 * every call by stacking merges. Every style() starts from the shared base style (font family plus
 * slight letter spacing), adds a layer common to its group, then a layer for the value itself. A
 * later merge replaces only the properties it sets, so earlier ones survive. Semi-bold values
 * reuse their plain sibling's style and add Medium weight on top.
 */
package com.nornezo.am.dorrolor.components.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object PhoenixTextStyle {

    enum class Headline {
        Large, Medium, Small;

        /**
         * Worked example for Small: base, then Medium weight, then 17sp size with 28sp line
         * height.
         */
        fun style(): TextStyle =
            PhoenixTextStyle.style.merge(TextStyle(fontWeight = FontWeight.Medium, fontFamily = jpoiFontFamily)).run {
                when (this@Headline) {
                    Large -> merge(TextStyle(fontSize = 34.sp, lineHeight = 48.sp))
                    Medium -> merge(TextStyle(fontSize = 28.sp, lineHeight = 36.sp))
                    Small -> merge(TextStyle(fontSize = 17.sp, lineHeight = 28.sp))
                }
            }

    }

    enum class Label {
        Default, SemiBold;

        /**
         * Both values share 28sp size and 42sp line height; the group's 0.02sp letter spacing
         * replaces the base's 0.01sp.
         */
        fun style(): TextStyle =
            PhoenixTextStyle.style.merge(
                TextStyle(fontSize = 28.sp, letterSpacing = 0.02.sp, lineHeight = 42.sp)
            ).run {
                when (this@Label) {
                    Default -> this
                    SemiBold -> merge(TextStyle(fontWeight = FontWeight.Medium, fontFamily = jpoiFontFamily))
                }
            }

    }

    enum class Body {
        Default, Default_SemiBold, SemiBold, Small, Small_SemiBold, XSmall, XSmall_SemiBold, XXSmall, XXSmall_SemiBold, Eyebrow;

        fun style(): TextStyle =
            PhoenixTextStyle.style.merge(TextStyle(fontSize = 17.sp, lineHeight = 24.sp)).run {
                when (this@Body) {
                    Default -> this
                    // Semi-bold values call style() on their plain sibling, which rebuilds from
                    // the base. For example, Small_SemiBold gives 13sp size, 24sp line height and
                    // Medium weight, while the group layer computed above goes unused on these
                    // branches.
                    Default_SemiBold -> Default.style().merge(TextStyle(fontWeight = FontWeight.Medium, fontFamily = jpoiFontFamily))
                    SemiBold -> merge(TextStyle(fontWeight = FontWeight.Medium, fontFamily = jpoiFontFamily))
                    Small -> merge(TextStyle(fontSize = 13.sp, lineHeight = 24.sp))
                    Small_SemiBold -> Small.style().merge(TextStyle(fontWeight = FontWeight.Medium, fontFamily = jpoiFontFamily))
                    XSmall -> merge(TextStyle(fontSize = 12.sp, lineHeight = 18.sp))
                    XSmall_SemiBold -> XSmall.style().merge(TextStyle(fontWeight = FontWeight.Medium, fontFamily = jpoiFontFamily))
                    XXSmall -> merge(TextStyle(fontSize = 11.sp, lineHeight = 12.sp))
                    XXSmall_SemiBold -> XXSmall.style().merge(TextStyle(fontWeight = FontWeight.Medium, fontFamily = jpoiFontFamily))
                    // Eyebrow overrides the group's 17sp size with 11sp, then adds Bold weight,
                    // 0.04sp spacing and a 12sp line height.
                    Eyebrow -> merge(
                        TextStyle(
                            fontSize = 11.sp, fontWeight = FontWeight.Bold, fontFamily = jpoiFontFamily,
                            letterSpacing = 0.04.sp, lineHeight = 12.sp
                        )
                    )
                }
            }

    }

    /**
     * Base layer for every group; as a property of the object it is created once, when
     * PhoenixTextStyle is first initialised.
     */
    val style = TextStyle(fontFamily = jpoiFontFamily, letterSpacing = 0.01.sp)

}
