/*
 * Reads the version from the artifact's pom.properties through MavenResources, or null if
 * unavailable.
 */
package com.jalmenex.life.version;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PomInfo
{

  @Nullable
  public static String getVersion(@Nonnull String groupId, @Nonnull String artefactId)
  {
    return MavenResources.readProperty(groupId, artefactId, "pom.properties", "version");
  }

}
