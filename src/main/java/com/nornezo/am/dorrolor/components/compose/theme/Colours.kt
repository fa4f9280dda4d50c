/*
 * Groups fixed Compose colours into nested singleton objects by purpose: surfaces, brand, alert
 * states, asset classes and chart categories. Every literal is a packed ARGB long whose top byte
 * is 0xFF, so every colour is fully opaque. The two allocation objects hold no literals of their
 * own. Instead they pick entries from DataVisualisationAndCharts in a set order, so their palettes
 * follow any change to those categories. Nothing here holds mutable state.
 */
package com.nornezo.am.dorrolor.components.compose.theme

import androidx.compose.ui.graphics.Color

object Colours {

    val iconInactive = Color(0xFFEBEAE9)

    object Surface {
        // The surface scale lists steps 600, 400, 300, 200 and 100; there is no surface500.
        val background = Color(color = 0xFFFFFFFF)
        val backgroundInteractivePrimary = Color(color = 0xFF384143)
        val surface600 = Color(color = 0xFF1F2027)
        val surface400 = Color(color = 0xFF70787D)
        val surface300 = Color(color = 0xFF8F9599)
        val surface200 = Color(color = 0xFFDCE0E3)
        val surface100 = Color(color = 0xFFF5F7F8)
    }

    object Brand {
        val BrandPrimary = Color(color = 0xFF48E3A8)
        val BrandSecondary = Color(color = 0xFF936846)
    }

    object Alerts {
        /**
         * Each alert kind has steps 300, 200 and 100. The error step 200 is spelt alertError200,
         * with a lower-case first letter, unlike its siblings, and callers must use that exact
         * name.
         */
        val AlertInfo300 = Color(color = 0xFF1958A6)
        val AlertInfo200 = Color(color = 0xFF0066FF)
        val AlertInfo100 = Color(color = 0xFFF2F7FF)
        val AlertError300 = Color(color = 0xFFB1351A)
        val alertError200 = Color(color = 0xFFDF002A)
        val AlertError100 = Color(color = 0xFFFCECE7)
        val AlertWarning300 = Color(color = 0xFF705E00)
        val AlertWarning200 = Color(color = 0xFFFFD646)
        val AlertWarning100 = Color(color = 0xFFFCF1BA)
        val AlertSuccess300 = Color(color = 0xFF2A6447)
        val AlertSuccess200 = Color(color = 0xFF0E8212)
        val AlertSuccess100 = Color(color = 0xFFE8FBF0)
        /**
         * The border colours stand apart from the stepped scales. borderCritical holds the same
         * literal as alertError200, so the two must be edited together to stay equal.
         */
        val borderInformation = Color(color = 0xFF2784FF)
        val borderCaution = Color(color = 0xFFF19A37)
        val borderCritical = Color(color = 0xFFDF002A)
    }

    /**
     * Each asset class has steps 100, 200 and 300. Other200, Cash200, Equity200, Liabilities200
     * and FixedIncome200 repeat the literals of DataCategory1, 10, 11, 12 and 13 rather than
     * referencing them, so changing one side leaves the other unchanged.
     */
    object AssetClasses {
        val Alternatives100 = Color(color = 0xFFE0CAFC)
        val Alternatives200 = Color(color = 0xFF7D2DD2)
        val Alternatives300 = Color(color = 0xFF541A93)
        val Cash100 = Color(color = 0xFFFDD1B9)
        val Cash200 = Color(color = 0xFFF77100)
        val Cash300 = Color(color = 0xFFE35205)
        val DiversifiedStrategies100 = Color(color = 0xFFC6CDFC)
        val DiversifiedStrategies200 = Color(color = 0xFF0D57F2)
        val DiversifiedStrategies300 = Color(color = 0xFF0043DA)
        val Equity100 = Color(color = 0xFFBFE5DA)
        val Equity200 = Color(color = 0xFF0E9573)
        val Equity300 = Color(color = 0xFF07694F)
        val FixedIncome100 = Color(color = 0xFFE2EDC4)
        val FixedIncome200 = Color(color = 0xFF90B71F)
        val FixedIncome300 = Color(color = 0xFF618806)
        val Liabilities100 = Color(color = 0xFFFFEBB2)
        val Liabilities200 = Color(color = 0xFFFFBF00)
        val Liabilities300 = Color(color = 0xFFE58E00)
        val Other100 = Color(color = 0xFFC3DDEA)
        val Other200 = Color(color = 0xFF0092D6)
        val Other300 = Color(color = 0xFF006AB0)
        val Speciality100 = Color(color = 0xFFDCC9B1)
        val Speciality200 = Color(color = 0xFF6D5228)
        val Speciality300 = Color(color = 0xFF553C1A)
    }

    /**
     * The twenty-four categories are numbered from 1. CurrencyAllocation uses categories 1 to 11
     * and ManagerAllocation uses 12 to 24, so no category appears in both.
     */
    object DataVisualisationAndCharts {
        val DataCategory1 = Color(color = 0xFF0092D6)
        val DataCategory2 = Color(color = 0xFFF7603F)
        val DataCategory3 = Color(color = 0xFF33B6BF)
        val DataCategory4 = Color(color = 0xFFFFED00)
        val DataCategory5 = Color(color = 0xFF25AA49)
        val DataCategory6 = Color(color = 0xFFDA36AC)
        val DataCategory7 = Color(color = 0xFF9C0E8C)
        val DataCategory8 = Color(color = 0xFF8E332D)
        val DataCategory9 = Color(color = 0xFF195FF0)
        val DataCategory10 = Color(color = 0xFFF77100)
        val DataCategory11 = Color(color = 0xFF0E9573)
        val DataCategory12 = Color(color = 0xFFFFBF00)
        val DataCategory13 = Color(color = 0xFF90B71F)
        val DataCategory14 = Color(color = 0xFFE5295D)
        val DataCategory15 = Color(color = 0xFF8237D2)
        val DataCategory16 = Color(color = 0xFF7A4F2E)
        val DataCategory17 = Color(color = 0xFF514ADE)
        val DataCategory18 = Color(color = 0xFFBA4E00)
        val DataCategory19 = Color(color = 0xFF007EA8)
        val DataCategory20 = Color(color = 0xFFD29700)
        val DataCategory21 = Color(color = 0xFF2D7A2C)
        val DataCategory22 = Color(color = 0xFFFB4242)
        val DataCategory23 = Color(color = 0xFFBD10E0)
        val DataCategory24 = Color(color = 0xFF632727)
    }

    object CurrencyAllocation {
        /**
         * Each SequenceN is the same Color value as the category it names. Sequence2 and Sequence3
         * take categories 3 and 2, so here the sequence order differs from the category numbering.
         */
        val Sequence1 = DataVisualisationAndCharts.DataCategory1
        val Sequence2 = DataVisualisationAndCharts.DataCategory3
        val Sequence3 = DataVisualisationAndCharts.DataCategory2
        val Sequence4 = DataVisualisationAndCharts.DataCategory4
        val Sequence5 = DataVisualisationAndCharts.DataCategory5
        val Sequence6 = DataVisualisationAndCharts.DataCategory6
        val Sequence7 = DataVisualisationAndCharts.DataCategory7
        val Sequence8 = DataVisualisationAndCharts.DataCategory8
        val Sequence9 = DataVisualisationAndCharts.DataCategory9
        val Sequence10 = DataVisualisationAndCharts.DataCategory10
        val Sequence11 = DataVisualisationAndCharts.DataCategory11
    }

    object ManagerAllocation {
        /**
         * ManagerAllocation starts at DataCategory12 and keeps category order, so Sequence1 to
         * Sequence13 map to categories 12 to 24. Sequence1 and Sequence2 therefore equal
         * Liabilities200 and FixedIncome200 by value.
         */
        val Sequence1 = DataVisualisationAndCharts.DataCategory12
        val Sequence2 = DataVisualisationAndCharts.DataCategory13
        val Sequence3 = DataVisualisationAndCharts.DataCategory14
        val Sequence4 = DataVisualisationAndCharts.DataCategory15
        val Sequence5 = DataVisualisationAndCharts.DataCategory16
        val Sequence6 = DataVisualisationAndCharts.DataCategory17
        val Sequence7 = DataVisualisationAndCharts.DataCategory18
        val Sequence8 = DataVisualisationAndCharts.DataCategory19
        val Sequence9 = DataVisualisationAndCharts.DataCategory20
        val Sequence10 = DataVisualisationAndCharts.DataCategory21
        val Sequence11 = DataVisualisationAndCharts.DataCategory22
        val Sequence12 = DataVisualisationAndCharts.DataCategory23
        val Sequence13 = DataVisualisationAndCharts.DataCategory24
    }

}
