package com.jalmenex.life.teleconsultation.api;

import com.jalmenex.life.appointment.dto.ElViUserInformationState;
import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.common.security.annotations.RequiresAny;
import com.jalmenex.life.teleconsultation.dto.ElViAccessCode;
import com.jalmenex.life.teleconsultation.dto.ElViCreateUserRequest;
import com.jalmenex.life.teleconsultation.dto.ElViCreateUserResponse;
import com.jalmenex.life.teleconsultation.dto.ElViEvent;
import com.jalmenex.life.teleconsultation.dto.ElViUserAccount;
import com.jalmenex.life.teleconsultation.dto.ElViUserInformation;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * Remote interface of the ElVi teleconsultation service
 * 
 */
@Remote
// callers need the appointment feature
@RequiresAny("appointment")
public interface ElViService {

	/**
	 * Connects the given person with an ELVI user
	 * 
	 * @param personId
	 *            the person to connect
	 * @param password
	 *            from ELVI-user to connect with
	 */
	public ElViUserInformation connectUser(@Nonnull String personId, @Nonnull String password);

    /**
     * Sends the payment confirmation request for the physician and the patient.
     * @param patientId - the patient's id
     * @param physicianId - the physician's id
     * @param paymentId - the payment's id
     */
	@AccessRestriction(rest = false)
	public void sendPaymentRequest(@Nonnull String patientId, @Nonnull String physicianId, @Nonnull String paymentId);

    /**
     * Creates an ElVi user
     * @param createRequest user creation data
     * @return the creation response
     */	
	public ElViCreateUserResponse createElViUser(@Nonnull ElViCreateUserRequest createRequest);

	/**
	 * Generates an ELVI access token
	 * 
	 * @return the access token
	 */
	public String createAccessToken(@Nonnull String personId, @Nonnull String origin, @Nonnull String linkText);

	/**
	 * Updates user information from ELVI
	 */
	public void updateUserInformation();

	/**
	 * Checks the user's ELVI connection status
	 * 
	 * @param personId
	 * @return ElViUserInformationState
	 */
	@NonXA
	public ElViUserInformationState checkUserConnectionStatus(@Nonnull String personId);

	/**
	 * Checks the physician's ELVI connection status by ex id
	 * 
	 * @param exId
	 * @return ElViUserInformationState
	 */
	@NonXA
	public ElViUserInformationState checkUserConnectionStatusForPhysicianExId(@Nonnull String exId);

	/**
	 * Notifies the given user about an ELVI event
	 * 
	 * @param personId
	 * @param subject
	 * @param topic
	 */
	@AccessRestriction(rest = false)
	public void notifyUser(@Nonnull String personId, @Nonnull String subject, @Nonnull ElViEvent topic);

	/**
	 * Get ELVI usernames of a hospital's physicians
	 * 
	 * @param hospitalName
	 */
	@NonXA
	public Map<String, String> findElViUsernames(@Nullable String hospitalName);

	/**
	 * Disconnects the user from ELVI
	 * 
	 * @param personId
	 */
	public void disconnect(@Nonnull String personId);

	/**
	 * Get information if a physician is connected to ElVi
	 * 
	 * @param personId
	 *            physician id
	 * @return true if the physician is connected
	 */
	@NonXA
	@AccessRestriction(rest = false)
	public boolean isPhysicianConnectedToElVi(@Nonnull String personId);

	/**
	 * Get the physician ids, which are connected to ELVI
	 * 
	 * @param personIds
	 *            physician ids to filter
	 */
	@NonXA
	@AccessRestriction(rest = false)
	public Collection<String> findPhysicianIdsConnectedToElVi(@Nonnull Collection<String> personIds);

	/**
	 * Get ElVi-UserAccount
	 * 
	 * @param requestorId
	 *            the requesting user's id
	 * @return ElViUserAccount
	 */
	@NonXA
	@AccessRestriction(rest = false)
	public ElViUserAccount findElViUserAccount(@Nonnull String requestorId);

	/**
	 * Creates an access code token with given user name.
	 * 
	 * @param username
	 * @param expirationDate
	 */
	@Nonnull
	@AccessRestriction(rest = false)
	public String createAccessCodeToken(@Nonnull String username, @Nullable String expirationDate);

	/**
	 * Get a new access code using a callback providing a valid ELVI token and cgm platform id.
	 * 
	 * @param physicianHospitalId
	 * @return the access code
	 */
	@Nonnull
	public ElViAccessCode getAccessCode(@Nonnull String callbackUsername, @Nullable String callbackCgmId,
	        @Nonnull String callbackToken, @Nonnull String physicianHospitalId);

	/* Misc */

	/**
	 * Get description of the current ELVI API version
	 * 
	 * @return the version description
	 */
	@NonXA
	@Nonnull
	public String getVersion();

}
