/*
 * Filters and tests strings against a search text by normalizing both sides and checking substring
 * containment. Normalizing applies NFC, then Strings.removeDiacritics (only the first element of
 * its result is used), then root-locale lower case. SearchTerm2 normalizes the search once.
 * filterMatching builds one term and reuses it for every value. When the search holds whitespace,
 * whitespace runs on both sides collapse to single spaces and are trimmed; otherwise all
 * whitespace is stripped from the text only.
 */
package com.jalmenex.life.matching;

import com.jalmenex.life.client.util.Strings;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class TextMatcher
{

  private static final Pattern WHITESPACE = Pattern.compile("\\s+");

  
  @Nonnull 
  public static List<String> filterMatching(@Nonnull Collection<String> source, @Nonnull String search)
  {
    SearchTerm2 term = new SearchTerm2(search); 
    // The list is created only on the first match, so when nothing matches a fresh empty list is
    // returned instead.
    List<String> result = null;
    for (String value : source)
    {
      if (term.matches(value))
      {
        if (result == null)
          result = new ArrayList<>();
        result.add(value);
      }
    }
    if (result == null)
      return new ArrayList<>(0);
    return result;
  }

  public static boolean matches(@Nullable String text, @Nullable String search)
  {
    // Two nulls count as a match; a null text never matches a non-null search.
    if (text == null)
      return search == null;
    if (search == null)
      return false;
    SearchTerm2 term = new SearchTerm2(search); 
    return term.matches(text);    
  }
  
  @Nonnull
  public static String normalize(@Nonnull String v) 
  {
    return Strings.removeDiacritics(Normalizer.normalize(v, Normalizer.Form.NFC))[0].toLowerCase(Locale.ROOT); 
   }
  
  private static class SearchTerm2
  {

    final String term;
    final boolean hasSpaces;

    private SearchTerm2(String pt)
    {
      pt = normalize(pt);
      Matcher matcher = WHITESPACE.matcher(pt);
      hasSpaces = matcher.find();
      // Example: "  Foo \t Bar " becomes "foo bar"; a whitespace-only search becomes the empty
      // term.
      if (hasSpaces)
        pt = matcher.replaceAll(" ").trim();
      term = pt;
    }

    private boolean matches(String text)
    {
      text = normalize(text);
      String test;
      if (hasSpaces)
      {
        Matcher matcher = WHITESPACE.matcher(text);
        test = matcher.replaceAll(" ");
        test = test.trim();
      }
      else
      {
        Matcher matcher = WHITESPACE.matcher(text);
        // Example: the search "ab" matches the text "A b", because the text becomes "ab".
        test = matcher.replaceAll("");
      }
      // An empty term is contained in every string, so an empty or whitespace-only search matches
      // every value.
      return test.contains(term);
    }
  }
}
