/*
 * Parses and formats numbers in the default locale, mainly to reformat an amount string while it
 * is being typed. The three amount methods strip group separators and look for the decimal
 * separator. A whole number is regrouped with "#,###". Typed fraction digits go to a
 * formatDecimalPlaces variant, which keeps typed zeros with a fixed-decimal pattern, cuts the raw
 * text after two or four digits, or falls back to the call's main formatter. Every call builds its
 * formatters from Locale.getDefault() afresh, so no formatter state is shared and a locale change
 * takes effect on the next call.
 */
package com.nornezo.am.dorrolor.core.common.formatters;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class NumberFormatter {

  /**
   * Pattern for getLocaleNumberFormatter: groups of three and up to two optional fraction digits.
   * The comma and dot are pattern placeholders that the locale's symbols replace when formatting.
   */
  public static final String NUMBER_FORMAT = "#,###.##";

  /**
   * This method converts a Non-Formatted String into a BigDecimal using the default locale
   */
  public static BigDecimal getBigDecimalFromString(final String pNumericStringWithoutFormattingCharacters) {
    // A null locale makes the two-argument overload use Locale.getDefault().
    return getBigDecimalFromString(pNumericStringWithoutFormattingCharacters, null);
  }

  /**
   * This method converts a Non-Formatted String into a BigDecimal. If the <tt>locale</tt>
   * argument is <tt>null</tt> uses the default locale.
   */
  public static BigDecimal getBigDecimalFromString(final String pNumericStringWithoutFormattingCharacters,
      final Locale pLocale) {
    DecimalFormat decimalFormat;
    if (pLocale == null) {
      decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
    } else {
      decimalFormat = (DecimalFormat) NumberFormat.getInstance(pLocale);
    }

    // With this set, parseObject returns a BigDecimal instead of a Long or Double, so typed
    // decimals are not passed through binary floating point.
    decimalFormat.setParseBigDecimal(true);

    BigDecimal bigDecimal;
    try {
      // parseObject reads the longest numeric prefix and ignores trailing text, so "12abc" gives
      // 12. It throws ParseException only when no number starts the string.
      bigDecimal = (BigDecimal) decimalFormat.parseObject(pNumericStringWithoutFormattingCharacters);
    } catch (final ParseException e) {
      if (pNumericStringWithoutFormattingCharacters.equals(getDecimalSeparator())) {
        bigDecimal = new BigDecimal(pNumericStringWithoutFormattingCharacters);
      } else {
        // Unparseable text gives zero instead of an exception.
        bigDecimal = new BigDecimal(0);
      }
    }
    return bigDecimal;
  }
  
  /**
   * Returns a formatter for the default locale that always shows the decimal separator
   * and keeps at most two fraction digits.
   * 
   * @return formatter
   */
  public static DecimalFormat getLocaleNumberFormatter() {
    // A new formatter on every call, using the current default locale's symbols, so the grouping
    // and decimal characters follow the locale. Under de_DE, 1234.5 prints as "1.234,5".
    final DecimalFormat formatter =
        new DecimalFormat(NUMBER_FORMAT, new DecimalFormatSymbols(Locale.getDefault()));
    // Keeps a separator the user has just typed. "12." parses to 12 and formats back to "12."
    // instead of "12".
    formatter.setDecimalSeparatorAlwaysShown(true);
    // The formatter rounds extra fraction digits (DecimalFormat's default is HALF_EVEN). Cutting
    // typed text happens separately, through substring in formatDecimalPlaces.
    formatter.setMaximumFractionDigits(2);
    return formatter;
  }

  /**
   * Taken from a freshly built formatter, so it always reflects the current default locale.
   */
  public static char getDecimalSeparator() {
    return getLocaleNumberFormatter().getDecimalFormatSymbols().getDecimalSeparator();
  }

  public static char getGroupSeparator() {
    return getLocaleNumberFormatter().getDecimalFormatSymbols().getGroupingSeparator();
  }

  /**
   * Converts a Number from English format to the device locale's format
   */
  public static String convertNumberFromEnglishToDeviceLocale(Number number) {
    Locale targetLocale = Locale.getDefault();
    final NumberFormat nf = NumberFormat.getInstance(targetLocale);
    // number.toString() gives the plain English digits. The BigDecimal scale counts their fraction
    // digits: 1234.5 has scale 1, so no digit is dropped and de_DE output is "1.234,5".
    final BigDecimal decimalNumber = new BigDecimal(number.toString());
    nf.setMaximumFractionDigits(decimalNumber.scale());
    return nf.format(number);
  }

  public static boolean isValidEntry(final String amount) {
    // Rejects input made of only the decimal separator, only the group separator, or exactly "0".
    return !(amount.equals(String.valueOf(getDecimalSeparator()))
        || amount.equals(String.valueOf(getGroupSeparator())) || amount.equals("0"));
  }

  /**
   * This method handles the formatting of decimal and group separators of an amount being entered,
   * keeping at most two decimals.
   */
  public static String formatPaymentAmountCurrency(final String amount) {
    Integer minCents = 0;
    // Returned as is when parsing throws. For example, "" or "abc" has no decimal separator, its
    // whole-number parse fails, and the result is "0".
    String decimalFormattedNumber = "0";
    final DecimalFormat formatter = getLocaleNumberFormatter();
    final char decimalSeparator = getDecimalSeparator();
    // Group separators are removed for locating the decimal and for whole-number parsing. The
    // decimal branch still parses the original amount, grouping included.
    final String amountWithoutGroupSeparatorChars =
        amount.replace(String.valueOf(getGroupSeparator()), "");
    final int decimalIndex = amountWithoutGroupSeparatorChars.indexOf(decimalSeparator);
    // "0" holds no separator, so input without one takes the whole-number branch.
    String decimals = "0";
    if (decimalIndex != -1) {
      decimals = amountWithoutGroupSeparatorChars.substring(decimalIndex);
    }

    DecimalFormat decimalFormatterWithOneDecimal;
    DecimalFormat decimalFormatterWithTwoDecimals;

    try {
      if (decimals.contains(decimalSeparator + "")) // Entering decimal
      {
        decimalFormatterWithOneDecimal =
            new DecimalFormat("#,###.0", new DecimalFormatSymbols(Locale.getDefault()));

        decimalFormatterWithTwoDecimals =
            new DecimalFormat("#,###.00", new DecimalFormatSymbols(Locale.getDefault()));

        // A lone separator (stripped input of length 1 and decimals of length 1) is echoed back
        // without parsing, so typing "." first shows ".".
        if (isInputOnlyDecimal(amountWithoutGroupSeparatorChars, decimals)) {
          return ("" + decimalSeparator);
        }

        // The formatter accepts grouping, so "1,234.5" parses to 1234.5 (English locale).
        final Number parsedNumber = formatter.parse(amount);
        final Double doubleValueParsedNumber = parsedNumber.doubleValue();

        // Only the digits after the separator are passed. Trace for "12.0": the digits are "0",
        // which selects "#,###.0" and gives "12.0" instead of "12.".
        decimalFormattedNumber = formatDecimalPlaces(
            amount,
            doubleValueParsedNumber,
            formatter,
            decimals.substring(1),
            decimalFormatterWithOneDecimal,
            decimalFormatterWithTwoDecimals,
            decimalSeparator);

        // Zero amounts override the result. "0.0" formats to ".0", and "0.000" is cut to "0.00"
        // and then replaced by ".00".
        final String zeroDecimals =
            handleDecimalZeros(doubleValueParsedNumber, decimals, decimalSeparator);
        if (zeroDecimals != null) {
          return zeroDecimals;
        }
      } else // Entering whole number
      {
        // Regroups whole numbers. Typing a digit after "1,234" gives "1,2345", which strips to
        // "12345" and returns "12,345".
        final DecimalFormat decimalFormatterZeroDecimals =
            new DecimalFormat("#,###", new DecimalFormatSymbols(Locale.getDefault()));

        // if unable to parse the amount, return 0 as the amount
        decimalFormattedNumber =
            formatDecimalPlaces(formatter.parse(amountWithoutGroupSeparatorChars),
                decimalFormatterZeroDecimals);

      }

    } catch (final ParseException e) {
      // After a parse failure the trace is printed and the method returns "0".
      e.printStackTrace();
    }

    return decimalFormattedNumber;
  }

  /*
   * Like formatPaymentAmountCurrency, but amounts below one keep their leading zero
   * and no special handling of zero amounts is done.
   */
  public static String formatAmountCurrencyWithLeadingZeroIfLessThanOne(final String amount) {
    Integer minCents = 0;
    String decimalFormattedNumber = "0";
    final DecimalFormat formatter = getLocaleNumberFormatter();
    final char decimalSeparator = getDecimalSeparator();
    final String amountWithoutGroupSeparatorChars =
        amount.replace(String.valueOf(getGroupSeparator()), "");
    final int decimalIndex = amountWithoutGroupSeparatorChars.indexOf(decimalSeparator);
    String decimals = "0";
    if (decimalIndex != -1) {
      decimals = amountWithoutGroupSeparatorChars.substring(decimalIndex);
    }

    DecimalFormat decimalFormatterWithOneDecimal;
    DecimalFormat decimalFormatterWithTwoDecimals;

    try {
      if (decimals.contains(decimalSeparator + "")) // Entering decimal
      {
        // Unlike the "#,###.0" patterns, "#,##0.0" requires one integer digit, so zero prints as
        // "0.0" instead of ".0". No zero override follows in this method, so "0.0" stays "0.0".
        decimalFormatterWithOneDecimal =
            new DecimalFormat("#,##0.0", new DecimalFormatSymbols(Locale.getDefault()));

        decimalFormatterWithTwoDecimals =
            new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.getDefault()));

        if (isInputOnlyDecimal(amountWithoutGroupSeparatorChars, decimals)) {
          return ("" + decimalSeparator);
        }

        final Number parsedNumber = formatter.parse(amount);
        final Double doubleValueParsedNumber = parsedNumber.doubleValue();

        // This variant also keeps a typed trailing zero: "12.50" gives "12.50".
        decimalFormattedNumber = formatDecimalPlacesWithLeadingZeroIfLessThanOne(
            amount,
            doubleValueParsedNumber,
            formatter,
            decimals.substring(1),
            decimalFormatterWithOneDecimal,
            decimalFormatterWithTwoDecimals,
            decimalSeparator);

      } else // Entering whole number
      {
        // Same whole-number regrouping as formatPaymentAmountCurrency.
        final DecimalFormat decimalFormatterZeroDecimals =
            new DecimalFormat("#,###", new DecimalFormatSymbols(Locale.getDefault()));

        // if unable to parse the amount, return 0 as the amount
        decimalFormattedNumber =
            formatDecimalPlaces(formatter.parse(amountWithoutGroupSeparatorChars),
                decimalFormatterZeroDecimals);

      }

    } catch (final ParseException e) {
      e.printStackTrace();
    }

    return decimalFormattedNumber;
  }
  
  // Amounts below one keep up to four decimals, others up to two
  public static String formatPaymentAmountCurrencyFourDecimals(String amount) {
    Integer minCents = 0;
    String formattedNumber = "0";

    final DecimalFormat formatter = getLocaleNumberFormatter();
    final char decimalSeparator = getDecimalSeparator();
    final String formattedAmount =
        amount.replace(String.valueOf(getGroupSeparator()), "");
    final int decimalIndex = formattedAmount.indexOf(decimalSeparator);
    String digitsAfterDecimal = "0";
    if (decimalIndex != -1) {
      digitsAfterDecimal = formattedAmount.substring(decimalIndex);
    }

    DecimalFormat decimalFormatterOneDecimalTwo;
    DecimalFormat maximum2DecimalFormatter;
    DecimalFormat decimalFormatterOneDecimalThree;
    DecimalFormat decimalFormatterOneDecimalFour;

    try {
      if (digitsAfterDecimal.contains(decimalSeparator + "")) { // User has entered a decimal
        decimalFormatterOneDecimalTwo =
            new DecimalFormat("#,###.0", new DecimalFormatSymbols(Locale.getDefault()));

        maximum2DecimalFormatter =
            new DecimalFormat("#,###.00", new DecimalFormatSymbols(Locale.getDefault()));

        decimalFormatterOneDecimalThree =
            new DecimalFormat("#,###.000", new DecimalFormatSymbols(Locale.getDefault()));

        decimalFormatterOneDecimalFour =
            new DecimalFormat("#,###.0000",
                new DecimalFormatSymbols(Locale.getDefault()));

        // handle case in which first key pressed is .
        if (isInputOnlyDecimal(formattedAmount, digitsAfterDecimal)) {
          return ("" + decimalSeparator); // input decimal separator
        }

        // extract number without formatting
        final Number unformattedAmount = formatter.parse(amount);
        final Double unformattedDoubleValueAmount = unformattedAmount.doubleValue();

        // Any value below one, negatives included, takes the four-decimal path. Other values keep
        // at most two decimals.
        if (unformattedAmount.floatValue() < 1) {
          // Overrides the pattern's two-digit maximum. "0.123" has three non-zero digits, falls
          // through to this formatter, and prints as ".123", because the pattern has no required
          // integer digit.
          formatter.setMaximumFractionDigits(4);
          formattedNumber =
              formatDecimalPlacesFourDecimals(
                  amount,
                  unformattedDoubleValueAmount,
                  formatter,
                  digitsAfterDecimal.substring(1),
                  decimalFormatterOneDecimalTwo,
                  maximum2DecimalFormatter,
                  decimalFormatterOneDecimalThree,
                  decimalFormatterOneDecimalFour,
                  decimalSeparator);
        }
        else { // set up formatter with maximum 2 decimals
          // Values of one or more are cut to two decimals by formatDecimalPlaces: "5.123" gives
          // "5.12".
          formatter.setMaximumFractionDigits(2);
          formattedNumber =
              formatDecimalPlaces(
                  amount,
                  unformattedDoubleValueAmount,
                  formatter,
                  digitsAfterDecimal.substring(1),
                  decimalFormatterOneDecimalTwo,
                  maximum2DecimalFormatter,
                  decimalSeparator);
        }

        // Zero values with one or two typed decimals get the typed zero decimals; longer runs keep
        // the four-decimal result, so "0.000" stays ".000".
        final String zeroDecimals =
            handleDecimalZeros(unformattedDoubleValueAmount, digitsAfterDecimal, decimalSeparator);
        if (zeroDecimals != null && digitsAfterDecimal.length() <= 3) {
          return zeroDecimals;
        }
      } else // Entering whole number
      {
        final DecimalFormat decimalFormatterZeroDecimals =
            new DecimalFormat("#,###", new DecimalFormatSymbols(Locale.getDefault()));

        // Whole-number input is regrouped here the same way as in the other two methods.
        formattedNumber =
            formatDecimalPlaces(formatter.parse(formattedAmount), decimalFormatterZeroDecimals);

      }

    } catch (final ParseException e) {
      e.printStackTrace();
    }

    return formattedNumber;
  }

  /*
   * Checks whether the input consists of the decimal separator only
   */
  private static boolean isInputOnlyDecimal(final String formattedAmount,
      final String digitsAfterDecimal) {
    // digitsAfterDecimal starts with the separator, so both lengths being 1 means the whole
    // stripped input is the separator.
    return digitsAfterDecimal.length() == 1 && formattedAmount.length() == 1;
  }

  /**
   * Converts decimal number to two decimal places, maintains zero decimals entered
   */
  private static String formatDecimalPlaces(final String amount, final Number unformattedAmount,
      final DecimalFormat decimalFormatter, final String digitsAfterDecimal,
      final DecimalFormat oneDecimal, final DecimalFormat twoDecimal, final char decimalSeparator) {
    // Non-digits are dropped and the length picks the case. Integer.valueOf only sees one or two
    // digits here, so it cannot overflow.
    final String formattedDecimal = digitsAfterDecimal.replaceAll("[^0-9]", "");
    if (formattedDecimal.length() == 1 && Integer.valueOf(formattedDecimal) == 0) {
      return formatDecimalPlaces(unformattedAmount, oneDecimal);
    }
    else if (
        formattedDecimal.length() == 2 && Integer.valueOf(formattedDecimal) == 0) {
      return formatDecimalPlaces(unformattedAmount, twoDecimal);
    }
    else if (formattedDecimal.length() > 2) {
      // Cuts the raw input text two digits after the first separator without reformatting it.
      // "1,234.567" gives "1,234.56", and "1234.567" stays ungrouped as "1234.56".
      return amount.substring(0, amount.indexOf(decimalSeparator) + 3);
    }
    // Reached with no typed digits, one non-zero digit, or two digits that are not both zero. For
    // example, "12.50" gives "12.5" here.
    return formatDecimalPlaces(unformattedAmount, decimalFormatter);
  }

  /**
   * Similar to the formatDecimalPlaces method, additionally keeping a trailing zero of two entered decimals
   * 
   */
  private static String formatDecimalPlacesWithLeadingZeroIfLessThanOne(final String cents, 
      final Number parsedNumber,
      final DecimalFormat decimalFormatterZeroDecimals, final String decimals,
      final DecimalFormat decimalFormatterOneDecimal, final DecimalFormat decimalFormatterTwoDecimals,
      final char decimalSeparator) {
    final String formatttedDecimals = decimals.replaceAll("[^0-9]", "");

    // The first three cases match formatDecimalPlaces, but with the "#,##0" patterns passed from
    // the caller.
    if (formatttedDecimals.length() == 1 && (Integer.parseInt(formatttedDecimals) == 0)) {
      return formatDecimalPlaces(parsedNumber, decimalFormatterOneDecimal);
    }
    else if (
        formatttedDecimals.length() == 2 && (Integer.parseInt(formatttedDecimals) == 0)) {
      return formatDecimalPlaces(parsedNumber, decimalFormatterTwoDecimals);
    }
    else if (formatttedDecimals.length() > 2) {
      return cents.substring(0, cents.indexOf(decimalSeparator) + 3);
    }
    else if (formatttedDecimals.length() == 2 && (formatttedDecimals.charAt(1) == '0')) {
      return formatDecimalPlaces(parsedNumber, decimalFormatterTwoDecimals); // Case Zero Truncation
    }
    // The formatter passed from above is given a required integer digit, so "0.5" gives "0.5".
    decimalFormatterZeroDecimals.setMinimumIntegerDigits(1);
    // The main formatter is created per call, so raising its minimum integer digits does not reach
    // other calls.
    return formatDecimalPlaces(parsedNumber, decimalFormatterZeroDecimals);
  }

  /**
   * Converts decimal number to a number with up to four decimal places, maintains zero decimals entered
   */
  private static String formatDecimalPlacesFourDecimals(final String cents,
      final Number parsedNumber, final DecimalFormat decimalFormatterZeroDecimals,
      final String decimals, final DecimalFormat decimalFormatterOneDecimalTwo,
      final DecimalFormat maximum2DecimalFormatter, final DecimalFormat decimalFormatterOneDecimalThree,
      final DecimalFormat decimalFormatterOneDecimalFour,
      final char decimalSeparator) {
    final String formatttedDecimals = decimals.replaceAll("[^0-9]", "");
    // Typed all-zero runs of one to four digits each select the pattern with that many fixed
    // decimals, so "0.000" gives ".000".
    if (formatttedDecimals.length() == 1 && (Integer.parseInt(formatttedDecimals) == 0)) {
      return formatDecimalPlaces(parsedNumber, decimalFormatterOneDecimalTwo);
    }
    else if (
        formatttedDecimals.length() == 2 && (Integer.parseInt(formatttedDecimals) == 0)) {
      return formatDecimalPlaces(parsedNumber, maximum2DecimalFormatter);
    }
    else if (
        formatttedDecimals.length() == 3 && (Integer.parseInt(formatttedDecimals) == 0)) {
      return formatDecimalPlaces(parsedNumber, decimalFormatterOneDecimalThree);
    }
    else if (
        formatttedDecimals.length() == 4 && (Integer.parseInt(formatttedDecimals) == 0)) {
      return formatDecimalPlaces(parsedNumber, decimalFormatterOneDecimalFour);
    }
    else if (formatttedDecimals.length() > 4) {
      // Keeps four digits after the separator in the raw text: "0.12345" gives "0.1234".
      return cents.substring(0, cents.indexOf(decimalSeparator) + 5);
    }
    // One to four digits that are not all zero use the four-digit main formatter.
    return formatDecimalPlaces(parsedNumber, decimalFormatterZeroDecimals);
  }

  /*
   * For a zero amount, returns the decimal separator followed by one or two zeros, else null
   */
  private static String handleDecimalZeros(final Number unformattedAmount, final String digitsAfterDecimal,
      final char decimalSeparator) {
    // Only an exact zero value qualifies. digitsAfterDecimal includes the separator, so length 2
    // means one typed digit and length 3 or more means at least two. A bare "0." has length 1 and
    // gives null.
    if ((unformattedAmount.doubleValue() == 0)) {
      if (digitsAfterDecimal.length() == 2) {
        return (decimalSeparator + "0");
      }
      else if (digitsAfterDecimal.length() >= 3) {
        return (decimalSeparator + "00");
      }
    }
    return null;
  }

  /*
   * Format decimal with given format
   */
  private static String formatDecimalPlaces(final Number unformattedAmount,
      final DecimalFormat formatter) {
    return formatter.format(unformattedAmount);
  }

}
