/*
 * Switches the JVM-wide default locale, which the number formatters read through
 * Locale.getDefault() each time they build a formatter.
 */
package com.nornezo.am.dorrolor.core.common;

import java.util.Locale;

public class LocaleUtil {
  
  public static void setFrenchLocale() {
    Locale.setDefault(new Locale("fr", "FR"));
  }

  public static void setSpanishLocale() {
    setLocale(new Locale("es", "ES"));
  }
  
  public static void setLocale(Locale locale) {
    Locale.setDefault(locale);
  }
  public static void setDefaultLocale() {
    setLocale(Locale.ENGLISH);
  }
}
