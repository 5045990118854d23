/*
 * Declares an EJB remote interface for storing, finding and removing TokenData by its token value,
 * where finding may return null while removal promises a non-null result.
 */
package com.jalmenex.life.communication.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.communication.dto.TokenData;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
@AccessRestriction(rest = false)
@NonXA
public interface TokenService {
  @Nonnull
  TokenData removeTokenData(@Nonnull String tokenValue);

  @Nullable
  TokenData findTokenData(@Nonnull String tokenValue);

  void storeTokenData(TokenData tokenData);
}
