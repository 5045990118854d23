package com.jalmenex.life.messaging.api;

import com.jalmenex.life.messaging.dto.Newsletter;
import com.jalmenex.life.messaging.dto.NewsletterRegistration;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * Service for newsletters and the registrations of participants for them.
 */
@Remote
public interface NewsletterService {

    /**
     * Stores the signed registration.
     *
     * @return the stored registration
     */
    NewsletterRegistration createNewsletterRegistration(@Nonnull NewsletterRegistration registration, @Nullable String language);

    Collection<Newsletter> getAllNewslettersWithType(@Nonnull String newsletterType, @Nullable String locale);

    Collection<NewsletterRegistration> findNewsletterRegistrationsForCurrentUser();

    /**
     * Stores the signed unregistration.
     */
    void unregister(@Nonnull NewsletterRegistration registration);
}
