package com.jalmenex.life.client.util;

import java.io.DataInputStream;
import java.io.IOException;

import javax.annotation.Nonnull;

/**
 * Matches input given as a string or as a stream.
 */
public abstract class InputMatcher {

  public abstract boolean matches(@Nonnull String input);

  public abstract boolean matchesStream(@Nonnull DataInputStream dis) throws IOException;

  public void reset() {
  }

}
