/*
 * Declares an EJB remote interface for storing, reading and removing MessagingTemplateToken
 * objects by their token string, and for creating a token string from channels, use case, brand,
 * language and product.
 */
package com.jalmenex.life.communication.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.communication.dto.MessagingChannel;
import com.jalmenex.life.communication.dto.MessagingTemplateToken;
import com.jalmenex.life.communication.dto.MessagingTemplateUseCase;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

@Remote
@AccessRestriction(rest = false)
@NonXA
public interface MessagingTemplateTokenService {

  /**
   * Removal promises a non-null result, whereas getToken makes no such promise.
   */
  @Nonnull
  MessagingTemplateToken removeToken(@Nonnull String token);

  MessagingTemplateToken getToken(@Nonnull String token);

  void storeToken(@Nonnull MessagingTemplateToken token);

  @Nonnull
  String createMessagingTemplateToken(Collection<MessagingChannel> channels,
                                      MessagingTemplateUseCase msgTmpUseCase, String brand, String language, String product);
}
