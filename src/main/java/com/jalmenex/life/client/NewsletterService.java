package com.jalmenex.life.client;

import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.messaging.dto.Newsletter;
import com.jalmenex.life.messaging.dto.NewsletterRegistration;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Provides mailing functionality.
 */
public interface NewsletterService extends NamedService {
	String SERVICE_NAME = "LegacyNewsletterService";

	/**
	 * Create a newsletter registration.
	 *
	 * @param reg NewsletterRegistration
	 * @return the created NewsletterRegistration
	 */
	@Nonnull
	NewsletterRegistration createNewsletterRegistration(@Nonnull NewsletterRegistration reg);

	/**
	 * Get all available newsletters
	 *
	 * @param role The role to consider when returning.
	 * @param lang optional language
	 * @return Collection of available newsletters
	 */
	@Nonnull
	Collection<Newsletter> getAllNewslettersWithType(@Nonnull String role, @Nullable String lang);

	/**
	 * Listing out all newsletter registrations you currently have
	 *
	 * @return NewsletterRegistration Collection
	 */
	@Nullable
	Collection<NewsletterRegistration> findNewsletterRegistrationsForCurrentUser();

	/**
	 * Deletes a NewsletterRegistration.
	 *
	 * @param newsletterRegistration NewsletterRegistration
	 */
	void unregister(@Nonnull NewsletterRegistration newsletterRegistration);
}
