/*
 * Reads the abbreviated commit id and the build time from the artifact's git.properties through
 * MavenResources. Each returns null when the resource, the property or, for the time, a parsable
 * value is missing.
 */
package com.jalmenex.life.version;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class GitInfo
{

  @Nullable
  public static String getCommitId(@Nonnull String groupId, @Nonnull String artefactId)
  {
    return MavenResources.readProperty(groupId, artefactId, "git.properties", "git.commit.id.abbrev");
  }

  @Nullable
  public static Date getBuildTime(@Nonnull String groupId, @Nonnull String artefactId)
  {
    return parseDate(MavenResources.readProperty(groupId, artefactId, "git.properties", "git.build.time"));
  }

  static Date parseDate(@Nullable String input)
  {
    if (input == null)
      return null;
    // A new format is created on each call because SimpleDateFormat is not thread-safe. Z expects
    // an offset such as +0100, and a parse failure gives null.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    try
    {
      return dateFormat.parse(input);
    }
    catch (ParseException e)
    {
      return null;
    }
  }

}
