/*
 * Declares an EJB remote interface that looks up one resource text by category, name, language,
 * brand and product, all required, and the result may be null.
 */
package com.jalmenex.life.communication.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.NonXA;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
@AccessRestriction(rest = false)
@NonXA
public interface ResourceService {
  @Nullable
  String findResourceText(@Nonnull String category, @Nonnull String name, @Nonnull String language,
      @Nonnull String brand, @Nonnull String product);
}
