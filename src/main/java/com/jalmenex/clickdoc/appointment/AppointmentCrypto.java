package com.jalmenex.clickdoc.appointment;

import com.jalmenex.clickdoc.client.catalog.model.PatientLegacyDetector;
import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.appointment.chain.AppointmentExtras;
import com.jalmenex.life.appointment.dto.AppointmentBrokerMetadataEncrypted;
import com.jalmenex.life.appointment.dto.AppointmentEncrypted;
import com.jalmenex.life.appointment.dto.Calendar;
import com.jalmenex.life.client.util.CryptoBase;
import com.jalmenex.life.client.util.ObjectEncryptor;
import com.jalmenex.life.core.NamedService;

import java.security.GeneralSecurityException;
import java.util.Collection;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Interface for Crypto Service
 */
public interface AppointmentCrypto extends NamedService {
	
	String SERVICE_NAME = "AppointmentCryptoService";
	
	Collection<AppointmentEncrypted> encryptAppointments(@Nonnull Collection<Appointment2> appointments,
	                                                     boolean keepUnnecessaryPatient, boolean skipPayload,
	                                                     Map<String, Calendar> calendars);
	
	@Nonnull
	Collection<AppointmentEncrypted> encryptAllAppointmentsSymmetrically() throws GeneralSecurityException;
	
	/**
	 * Decrypts the given appointment and it's legacy patient if needed. This works both for practice and patient context.
	 * @param encrypted encrypted appointment
	 * @param patientDecryptor correct decryptor for decrypting legacy patient
	 * @param decryptor correct generic decryptor
	 * @return decrypted appointment
	 */
	@Nullable
	Appointment2 decryptAppointment(AppointmentEncrypted encrypted, PatientLegacyDetector patientDecryptor,
	                                ObjectEncryptor decryptor);
	
	CryptoBase<AppointmentEncrypted> createAppointmentPayloadHandler();
	
	/**
	 * Appointment broker metadata encryption/decryption handler.
	 */
	CryptoBase<AppointmentBrokerMetadataEncrypted> createBrokerMetadataHandler(boolean brokerMode);
	
	byte[] encryptOwnerId(String ownerId);
	
	/**
	 * Encrypted string is not decryptable.
	 */
	byte[] hashPatientExId(String exId);
	
	@Nullable
	AppointmentExtras decryptBrokerMetadata(@Nonnull AppointmentBrokerMetadataEncrypted dto,
	                                        @Nonnull ObjectEncryptor decryptor);
	
}
