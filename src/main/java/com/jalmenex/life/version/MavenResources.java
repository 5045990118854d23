package com.jalmenex.life.version;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class MavenResources
{

  /**
   * Only static use is intended.
   */
  private MavenResources()
  {
  }

  @Nullable
  public static String readProperty(@Nonnull String groupId, @Nonnull String artefactId, @Nonnull String propertiesFile, @Nonnull String property)
  {
    String path = "META-INF/maven/" + groupId + "/" + artefactId + "/" + propertiesFile;
    try
    {
      InputStream is = MavenResources.class.getClassLoader().getResourceAsStream(path);
      if (is == null)
        return null;
      try
      {
        return loadProperty(is, property);
      }
      finally
      {
        // Closing in finally releases the stream even when loading fails; that exception is then
        // turned into null below.
        is.close();
      }
    }
    catch (Exception e)
    {
      return null;
    }
  }

  @Nullable
  private static String loadProperty(@Nonnull InputStream is, @Nonnull String property)
    throws IOException
  {
    Properties props = new Properties();
    props.load(is);
    String value = props.getProperty(property);
    // An empty value is treated the same as an absent one.
    if (value == null || value.length() == 0)
      return null;
    return value;
  }

}
