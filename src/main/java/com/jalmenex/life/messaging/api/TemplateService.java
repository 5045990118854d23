package com.jalmenex.life.messaging.api;

import com.jalmenex.life.messaging.dto.NotificationTemplateIdentifier;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * Service for the templates of notifications and for token URLs used in them.
 */
@Remote
public interface TemplateService {

    /**
     * Returns the placeholders each of the given templates needs.
     *
     * @param institutionId
     *              the institution whose templates are used
     * @param templateIdentifiers
     *              the templates
     * @param locale
     *              the language of the templates
     * @return the placeholder names per template id
     */
    @Nonnull
    Map<String, Collection<String>> getFillerMapByTemplateIds(@Nonnull String institutionId,
            @Nonnull List<NotificationTemplateIdentifier> templateIdentifiers, @Nullable String locale);

    /**
     * Creates a URL which opens the given app (or bookmark) with a one-time token.
     *
     * @return the token URL
     */
    String createTokenUrl(@Nullable String cgmId, @Nullable String institutionId, @Nullable String serverName,
            @Nullable String module, @Nullable String appId, @Nullable String version, @Nullable String market,
            @Nullable String purpose);
}
