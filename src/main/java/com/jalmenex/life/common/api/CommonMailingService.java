/*
 * Declares two remote overloads for sending a messaging template: one carries a single key and
 * nullable value, the other a parameter map plus platform, optional addressee name and optional
 * sender details.
 */
package com.jalmenex.life.common.api;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
public interface CommonMailingService {

    void sendMessagingTemplate(@Nonnull String addressee, @Nonnull String parameterKey, @Nullable String parameterValue,
            @Nonnull String template);

    void sendMessagingTemplate(@Nonnull String addressee, @Nullable String addresseeName,
            @Nonnull Map<String, String> templateParameters, @Nonnull String platform,
            @Nonnull String template, @Nullable String fromAddress, @Nullable String fromName);

}
