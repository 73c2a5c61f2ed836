package org.altavan.rdf.model;

import java.util.Arrays;
import java.util.Locale;

/**
 * ISO 639 language codes, as the JDK's Locale knows them.
 */
public class Language {

  /**
   * Returns the English name of the language for a known ISO 639 code, or null for an unknown one.
   */
  public static String getLanguage(String code) {
    if(!Arrays.asList(Locale.getISOLanguages()).contains(code))
      return null;
    return new Locale(code).getDisplayLanguage(Locale.ENGLISH);
  }
}
