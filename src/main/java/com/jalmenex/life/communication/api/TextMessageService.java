/*
 * Declares an EJB remote interface for sending one text message to a required recipient, where
 * sender, text, brand and product may be null and externalId carries no nullability mark.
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
public interface TextMessageService {
  void send(@Nonnull String recipient, @Nullable String sender, @Nullable String text, @Nullable String brand,
      @Nullable String product, String externalId);
}
