/*
 * Matches and orders version strings made of dotted parts, with an optional qualifier after the
 * first '-' and an optional trailing '*' wildcard. toPattern turns a wildcard version into a
 * regular expression, which matches applies. compareVersions splits off the qualifier, then
 * compares dotted parts numerically where both parse as ints, and lexically otherwise.
 * VersionComparator exposes compareVersions as a raw Comparator.
 */
package com.jalmenex.life.version;

import java.util.Comparator;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;

public class Versions
{


  private static void validateVersion(String version)
  {
    if (version.isEmpty())
      throw new IllegalArgumentException("Version string must not be empty");
    // A wildcard may appear only as the last character, as in "1.2*".
    int pos = version.indexOf("*");
    if (pos >= 0 && pos != version.length() - 1)
      throw new IllegalArgumentException("Version strings may contain wildcard character only at the end: " + version);
  }

  public static Pattern toPattern(@Nonnull String pt)
  {
    // A lone "*" matches any string, including the empty one.
    if (pt.equals("*"))
      return Pattern.compile(".*");
    String wc = "";
    if (pt.endsWith(".*"))
    {
      // Example: "1.2.*" becomes ^\Q1.2.\E(.+)$, which matches "1.2.3" but not "1.2".
      pt = pt.substring(0, pt.length() - 1);
      wc = "(.+)";
    }
    else if (pt.endsWith("*"))
    {
      pt = pt.substring(0, pt.length() - 1);
      // Example: "1.2*" becomes ^\Q1.2\E([\.\-].+)?$, which matches "1.2", "1.2.3" and "1.2-rc"
      // but not "1.20".
      wc = "([\\.\\-].+)?";
    }
    return Pattern.compile("^\\Q" + pt + "\\E" + wc + "$");
  }

  public static boolean matches(@Nonnull String version, @Nonnull String pattern)
  {
    Pattern p = toPattern(pattern);
    return matchesPattern(version, p);
  }

  public static boolean matchesPattern(@Nonnull String version, @Nonnull Pattern pattern)
  {
    return pattern.matcher(version).matches();
  }

  public static int compareVersions(@Nonnull String v1, @Nonnull String v2)
  {
    if (v1.equals(v2))
      return 0;
    // A bare "*" sorts above every other version.
    if ("*".equals(v1))
      return 1;
    if ("*".equals(v2))
      return -1;

    // extract qualifier
    String q1 = null;
    String q2 = null;
    // The split happens at the first '-'. Example: "1.0-rc-1" gives base "1.0" and qualifier
    // "rc-1".
    int pos1 = v1.indexOf('-');
    if (pos1 >= 0)
    {
      q1 = v1.substring(pos1 + 1);
      v1 = v1.substring(0, pos1);
    }
    int pos2 = v2.indexOf('-');
    if (pos2 >= 0)
    {
      q2 = v2.substring(pos2 + 1);
      v2 = v2.substring(0, pos2);
    }
    // With equal bases, both qualifiers are non-null past the first two checks. Example:
    // "1.0-SNAPSHOT" < "1.0-beta" < "1.0".
    if (v1.equals(v2))
    {
      if (q1 == null && q2 != null)
        // no qualifier > a qualifier
        return 1;
      if (q1 != null && q2 == null)
        return -1;
      else if (q1.equals("SNAPSHOT"))
        return -1;
      else if (q2.equals("SNAPSHOT"))
        return 1;
      else
        return q1.compareTo(q2);
    }
    // Validation runs after the qualifier split, so "-beta" fails here with an empty base.
    validateVersion(v1);
    validateVersion(v2);

    String[] l1 = v1.split("\\.");
    String[] l2 = v2.split("\\.");
    for (int i = 0; i < l1.length; i++)
    {
      if (l1[i].isEmpty())
        throw new IllegalArgumentException("Illegal version string: " + v1);
    }
    for (int i = 0; i < l2.length; i++)
    {
      if (l2[i].isEmpty())
        throw new IllegalArgumentException("Illegal version string: " + v2);
    }
    // Example: "1.2.1" vs "1.2" returns 1 when l2 runs out.
    for (int i = 0; i < l1.length; i++)
    {
      if (i >= l2.length)
        return 1;
      if ("*".equals(l1[i]))
        return 1;
      if ("*".equals(l2[i]))
        return -1;
      boolean wc1 = false;
      boolean wc2 = false;
      // Example: "1.2*" vs "1.2" strips the star, finds 2 equal to 2, and returns 1 through wc1.
      if (l1[i].endsWith("*"))
      {
        wc1 = true;
        l1[i] = l1[i].substring(0, l1[i].length() - 1);
      }
      else if (l2[i].endsWith("*"))
      {
        wc2 = true;
        l2[i] = l2[i].substring(0, l2[i].length() - 1);
      }
      try
      {
        // The numeric comparison makes "1.10" greater than "1.9". The lexical fallback runs only
        // when either part is not an int.
        int n1 = Integer.parseInt(l1[i]);
        int n2 = Integer.parseInt(l2[i]);
        if (n1 > n2)
          return 1;
        if (n1 < n2)
          return -1;
      }
      catch (NumberFormatException e)
      {
        int r = l1[i].compareTo(l2[i]);
        if (r != 0)
          return r;
      }
      if (wc1)
        return 1;
      if (wc2)
        return -1;
    }
    // Running out of v1 parts with all parts equal puts v1 first. Example: "1.2" vs "1.2.0" gives
    // -1.
    return -1;
  }

  /**
   * Raw Comparator: compare casts both arguments to String, so other types throw
   * ClassCastException.
   */
  public static class VersionComparator
    implements Comparator
  {
    public int compareStrings(String str1, String str2)
    {
      return compareVersions(str1, str2);
    }

    @Override
    public boolean equals(Object obj)
    {
      // Instances hold no state, so any two are treated as equal.
      return obj instanceof VersionComparator;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
      return this.compareStrings((String) o1, (String) o2);
    }
  }
}
