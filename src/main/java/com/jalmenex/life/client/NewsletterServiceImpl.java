/*
 * Wraps the platform newsletter service, which the constructor fetches once from the SDK client's
 * service locator. Registering and unregistering stamp the registration with the session's
 * participant id and timestamps, sign it with the session's EC private key through ECDSA, and
 * forward it. The signed chunks are the participant id, the template id, the creation time and,
 * for an unregistration only, the unregistration time, each as the bytes of its string form. The
 * listing and lookup methods pass straight through with no local checks.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.client.util.LoginState;
import com.jalmenex.life.common.exceptions.ServiceException;
import com.jalmenex.life.common.exceptions.ValidationException;
import com.jalmenex.life.messaging.dto.Newsletter;
import com.jalmenex.life.messaging.dto.NewsletterRegistration;
import com.minetro.vitax.crypto.CryptoEngine;

import java.security.GeneralSecurityException;
import java.security.interfaces.ECPrivateKey;
import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewsletterServiceImpl implements NewsletterService {

	private static final Logger LOG = LoggerFactory.getLogger(NewsletterServiceImpl.class);

	private final LifeSdkClient sdkClient;
	private final CryptoEngine crypt;
	private final com.jalmenex.life.messaging.api.NewsletterService platformNewsletterService;

	public NewsletterServiceImpl(LifeSdkClient sdkClient) {
		this.sdkClient = sdkClient;
		crypt = CryptoEngine.getSoftwareCrypt();
		// The platform service is resolved once here, so the locator must already be able to
		// supply it when this object is built.
		platformNewsletterService = sdkClient.getServiceLocator().getService("Messaging", com.jalmenex.life.messaging.api.NewsletterService.class);
	}

	@Nonnull
	@Override
	public NewsletterRegistration createNewsletterRegistration(@Nonnull NewsletterRegistration newsletterRegistration) {

		LoginState sessionState = sdkClient.getSession();
		// Whatever participant id the caller set is overwritten with the session's id.
		String cgmId = sessionState.getCgmId();
		// participantId will be set to currently logged on person
		newsletterRegistration.setParticipantId(cgmId);

		String messagingTemplateId = newsletterRegistration.getMessagingTemplateId();
		// The check runs after the participant id is written, so the caller's object is already
		// changed when this throws.
		if (messagingTemplateId == null || messagingTemplateId.isEmpty()) {
			throw new ValidationException("Registration must have a messagingTemplateId (aka \"newsletterId\"");
		}

		// The same instance is both stored and signed, so the signed string is exactly createdOn's
		// string form.
		DateTime now = new DateTime();
		newsletterRegistration.setCreatedOn(now);
		// A null unregistration time selects the three-chunk signature.
		byte[] signature = signRegistration(sessionState, cgmId, messagingTemplateId, now, null);
		newsletterRegistration.setSignature(signature);
		return platformNewsletterService.createNewsletterRegistration(newsletterRegistration, null);
	}

	/**
	 * Chunk order is participant id, template id, creation time, then unregistration time if there
	 * is one. Any GeneralSecurityException from the signing is rethrown wrapped in a
	 * ServiceException.
	 */
	private byte[] signRegistration(LoginState sessionState, String cgmId, String messagingTemplateId, DateTime now, DateTime unregister) {
		ECPrivateKey privateKey = sessionState.getPrivateKey();
		try {
			byte[] signature;
			if (unregister != null) {
				signature = crypt.ecdsaSign(privateKey, cgmId.getBytes(), messagingTemplateId.getBytes(), now.toString().getBytes(),
						unregister.toString().getBytes());
			} else {
				signature = crypt.ecdsaSign(privateKey, cgmId.getBytes(), messagingTemplateId.getBytes(), now.toString().getBytes());
			}
			return signature;
		} catch (GeneralSecurityException e) {
			throw new ServiceException(e);
		}
	}

	@Nonnull
	@Override
	public Collection<Newsletter> getAllNewslettersWithType(@Nonnull String newsletterType, @Nullable String locale) {

		return platformNewsletterService.getAllNewslettersWithType(newsletterType, locale);
	}

	@Nullable
	@Override
	public Collection<NewsletterRegistration> findNewsletterRegistrationsForCurrentUser() {
		return platformNewsletterService.findNewsletterRegistrationsForCurrentUser();
	}

	@Override
	public void unregister(@Nonnull NewsletterRegistration newsletterRegistration) {
		LoginState loginState = sdkClient.getSession();

		// An unregistration time the caller already set is kept, and only a missing one becomes
		// now.
		if (newsletterRegistration.getUnregisteredOn() == null) {
			newsletterRegistration.setUnregisteredOn(new DateTime());
		}

		// Validation comes before signing, so a registration with the wrong participant or
		// reversed timestamps is never signed or sent.
		validateNewsletterRegistration(newsletterRegistration, loginState);

		// Signs the registration's stored createdOn instead of a fresh time, so the first three
		// chunks match those built by createNewsletterRegistration.
		byte[] signature = signRegistration(loginState, newsletterRegistration.getParticipantId(), newsletterRegistration.getMessagingTemplateId(),
				newsletterRegistration.getCreatedOn(), newsletterRegistration.getUnregisteredOn());
		newsletterRegistration.setSignature(signature);
		platformNewsletterService.unregister(newsletterRegistration);
	}

	private void validateNewsletterRegistration(NewsletterRegistration newsletterRegistration, LoginState loginState) {
		String cgmId = loginState.getCgmId();
		String participantId = newsletterRegistration.getParticipantId();

		// The participant id must be non-empty and equal to the session's id.
		if (participantId == null || participantId.isEmpty() || !cgmId.equals(participantId)) {
			LOG.error("ParticipantId of newsletter registration is not same as in loginState. participantId in newsletter:{}, in LoginState:{}", participantId,
					cgmId);
			throw new ValidationException("ParticipantId of newsletter registration is not same as in loginState.");
		}

		DateTime unregisteredOn = newsletterRegistration.getUnregisteredOn();
		DateTime createdOn = newsletterRegistration.getCreatedOn();

		// Equal timestamps pass: createdOn 10:00 with unregisteredOn 10:00 is accepted, while
		// unregisteredOn 09:59 is rejected.
		if (createdOn == null || unregisteredOn == null || unregisteredOn.isBefore(createdOn)) {
			LOG.error("invalid register/unregister timestamp: register={}, unregister={}", createdOn, unregisteredOn);
			throw new ValidationException("invalid register/unregister timestamp");
		}
	}

	@Override
	public String getServiceName() {
		return "LegacyNewsletterService";
	}

}
