/*
 * Turns Appointment2 objects into AppointmentEncrypted records and back, choosing key handlers
 * from the current session's user type and CGM id. Encryption runs per appointment: it clears an
 * unused patient, applies the practice calendar, derives an ad hoc id, encrypts the payload, and
 * then adds recurrency, the encrypted owner id, the keyed patient reference hash and a SHA-256
 * physician id. Decryption picks one of three paths. Patients and the appointment's own
 * institution get the full payload, the broker practice gets a reduced copy, and any other
 * participant is refused; broker metadata is then decrypted on top. Owner ids and broker patient
 * ids are stored as single AES blocks under the session symmetric key.
 */
package com.jalmenex.clickdoc.appointment;

import com.jalmenex.clickdoc.client.ClickdocClient;
import com.jalmenex.clickdoc.client.adapter.CachingKeyHandler;
import com.jalmenex.clickdoc.client.adapter.EncryptedPayloadCodec;
import com.jalmenex.clickdoc.client.adapter.PatientEncryptionHelper;
import com.jalmenex.clickdoc.client.adapter.TwoWayKeyHandler;
import com.jalmenex.clickdoc.client.catalog.model.PatientLegacyDetector;
import com.jalmenex.life.appointment.api.AppointmentService;
import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.appointment.chain.AppointmentExtras;
import com.jalmenex.life.appointment.chain.dto.AppointmentBooking;
import com.jalmenex.life.appointment.dto.AppointmentBrokerMetadataEncrypted;
import com.jalmenex.life.appointment.dto.AppointmentEncrypted;
import com.jalmenex.life.appointment.dto.AppointmentFilter;
import com.jalmenex.life.appointment.dto.Calendar;
import com.jalmenex.life.catalogs.api.CatalogService;
import com.jalmenex.life.client.util.CryptoBase;
import com.jalmenex.life.client.util.ObjectEncryptor;
import com.jalmenex.life.client.util.UuidUtils;
import com.jalmenex.life.client.util.adhoc.CryptoUtil;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.UserType;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.NotAuthorizedException;
import com.jalmenex.life.core.checks.Preconditions;
import com.jalmenex.life.pki.dto.Participant;
import com.minetro.vitax.crypto.CryptoEngine;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.LocalDate;

/**
 * Local Implementation of AppointmentCrypto.
 */
public class AppointmentCryptoImpl implements AppointmentCrypto {
	
	/**
	 * Read again on every call for user type, CGM id and symmetric key, so each choice follows the
	 * session as it is at call time.
	 */
	private final ClickdocClient session;
	private final AppointmentService appointmentService;
	/**
	 * Used only on the encryption side; decryptAppointment and decryptBrokerMetadata work with the
	 * ObjectEncryptor the caller passes in.
	 */
	private final ObjectEncryptor payloadCodec;
	private final PatientLegacyDetector legacyDetector;
	
	public AppointmentCryptoImpl(ClickdocClient session, AppointmentService appointmentService) {
		this.session = session;
		this.appointmentService = appointmentService;
		
		this.payloadCodec = new ObjectEncryptor();
		
		// The "Catalogs" service is looked up once here, so the service locator must already be
		// usable when this object is constructed.
		CatalogService catalogService = this.session.getServiceLocator()
				.getService("Catalogs", CatalogService.class);
		this.legacyDetector = new PatientLegacyDetector(catalogService);
	}
	
	/**
	 * Returns one record per input appointment, in iteration order, and mutates the inputs along
	 * the way: a patient may be cleared and a calendar-adjusted appointment may replace the loop
	 * value.
	 */
	@Override
	public Collection<AppointmentEncrypted> encryptAppointments(@Nonnull Collection<Appointment2> appointments,
	                                                            boolean keepUnnecessaryPatient, boolean skipPayload,
	                                                            Map<String, Calendar> calendars) {
		Collection<AppointmentEncrypted> encrypted = new ArrayList<>();
		byte[] patientBytes;
		
		// A null map is replaced by an empty one so that applyCalendarTime always receives a map.
		if (calendars == null) {
			calendars = new HashMap<>();
		}
		
		for (Appointment2 appointment : appointments) {
			
			// Reset on each pass so that, with skipPayload set, the codec gets null rather than
			// the previous appointment's patient data.
			patientBytes = null;
			if (!skipPayload) {
				
				patientBytes = AppointmentUtils.getAisEservicesDataFor(appointment, this.session);
				
				// Must run before the payload is encrypted, so that a patient removed here never
				// reaches the encrypted payload.
				AppointmentUtils.clearPatientIfUnused(appointment, keepUnnecessaryPatient, session, patientBytes);
			}
			// practice appointments with an external reference get the practice calendar applied
			if (session.getSession().getUserType() == UserType.PRACTICE
					&& appointment.getExternalRef() != null
					&& !appointment.getExternalRef().isEmpty()) {

				// Everything after this line, including the encryption, works on the returned
				// appointment rather than on the original element.
				appointment = AppointmentUtils.applyCalendarTime(session, appointment, calendars);
			}
			
			AppointmentEncrypted appointmentEncrypted = new AppointmentEncrypted();
			// The ad hoc id is set only when both secret and token are present: deriveKey combines
			// the two and hashTruncated shortens the result.
			if(appointment.getAdHocSecret() != null && appointment.getAdHocToken() != null)  {
				appointmentEncrypted.setAdHocId(
						CryptoUtil.hashTruncated(CryptoUtil.deriveKey(appointment.getAdHocSecret(), appointment.getAdHocToken())));
			}

			// Each appointment gets its own participant lookup and a fresh payload handler from
			// createAppointmentPayloadHandler.
			Participant part = AppointmentUtils.findParticipantOf(appointment, session.createCachedParticipantService());
			payloadCodec.encryptObjectWithDetector(part, patientBytes, appointment, appointmentEncrypted,
					legacyDetector, createAppointmentPayloadHandler());
			
			AppointmentUtils.applyRecurrency(appointment, appointmentEncrypted);
			
			// Practice sessions only; encryptOwnerId parses the owner id as a UUID and encrypts it
			// with the session key.
			if (session.getSession().getUserType() == UserType.PRACTICE && appointment.getOwnerId() != null &&
					!appointment.getOwnerId().isEmpty()) {
				appointmentEncrypted.setOwnerIdEncrypted(encryptOwnerId(appointment.getOwnerId()));
			}

			if (session.getSession().getUserType() == UserType.PRACTICE && appointment.getSecondaryRef() != null &&
					!appointment.getSecondaryRef().isEmpty()) {
				// HMAC is deterministic, so the same secondary reference under the same session
				// key always yields the same bytes.
				appointmentEncrypted.setPatientExIdHashEncrypted(hashPatientExId(appointment.getSecondaryRef()));
			}
			
			// Set for every appointment, whatever the user type.
			appointmentEncrypted.setAnonymisedPhysicianId(AppointmentUtils.hashSha256Hex(appointment.getPhysicianDisplayName()));
			
			encrypted.add(appointmentEncrypted);
		}
		
		return encrypted;
	}
	
	/**
	 * Works only in a practice session with a non-empty CGM id; otherwise it throws
	 * NotAuthorizedException. It fetches appointments from the last 90 days that have no
	 * institution symmetric key and stores each one's key encrypted under the session key.
	 */
	@Nonnull
	@Override
	public Collection<AppointmentEncrypted> encryptAllAppointmentsSymmetrically() throws GeneralSecurityException {
		
		if (this.session.getSession() != null && this.session.getSession().getUserType() == UserType.PRACTICE
				&& this.session.getSession().getCgmId() != null
				&& !this.session.getSession().getCgmId().isEmpty()) {
			final int BATCH_SIZE = 500;
			AppointmentFilter aFilter = new AppointmentFilter();
			aFilter.setHasSymmetricKeyInstitution(false);
			aFilter.setDateLaterThanOrEqual(LocalDate.now().minusDays(90)); // only recent appointments

			Collection<AppointmentEncrypted> result = new LinkedList<>();
			Collection<AppointmentEncrypted> part;
			byte[] symKey, encryptedKey;
			CryptoEngine softEng = CryptoEngine.getSoftwareCrypt();
			// The same page request is reused on every round, and the loop stops on the first
			// round that returns fewer than 500 records; for example, rounds of 500, 500 and 200
			// end after the third.
			ListPage page = new ListPage(0, BATCH_SIZE);

			do {
				part = appointmentService.findAppointmentsByFilter(aFilter, page);
				// encrypt each appointment's symmetric key with the practice session key
				for (AppointmentEncrypted aEnc : part) {
					// A new handler extracts the appointment's own symmetric key, and AES under
					// the practice session key wraps it before it is set on the record.
					symKey = createAppointmentPayloadHandler().getKey(aEnc);
					encryptedKey = softEng.aesEncrypt(this.session.getSession().getSymmetricKey(), symKey);
					aEnc.setSymmetricKeyInstitution(encryptedKey);
				}
				// The result collects what the update call returns, not the locally modified part.
				result.addAll(appointmentService.updateAppointmentSymmetricKeyInstitution(part));

			} while (part.size() >= BATCH_SIZE);

			return result;
		} else {
			throw new NotAuthorizedException("Only a practice may encrypt its appointments symmetrically.");
		}
		
	}
	
	@Nullable
	@Override
	public Appointment2 decryptAppointment(AppointmentEncrypted encrypted, PatientLegacyDetector patientDecryptor,
	                                       ObjectEncryptor decryptor) {
		// A null input returns null before the session is consulted.
		if (encrypted == null) {
			return null;
		}
		
		Appointment2 result;
		// patients and the appointment's own institution decrypt the full payload
		String brokerInstitution = this.session.getSession().getCgmId();
		// For PATIENT sessions the institution id is not checked; for PRACTICE sessions it must
		// equal the session's CGM id.
		if (this.session.getSession().getUserType() == UserType.PATIENT
				|| (this.session.getSession().getUserType() == UserType.PRACTICE
				&& encrypted.getInstitutionId() != null && encrypted.getInstitutionId().equals(brokerInstitution))) {
			CryptoBase<AppointmentEncrypted> handler = createAppointmentPayloadHandler();
			result = decryptor.decryptObject(encrypted, AppointmentBooking.class, Appointment2.class, patientDecryptor,
				handler);
			
			//fix ownerId, do not show to patient
			if (session.getSession().getUserType() == UserType.PRACTICE) {
				// Only practices get the owner id restored; an absent or empty encrypted owner id
				// leaves whatever decryptObject produced.
				if (encrypted.getOwnerIdEncrypted() != null && encrypted.getOwnerIdEncrypted().length > 0) {
					CryptoEngine softEng = CryptoEngine.getSoftwareCrypt();
					try {
						byte[] decryptedOwnerId = softEng.aesDecryptSingleBlock(
							session.getSession().getSymmetricKey(), encrypted.getOwnerIdEncrypted());
						//convert back to UUID to be sure it is a valid id
						UuidUtils.fromBytes(decryptedOwnerId);
						// decryptObject may return null; the owner id is still decrypted and
						// checked but then discarded.
						if (result != null) {
							result.setOwnerId(UuidUtils.fromBytes(decryptedOwnerId).toString());
						}
					} catch (GeneralSecurityException e) {
						//this should never happen, practice always has private key
						throw new BadStateException("This should never happen because practice always has private key "
							+ "to decrypt ownerId");
					}
				}
			}
		} else if (session.getSession().getUserType() == UserType.PRACTICE
				&& session.getSession().getCgmId().equals(encrypted.getBrokerId())) {
			// A practice whose CGM id matches the broker id, but not the institution id, sees only
			// the broker's copy.
			result = decryptBrokersAppointment(encrypted, decryptor);
		} else {
			throw new BadStateException("The appointment is not meant to be seen by the logged in participant.");
		}
		
		// On both paths the extras may end up null, because decryptBrokerMetadata returns null for
		// non-practice sessions and for unrelated practices.
		if (result != null && encrypted.getAppointmentBrokerMetadata() != null) {
			AppointmentExtras extras = decryptBrokerMetadata(encrypted.getAppointmentBrokerMetadata(), decryptor);
			result.setExtras(extras);
		}
		
		return result;
	}
	
	/**
	 * Returns a new handler on every call. Without a CGM id it uses CachingKeyHandler; a patient
	 * with a CGM id gets PatientEncryptionHelper, and anyone else gets TwoWayKeyHandler.
	 */
	@Override
	public CryptoBase<AppointmentEncrypted> createAppointmentPayloadHandler() {
		if (this.session.getSession().getCgmId() == null) {
			return new CachingKeyHandler<>(this.session);
		} else {
			if (UserType.PATIENT == this.session.getSession().getUserType()) {
				return new PatientEncryptionHelper<>(this.session);
			} else {
				return new TwoWayKeyHandler<>(this.session);
			}
		}
	}
	
	/**
	 * Broker mode uses EncryptedPayloadCodec, and the non-broker case uses the same
	 * TwoWayKeyHandler as practice payloads.
	 */
	@Override
	public CryptoBase<AppointmentBrokerMetadataEncrypted> createBrokerMetadataHandler(boolean brokerMode) {
		if (brokerMode) {
			return new EncryptedPayloadCodec<>(session);
		} else {
			return new TwoWayKeyHandler<>(this.session);
		}
	}
	
	/**
	 * The UUID's bytes are encrypted as a single AES block with the session symmetric key.
	 * decryptAppointment reverses this with aesDecryptSingleBlock and UuidUtils.fromBytes.
	 */
	@Override
	public byte[] encryptOwnerId(String ownerId) {
		CryptoEngine softEng = CryptoEngine.getSoftwareCrypt();
		byte[] accessKey = this.session.getSession().getSymmetricKey();
		try {
			UUID uuid = UuidUtils.fromString(ownerId);
			byte[] uuidBytes = UuidUtils.toBytes(uuid);
			return softEng.aesEncryptSingleBlock(accessKey, uuidBytes);
		} catch (GeneralSecurityException e) {
			//this should never happen, practice always has private key
			throw new BadStateException("This should never happen because practice always has private key "
					+ "to encrypt ownerId");
		}
	}
	
	@Override
	public byte[] hashPatientExId(String exId) {
		byte[] accessKey = this.session.getSession().getSymmetricKey();
		CryptoEngine softEng = CryptoEngine.getSoftwareCrypt();
		final String ENCODING = "UTF-8";
		try {
			// The UTF-8 bytes of exId are keyed with the session symmetric key; a null exId throws
			// NullPointerException from getBytes.
			return softEng.hmac256(accessKey, exId.getBytes(Charset.forName(ENCODING)));
		} catch (UnsupportedCharsetException e) {
			throw new BadStateException("Could not get patientExId bytes because encoding \"" + ENCODING
					+ "\" is missing.");
		} catch (GeneralSecurityException e) {
			throw new BadStateException("Could not digest patientExId.");
			
		}
	}
	
	
	/**
	 * Take encrypted representation, decrypt it and map it to DTO object.
	 */
	@Nullable
	@Override
	public AppointmentExtras decryptBrokerMetadata(@Nonnull AppointmentBrokerMetadataEncrypted dto, @Nonnull ObjectEncryptor decryptor) {
		// Both arguments are checked before the user type, so even non-practice callers must pass
		// them.
		Preconditions.requireNonEmpty(dto, "Missing AppointmentBrokerMetadataEncrypted argument.");
		Preconditions.requireNonEmpty(decryptor, "Missing PayloadDecryptor argument.");
		
		if (this.session.getSession().getUserType() != UserType.PRACTICE) { // only practice able to decrypt broker data
			return null;
		}
		
		final String brokerInstitution = this.session.getSession().getCgmId();
		

		// Both flags compare against the session CGM id. With institution A, broker B and session
		// B, brokerMode is false and isPatient is true, so the codec below runs in patient mode.
		final boolean brokerMode = dto.getInstitutionId() != null && dto.getInstitutionId().equals(brokerInstitution);
		final boolean isPatient = dto.getBrokerId() != null && dto.getBrokerId().equals(brokerInstitution);
		
		if (brokerMode || isPatient) { // decrypt metadata only for the appointment's institution or its broker
			CryptoBase<AppointmentBrokerMetadataEncrypted> AppointmentBrokerMetadataPayloadHandler =
					new EncryptedPayloadCodec<AppointmentBrokerMetadataEncrypted>(session).setPatientMode(isPatient);
			
			// No booking class and no legacy patient decryptor are passed; metadata maps straight
			// to AppointmentExtras.
			return decryptor.decryptObject(dto, null, AppointmentExtras.class, null,
					AppointmentBrokerMetadataPayloadHandler);
		} else {
			return null;
		}
	}
	
	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}
	
	/**
	 * Builds a fresh Appointment2 from the values copyValuesWithDecrypt can decrypt. It then
	 * restores the broker's patient id from a single AES block under the session key and stores it
	 * as a UUID string in externalChainRef.
	 */
	private Appointment2 decryptBrokersAppointment(AppointmentEncrypted encrypted, ObjectEncryptor decryptor) {
		
		Appointment2 result = new Appointment2();
		
		decryptor.copyValuesWithDecrypt(encrypted, result, null);
		
		if (encrypted.getBrokersPatientIdEncrypted() != null &&
				encrypted.getBrokersPatientIdEncrypted().length > 0) {
			CryptoEngine softEng = CryptoEngine.getSoftwareCrypt();
			try {
				byte[] decryptedPatientId = softEng.aesDecryptSingleBlock(this.session.getSession().getSymmetricKey(),
						encrypted.getBrokersPatientIdEncrypted());
				result.setExternalChainRef(UuidUtils.fromBytes(decryptedPatientId).toString());
			} catch (GeneralSecurityException e) {
				throw new BadStateException("Could not decrypt brokers patientId.");
			}
		}
		
		return result;
	}
	
}
