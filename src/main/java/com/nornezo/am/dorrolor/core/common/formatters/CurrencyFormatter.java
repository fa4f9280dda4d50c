package com.nornezo.am.dorrolor.core.common.formatters;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class CurrencyFormatter {

  public enum Formatting {
    PRE_FIX, POST_FIX, NONE;
  };

  /**
   * This method will format a number according to the currency symbol and formatting style passed in.
   * 
   * @param amount Number representing amount.
   * @param currencySymbol String representing currency symbol, like USD for U.S. Dollars.
   * @param pFormatting Formatting representing the location of where the currency symbol
   *          will be located. Options include: Prefix, Postfix or None.
   * @return String value representing in a locale appropriate currency format.
   */
  public static String formatPaymentCurrency(final Number amount, String currencySymbol, final Formatting pFormatting) {
    if (amount == null) {
      return "";
    }

    if (currencySymbol == null) {
      currencySymbol = "";
    }

    String result = null;

    final NumberFormat paymentNumberFormat = getCurrencyDecimalPlaceFormatter();

    // A null pFormatting throws NullPointerException at this switch.
    switch (pFormatting) {
    case NONE:
      result = paymentNumberFormat.format(amount);
      break;

    case PRE_FIX:
      result = currencySymbol + " " + paymentNumberFormat.format(amount);
      break;

    case POST_FIX:
      result = paymentNumberFormat.format(amount) + " " + currencySymbol;
      break;

    }

    // Trim drops the joining space when currencySymbol is empty.
    return result.trim();
  }

  protected static NumberFormat getCurrencyDecimalPlaceFormatter() {

    final NumberFormat paymentNumberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault());

    final DecimalFormat decimalFormat = (DecimalFormat) paymentNumberFormat;

    // Get the existing format symbols
    final DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();

    // Blanking the locale's own symbol means only the caller's symbol appears, while separators
    // and fraction digits still follow the default locale.
    symbols.setCurrencySymbol("");

    // Set the modified symbols back on the format
    decimalFormat.setDecimalFormatSymbols(symbols);

    // DOWN truncates rather than rounds, so 12.349 gives 12.34 with two currency fraction digits.
    paymentNumberFormat.setRoundingMode(RoundingMode.DOWN);
    return paymentNumberFormat;
  }

  public static String formatPaymentCurrencyWithEmptyTextPlaceHolder(final Number amount, String currencySymbol) {
    // A null amount shows a dash placeholder instead of an empty string.
    if (amount == null) {
      return "-";
    }
    return formatPaymentCurrency(amount, currencySymbol, Formatting.POST_FIX);
  }

}
