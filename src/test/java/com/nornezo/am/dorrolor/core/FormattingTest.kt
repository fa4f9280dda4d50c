package com.nornezo.am.dorrolor.core

import com.nornezo.am.dorrolor.core.common.formatters.CurrencyFormatter
import com.nornezo.am.dorrolor.core.common.formatters.FormatUtil
import com.nornezo.am.dorrolor.core.common.formatters.NumberFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class FormattingTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun formatsCurrenciesAmountsAndShortForms() {
        Locale.setDefault(Locale.US)
        assertEquals("12.34 USD", CurrencyFormatter.formatPaymentCurrency(12.349, "USD", CurrencyFormatter.Formatting.POST_FIX))
        assertEquals("EUR 1,000.00", CurrencyFormatter.formatPaymentCurrency(1000, "EUR", CurrencyFormatter.Formatting.PRE_FIX))
        assertEquals("", CurrencyFormatter.formatPaymentCurrency(null, "EUR", CurrencyFormatter.Formatting.NONE))

        assertEquals("1,234", NumberFormatter.formatPaymentAmountCurrency("1234"))
        assertEquals("1,234.5", NumberFormatter.formatPaymentAmountCurrency("1,234.5"))
        assertEquals(BigDecimal("1234.5"), NumberFormatter.getBigDecimalFromString("1,234.5"))

        assertEquals("999", FormatUtil.formatNumberToShortFormWithTwoDecimalPlacesAndUnit(999, context))
        assertEquals("2.50m", FormatUtil.formatNumberToShortFormWithTwoDecimalPlacesAndUnit(2_500_000, context))
        assertEquals("1000.00b", FormatUtil.formatNumberToShortFormWithTwoDecimalPlacesAndUnit(1_000_000_000_000, context))

        assertEquals("Swiss Franc", context.getString(Currencies.CHF.currencyName))
        assertEquals(Currencies.USD.currencyImageRes, Currencies.USN.currencyImageRes)
    }

    @Test
    fun typedZerosAndNegativeAmountsKeepTheirDigits() {
        Locale.setDefault(Locale.US)
        assertEquals(".000", NumberFormatter.formatPaymentAmountCurrencyFourDecimals("0.000"))
        assertEquals("0.5", NumberFormatter.formatAmountCurrencyWithLeadingZeroIfLessThanOne("0.5"))
        assertEquals("-12.34 USD", CurrencyFormatter.formatPaymentCurrency(-12.349, "USD", CurrencyFormatter.Formatting.POST_FIX))
    }
}
