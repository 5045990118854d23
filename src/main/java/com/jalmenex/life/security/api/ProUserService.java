package com.jalmenex.life.security.api;

import com.jalmenex.life.catalogs.dto.Country;
import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.communication.dto.MessagingTemplateUseCase;
import com.jalmenex.life.pki.dto.Credential;
import com.jalmenex.life.security.dto.AuthToken;
import com.jalmenex.life.security.dto.ProUser;
import com.jalmenex.life.security.dto.ProUserFilter;
import com.jalmenex.life.security.dto.ProUserInstitutionData;
import com.jalmenex.life.security.dto.ProUserInstitutionStatus;
import com.jalmenex.life.security.dto.ProUserRole;
import com.jalmenex.life.security.dto.TwoFactorAuthSetting;
import com.jalmenex.life.security.exceptions.AuthenticationException;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * This service provides the management (update of profile and email, password managment, registration or deletion of
 * users) of a health care professional user (pro user)
 */
@Remote
public interface ProUserService {

	/**
	 * Returns the pro user for the given username.
	 *
	 * @param username CGM ID.
	 * @return user for given username.
	 */
	@Nullable
	@AccessRestriction(rest = false)
	ProUser findByUsername(@Nonnull String username);

	/**
	 * Returns the relations between the given user and its institutions.
	 *
	 * @param username CGM ID.
	 * @return relations between the given user and its institutions.
	 */
	@Nullable
	@AccessRestriction(rest = false)
	Collection<ProUserInstitutionData> findInstitutionsByUsername(@Nonnull String username);

	/**
	 * Retrieves all pro user relations for given pro user id.
	 *
	 * @param proUserId id of the pro user.
	 * @return the related institutions.
	 */
	@Nonnull
	Collection<ProUserInstitutionData> getInstitutionsByProUserId(@Nonnull String proUserId);

	/**
	 * Returns the permission list for given proUserId and institutionId.
	 *
	 * @param proUserId   ID of the user.
	 * @param institutionId institution ID of according pro user (practice)
	 * @return the permission list.
	 */
	@Nullable
	@AccessRestriction(rest = false)
	Collection<String> findPermissionsByProUserInstitution(@Nonnull String proUserId, @Nonnull String institutionId);

	/**
	 * Returns all related pro user for a given institution ID which has specific permissions for this institution.
	 *
	 * @param institutionId      if of given institutionId.
	 * @param permission         for given permission.
	 * @param listPage           optional paging.
	 * @return all related pro users for given permission.
	 */
	@AccessRestriction(rest = false)
	@Nullable
	Collection<ProUser> findProUserByInstitutionPermission(@Nonnull String institutionId, @Nonnull String permission,
																@Nullable ListPage listPage);

	/**
	 * Retrieves pro user specific data for given pro user id.
	 *
	 * @param proUserId
	 *            lookup id for account a pro user.
	 * @param proInstitutionStatus
	 * 			  status of data a pro user has in the institution.
	 * @return the pro user.
	 */
	@Nonnull
	ProUser getProUserById(@Nullable String proUserId, @Nullable Boolean proInstitutionStatus);

	/**
	 * finds the ProUserInstitutionData of the given pro user and organization
	 *
	 * @param proUserId            ID of pro user.
	 * @param institutionId          ID of organization for the given pro user
	 * @param status active or pending instiutions of the given pro user
	 * @return ProUserInstitutionData
	 */

	@Nullable
	ProUserInstitutionData findInstitutionDataByProUserInstitution(@Nonnull String proUserId, @Nonnull String institutionId, @Nullable ProUserInstitutionStatus status);

	/**
     * creates an entry, that includes association of a pro user and an organization
     *
     * @param proUser
     */
    @Nonnull
    ProUser createProUser(@Nonnull ProUser proUser, Credential credential);

	/**
	 * Appends given permission for this organization to the existing list of permissions of given pro user id.
	 *
	 * @param proUserId    ID of the user.
	 * @param rolesToAdd permission to add.
	 * @return pro user
	 */
	@Nonnull
	ProUser addRoles(@Nonnull String proUserId, @Nonnull Collection<ProUserRole> rolesToAdd);

	/**
	 * remove given permission for this organization from ProUserInstitutionData with given id.
	 *
	 * @param proUserId    ID of the user.
	 * @param rolesToRemove permission to remove.
	 * @return pro user
	 */
	@Nonnull
	ProUser removeRoles(@Nonnull String proUserId, @Nonnull Collection<ProUserRole> rolesToRemove);

	/**
	 * Update of provided user roles for given pro user id.
	 *
	 * @param proUserId         id of user.
	 * @param proUserRoles new roles.
	 * @return pro user
	 */
	ProUser updateRoles(@Nonnull String proUserId, @Nonnull Collection<ProUserRole> proUserRoles);

	/**
	 * Updates ProUserInstitutionData with given data.
	 *
	 * @param proUserInstitutionData new data for admin relation.
	 * @return updated data.
	 */
	ProUserInstitutionData updateProUserInstitutionData(@Nonnull ProUserInstitutionData proUserInstitutionData);

	/**
	 * deletes ProUserInstitutionData from pro user database with given id.
	 *
	 * @param proUserInstitutionDataId account id.
	 */
	void deleteProUserInstitutionData(@Nonnull String proUserInstitutionDataId);

	/**
	 * Changes pro user password and creates a new credential.
	 * @param currentChallenge login ticket
	 * @param proUserWithPassword pro user information including the new password.
	 * @throws AuthenticationException if update fails due to invalid credentials
	 */
	void changePassword(@Nonnull AuthToken currentChallenge, @Nonnull ProUser proUserWithPassword)
			throws AuthenticationException;

	/**
	 * get pro users of an institution.
	 *
	 * @return list of pro users.
	 */
	@Nullable
	Collection<ProUser> findProUsersOfInstitution(@Nonnull String institutionId,@Nullable ProUserInstitutionStatus proUserInstitutionStatus, @Nullable ListPage listPage);

	/**
	 * resolve cgm ais pro user of an organization
	 *
	 * @return possible null
	 */
	@Nullable
	ProUser findAisProUserOfInstitution();

	/**
	 * updates the profile of a pro user
	 *
	 * @param proUser is mapped by id
	 * @return the updated pro user
	 * @throws AuthenticationException
	 */
	@Nonnull
	ProUser updateProUserProfile(@Nonnull ProUser proUser)
			throws AuthenticationException;

	/**
	 * check if username is already used
	 *
	 * @param value
	 */
	boolean proUserNameExists(@Nonnull String value);

	/**
	 * check if given mail is already used
	 *
	 * @param value
	 */
	boolean proUserEmailExists(@Nonnull String value);

	/**
	 * resets password of proUser
	 *
	 * @param proUser
	 * @param proUserInstitutionData
	 */
	void resetProUserPassword(@Nonnull ProUser proUser, @Nonnull ProUserInstitutionData proUserInstitutionData);

	/**
	 * uploads and stores proUser profile image to documents
	 *
	 * @param imageContentBytes
	 * @return key of image
	 * @throws AuthenticationException
	 */
	String uploadImage(byte[] imageContentBytes) throws AuthenticationException;

	/**
	 * deletes proUser profile image in documents.
	 *
	 * @throws AuthenticationException
	 */
	void deleteImage() throws AuthenticationException;

	/**
	 * get a list of all active pro users.
	 *
	 * @param challenge
	 * @return a list of the data
	 * @throws AuthenticationException
	 */
	Collection<ProUser> findActiveProUsers(AuthToken challenge) throws AuthenticationException;

	/**
	 * get the image url for the profilImageId of a pro user
	 *
	 * @param profilImageId
	 */
	String getImageURL(@Nullable String profilImageId);

	/**
	 * @return current login user or throws exception
	 */
	@AccessRestriction(rest = false)
	String getCurrentProUserIdChecked();

	/**
	 * @param proUserId to be confirmed
	 * @return true if admin or own user has confirmed itself
	 */
	@AccessRestriction(rest = false)
	boolean confirmProUser(@Nonnull String proUserId);

	/**
	 * should find all call centers
	 */
	@Nonnull
	Collection<ProUser> findCallCenter();

	/**
	 * encapsulated orig method without exception.
	 *
	 * @see ProUserService#getProUserById(String, Boolean)
	 */
	@AccessRestriction(rest = false)
	@Nullable
	ProUser findProUserById(String proUserId);

	/**
	 * @param id
	 */
	@AccessRestriction(rest = false)
	boolean existsById(String id);

	/**
	 * Returns true if the given pro users are active pro users of given institution.
	 *
	 * @param proUserIds    to check
	 * @param institutionId compare
	 * @return false if just one user is not existing, inactive, or not of the institution.
	 */
	@AccessRestriction(rest = false)
	boolean areProUsersOfInstitution(@Nullable Collection<String> proUserIds, @Nullable String institutionId);

	/**
	 * Returns all active pro user IDs for given institution.
	 *
	 * @param institutionId
	 */
	@AccessRestriction(rest = false)
	@Nullable
	Collection<String> findProUserIdsOfInstitution(@Nonnull String institutionId);

	/**
	 * Initialize second factor setting (e.g. start sending verification code). Call activateSecondFactorSetting with the
	 * ID returned from this function, together with user provided value (e.g. verification code) to activate the second
	 * factor.
	 *
	 * @param setting the second factor setting to use
	 * @return the second factor setting used
	 */
	@Nonnull
	@AccessRestriction(dataScrapingProtected = true)
	TwoFactorAuthSetting initializeSecondFactorSetting(TwoFactorAuthSetting setting);

	/**
	 * Activates the second factor setting for the current pro user.
	 *
	 * @param value       the value (e.g. verification code) recently received from user
	 * @param authToken challengeToken for verification
	 * @return the activated second factor setting
	 * @throws AuthenticationException if update fails due to invalid credentials
	 */
	@Nonnull
	TwoFactorAuthSetting activateSecondFactorSetting(@Nonnull String value, @Nullable AuthToken authToken) throws AuthenticationException;

	/**
	 * Deactivates the second factor setting.
	 *
	 * @param settingId the ID of the second factor setting to deactivate
	 * @return the disabled second factor setting
	 */
	@Nonnull
	TwoFactorAuthSetting deactivateSecondFactorSetting(@Nonnull String settingId);

	/**
	 * Set second factor mode for the given factor setting to unverified state.
	 *
	 * @param settingId the ID of the second factor setting to reset
	 */
	void resetSecondFactorSetting(@Nullable String settingId);

	/**
	 * Find the currently active second factor setting if present.
	 *
	 * @return the active second factor setting, otherwise null
	 */
	TwoFactorAuthSetting findActiveSecondFactorSetting();

	/**
	 * @return true if the currently logged in user has an active two factor auth setting
	 */
	Boolean hasActiveTwoFactorAuthSetting();

	/**
	 * Finds the current two factor authentication status of multiple pro users.
	 *
	 * @param proUserIds the pro user IDs to retrieve the status for
	 * @return the map of state (true/false) per pro user in proUserIds.
	 */
	@Nonnull
	Map<String, Boolean> findTwoFactorStatus(@Nonnull Collection<String> proUserIds);

	/**
	 * Sends a mail to the practice administration.
	 *
	 * @param email       of practice
	 * @param proUserAdmin pro user administrator
	 * @param callcenter           template use case
	 */
	@AccessRestriction(rest = false)
	public void sendMailToPracticeAdmin(String email, ProUser proUserAdmin,
										MessagingTemplateUseCase callcenter);

	/**
	 * sendCallCenterStatusEmail
	 *
	 * @param tenantId
	 * @param currentProUser
	 * @param messageType
	 */
	@AccessRestriction(rest = false)
	public void sendCallCenterStatusEmail(String tenantId, ProUser currentProUser, MessagingTemplateUseCase messageType);

	/**
	 * sendProUserStatusEmail
	 *
	 * @param tenantId
	 * @param currentProUser
	 * @param messageType
	 */
	@AccessRestriction(rest = false)
	public void sendProUserStatusEmail(String tenantId, ProUser currentProUser, MessagingTemplateUseCase messageType);

	/**
	 * infer language and country from given country.
	 */
	@AccessRestriction(rest = false)
	String getLocale(Country country);

	/**
	 * deletes the current pro user.
	 */
	void deleteProUser();

	/**
	 * deletes the pro user matching the given filter.
	 */
	@AccessRestriction(rest = false)
	ProUser deleteProUserByFilter(@Nonnull ProUserFilter filter);

	/**
	 * requests a password change for the given email.
	 */
	void requestChangePassword(@Nonnull String email);

	/**
	 * @param clientId
	 * @param institutionId
	 * @param message
	 */
	@AccessRestriction(rest = false)
	void sendMailToAllUsersOfInstitution(@Nonnull String clientId, @Nonnull String institutionId, @Nullable String message);

	/**
	 * @param clientId
	 * @param institutionId
	 * @param message
	 */
	@AccessRestriction(rest = false)
	void sendMailToNationalOrderProcessing(@Nonnull String clientId, @Nonnull String institutionId, @Nullable String message);
}
