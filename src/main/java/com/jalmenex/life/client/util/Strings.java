package com.jalmenex.life.client.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Strings {

  private Strings() {
  }

  /**
   * Checks if a String is empty ("") or null.
   *
   * Strings.isEmpty(null)      = true
   * Strings.isEmpty("")        = true
   * Strings.isEmpty(" ")       = false
   * Strings.isEmpty("bob")     = false
   * Strings.isEmpty("  bob  ") = false
   *
   * @param str the String to check, may be null
   * @return {@code true} if the String is empty or null
   */
  public static boolean isEmpty(final CharSequence str) {
    return str == null || str.length() == 0;
  }

  /**
   * <p>Checks if a String is not empty ("") and not null.</p>
   *
   * <pre>
   * Strings.isNotEmpty(null)      = false
   * Strings.isNotEmpty("")        = false
   * Strings.isNotEmpty(" ")       = true
   * Strings.isNotEmpty("bob")     = true
   * Strings.isNotEmpty("  bob  ") = true
   * </pre>
   *
   * @param str  the String to check, may be null
   * @return {@code true} if the String is not empty and not null
   */
  public static boolean isNotEmpty(final CharSequence str) {
    return !isEmpty(str);
  }

  /**
   * <p>Checks if a String is whitespace, empty ("") or null.</p>
   *
   * <pre>
   * Strings.isBlank(null)      = true
   * Strings.isBlank("")        = true
   * Strings.isBlank(" ")       = true
   * Strings.isBlank("bob")     = false
   * Strings.isBlank("  bob  ") = false
   * </pre>
   *
   * @param str  the String to check, may be null
   * @return {@code true} if the String is null, empty or whitespace
   *
   */
  public static boolean isBlank(final CharSequence str) {
    int strLen;
    if (str == null || (strLen = str.length()) == 0) {
      return true;
    }
    for (int i = 0; i < strLen; i++) {
      if (Character.isWhitespace(str.charAt(i)) == false) {
        return false;
      }
    }
    return true;
  }

  /**
   * <p>Checks if a String is not empty (""), not null and not whitespace only.</p>
   *
   * <pre>
   * Strings.isNotBlank(null)      = false
   * Strings.isNotBlank("")        = false
   * Strings.isNotBlank(" ")       = false
   * Strings.isNotBlank("bob")     = true
   * Strings.isNotBlank("  bob  ") = true
   * </pre>
   *
   * @param str  the String to check, may be null
   * @return {@code true} if the String is
   * not empty and not null and not whitespace
   *
   */
  public static boolean isNotBlank(final CharSequence str) {
    return !isBlank(str);
  }

  /**
   * Trims the string; null stays null.
   *
   * @param string the string to trim, may be null
   * @return the trimmed string or null
   */
  public static String trim(String string) {
    return string == null ? null : string.trim();
  }

  /**
   * <p>
   * Compares two Strings, returning {@code true} if they are equal.
   * </p>
   * <p>
   * {@code null}s are handled without exceptions. Two {@code null} references are considered to be
   * equal. The comparison is case sensitive.
   * </p>
   *
   * <pre>
   * Strings.equalsNullSafe(null, null)   = true
   * Strings.equalsNullSafe(null, "abc")  = false
   * Strings.equalsNullSafe("abc", null)  = false
   * Strings.equalsNullSafe("abc", "abc") = true
   * Strings.equalsNullSafe("abc", "ABC") = false
   * </pre>
   */
  public static boolean equalsNullSafe(final String str1, final String str2) {
    if (str1 == null && str2 == null) {
      return true;
    } else if (str1 == null) {
      return false;
    } else if (str2 == null) {
      return false;
    } else if (str1.length() != str2.length()) {
      return false;
    } else {
      return str1.equals(str2);
    }
  }

  /**
   * <p>
   * Compares two Strings, returning {@code true} if they are equal ignoring the case.
   * </p>
   * <p>
   * {@code null}s are handled without exceptions. Two {@code null} references are considered
   * equal. Comparison is case insensitive.
   * </p>
   *
   * <pre>
   * Strings.equalsIgnoreCaseNullSafe(null, null)   = true
   * Strings.equalsIgnoreCaseNullSafe(null, "abc")  = false
   * Strings.equalsIgnoreCaseNullSafe("abc", null)  = false
   * Strings.equalsIgnoreCaseNullSafe("abc", "abc") = true
   * Strings.equalsIgnoreCaseNullSafe("abc", "ABC") = true
   * </pre>
   */
  public static boolean equalsIgnoreCaseNullSafe(final String str1, final String str2) {
    if (str1 == null && str2 == null) {
      return true;
    } else if (str1 == null) {
      return false;
    } else if (str2 == null) {
      return false;
    } else if (str1.length() != str2.length()) {
      return false;
    } else {
      return str1.equalsIgnoreCase(str2);
    }
  }

  /**
   * Lower-cases each text and replaces accented characters by plain ones.
   *
   * @param text the texts to convert
   * @return the converted texts
   */
  public static String[] removeDiacritics(final String... text) {
    List<String> result = new ArrayList<>();
    for (String str : text) {
      String lowerStr = str.toLowerCase();
      StringBuilder sb = new StringBuilder();
      String charsWithDiacritics = "\u00e0\u00e1\u00e2\u00e3\u00e4\u00e5\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f1\u00f2\u00f3\u00f4\u00f5\u00f6\u0153\u00f9\u00fa\u00fb\u00fc\u00fd\u00ff\u00df";
      String replacementChars = "aaaaaaaceeeeiiiinoooooouuuuyys";
      for (int i = 0; i < lowerStr.length(); i++) {
        char c = lowerStr.charAt(i);
        int position = charsWithDiacritics.indexOf(c);
        if (position > -1) {
          c = replacementChars.charAt(position);
        }
        sb.append(c);
      }
      result.add(sb.toString());
    }
    return result.toArray(new String[0]);
  }

  /**
   * Joins the strings with the given separator.
   *
   * @param join the separator
   * @param list the strings to join
   * @return the joined string
   */
  public static String join(final String join, final String[] list) {
    return join(join, Arrays.asList(list));
  }

  /**
   * Joins the strings with the given separator.
   *
   * @param join the separator
   * @param list the strings to join
   * @return the joined string
   */
  public static String join(final String join, final List<String> list) {
    final StringBuilder result = new StringBuilder();

    boolean first = true;
    for (String each : list) {
      if (first) {
        result.append(each);
        first = false;
      } else {
        result.append(join).append(each);
      }
    }

    return result.toString();
  }
}
