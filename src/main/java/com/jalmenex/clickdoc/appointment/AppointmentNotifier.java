/*
 * Builds appointment messages and sends them through the inherited MessageSender.sendMessages.
 * Response and change notifications are delegated to an AppointmentMessageBuilder, either built
 * from the client or injected. sendMessageToPerson works out the recipient: a mobile number, an
 * email address or, failing both, the recipient's CGM id.
 */
package com.jalmenex.clickdoc.appointment;

import com.jalmenex.clickdoc.client.ClickdocClient;
import com.jalmenex.clickdoc.client.adapter.AppointmentMessageBuilder;
import com.jalmenex.clickdoc.client.adapter.DtoMapper;
import com.jalmenex.clickdoc.client.adapter.MessageSender;
import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.appointment.chain.AppointmentChange;
import com.jalmenex.life.appointment.chain.AppointmentWish;
import com.jalmenex.life.appointment.dto.AppointmentChangeType;
import com.jalmenex.life.appointment.dto.AppointmentResponseResult;
import com.jalmenex.life.client.util.PersonPhoneFinder;
import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.common.dto.UserType;
import com.jalmenex.life.communication.dto.EmailAddress;
import com.jalmenex.life.messaging.dto.Message;
import com.jalmenex.life.pki.api.ClaimService;
import com.jalmenex.life.pki.dto.Claim;
import com.jalmenex.life.practice.dto.Practice;
import com.jalmenex.life.shared.cdm.Person;

import java.util.Collections;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class AppointmentNotifier extends MessageSender  {
	private final AppointmentMessageBuilder notificationBuilder;

	/**
	 * this.client is the field inherited from MessageSender, set by the super call just before.
	 */
	public AppointmentNotifier(ClickdocClient client)  {
		super(client);
		notificationBuilder = new AppointmentMessageBuilder(this.client);
	}

	public AppointmentNotifier(ClickdocClient client, AppointmentMessageBuilder notificationBuilder)  {
		super(client);
		this.notificationBuilder = notificationBuilder;
	}

	/**
	 * The builder decides which messages result, and all of them are sent in one sendMessages
	 * call.
	 */
	public void sendResponseNotification(Appointment2 savedAppointment, Appointment2 oldAppointment, AppointmentResponseResult responseResult,
	                                     boolean patientAlreadyHasApp, boolean rescheduled)  {
		sendMessages(notificationBuilder.createMessages(savedAppointment, oldAppointment, responseResult, patientAlreadyHasApp, rescheduled));
	}

	public void notifyAppointmentChanged(Appointment2 appointment, AppointmentResponseResult responseResult,
	                                     AppointmentChange change, boolean patientAlreadyHasApp)  {
		// An added patient or added documents always trigger a notification, with no old
		// appointment passed, whatever the change flags say. Any other change is notified only if
		// needsNotification holds, and then with the change's old appointment.
		if (change.getChangeTypes().contains(AppointmentChangeType.PATIENT_ADDED) ||
				change.getChangeTypes().contains(AppointmentChangeType.DOCUMENTS_ADDED))  {
			sendResponseNotification(appointment, null, responseResult, patientAlreadyHasApp, change.getRescheduled());
		} else if(needsNotification(change))  {
			sendResponseNotification(appointment, change.getOldAppointment(), responseResult,
					patientAlreadyHasApp, change.getRescheduled());
		}
	}

	public boolean needsNotification(AppointmentChange change)  {
		return change.getRescheduled() || change.getNotifyPatient() || change.getNotifyPhysician();
	}

	public void sendMessageToPerson(@Nonnull Person recipient, @Nullable String recipientCgmId, Message message)  {
		String recipientAddress;
		final String email = AppointmentUtils.findEmailAddress(recipient);
		final String phone = PersonPhoneFinder.findMobilePhone(recipient);

		final String recipientPublicKeyClaim;
		// The public key claim is looked up by email only for a practice sender with a recipient
		// CGM id. Otherwise a sender whose own claim type is UN/PW uses its own session claim, and
		// in all other cases there is none.
		if (Strings.isNotBlank(recipientCgmId) && client.getSession().getUserType() == UserType.PRACTICE)  {
			if(Strings.isNotBlank(email))  {
				final Claim servicesPublicKey = client.getServiceLocator().getService("Pki", ClaimService.class)
						.findNormalizedClaim("UN/PW", email);
				recipientPublicKeyClaim = (servicesPublicKey != null) ? servicesPublicKey.getClaim() : null;
			} else  {
				recipientPublicKeyClaim = null;
			}
		} else if("UN/PW".equals(client.getSession().getClaimType()))  {
			recipientPublicKeyClaim = client.getSession().getClaim();
		} else  {
			recipientPublicKeyClaim = null;
		}

		// The phone becomes the address only when claim and email are both blank. If the session's
		// own UN/PW claim is set and the email is blank, the address stays blank and the message
		// goes by recipientCgmId instead.
		if (Strings.isBlank(recipientPublicKeyClaim) && Strings.isBlank(email) && Strings.isNotBlank(phone))  {
			recipientAddress = phone;
		} else {
			recipientAddress = email;
		}

		// The mobile recipient is always set, even when it is null or the same phone is also used
		// as the address.
		message.setMobileRecipient(phone);

		if(Strings.isNotBlank(recipientAddress))  {
			message.setRecipient(new EmailAddress());
			message.getRecipient().setAddress(recipientAddress);
		} else  {
			message.setRecipientCgmId(recipientCgmId);
		}

		sendMessages(Collections.singletonList(message));
	}

	/**
	 * An empty message sends nothing. The wish's reason is used as the id to look up the
	 * physician, first via the registration service and then via the practice service.
	 */
	@Deprecated
	public void sendAppointmentMessage(AppointmentWish appointment, String message)  {
		// if message is empty just ignore
		if (Strings.isEmpty(message))  {
			return;
		}

		Appointment2 appointment2 = DtoMapper.toAppointment(appointment);

		// fall back to the practice service
		Practice practice = client.createRegistrationService()
				.findPhysician(appointment.getReason());
		if (practice == null)  {
			practice = client.getPracticeService().findById(appointment.getReason());
		}

		// The practice name stands in as the physician, and the message is always sent as a
		// non-amendment.
		appointment2.setPhysician(AppointmentMessageBuilder.getPracticeName(practice));
		boolean amendment = false;
		sendMessages(Collections.singletonList(notificationBuilder
				.createMessage(message, appointment2, null, amendment)));
	}
}
