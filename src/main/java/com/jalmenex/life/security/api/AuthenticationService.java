package com.jalmenex.life.security.api;

import com.jalmenex.life.catalogs.dto.SecurityQuestion;
import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.common.dto.OneTimeLoginData;
import com.jalmenex.life.pki.dto.Credential;
import com.jalmenex.life.pki.dto.Participant;
import com.jalmenex.life.security.dto.AuthToken;
import com.jalmenex.life.security.dto.LoginResult;
import com.jalmenex.life.security.dto.PatientTask;
import com.jalmenex.life.security.dto.PreLoginResult;
import com.jalmenex.life.security.dto.TokenTask;
import com.jalmenex.life.security.dto.TwoFactorAuthSetting;
import com.jalmenex.life.security.exceptions.AuthenticationException;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;

/**
 * This service provides login and credential management.
 */
@Remote
public interface AuthenticationService {

	/**
	 * Request OIDC login. Returns the URL the caller shall redirect the user-agent to for
	 * authentication of a user by the identity provider.
	 * 
	 * @param clientId
	 *            OIDC/OAuth2 client identifier.
	 * @param redirectUri
	 *            literal redirect URI.
	 * @param parameters
	 *            other request parameters (to be passed to identity provider).
	 * @return the URL of the identity provider's authentication endpoint.
	 */
	@NonXA
	@Nonnull
	String requestOidcLogin(@Nonnull String clientId, @Nullable String redirectUri, @Nullable Map<String, String> parameters);

	/**
	 * Request OIDC logout. Returns the URL the caller shall redirect the user-agent to for
	 * logging out of the identity provider.
	 * 
	 * @param clientId
	 *            OIDC/OAuth2 client identifier.
	 * @param redirectUri
	 *            literal redirect URI.
	 * @param parameters
	 *            other request parameters (to be passed to identity provider).
	 * @return the URL of the identity provider's logout endpoint.
	 */
	@NonXA
	@Nonnull
	String requestOidcLogout(@Nonnull String clientId, @Nullable String redirectUri, @Nullable Map<String, String> parameters);

	/**
	 * Requests a challenge for the login with the current data.
	 *
	 * @param username       The CGM ID of the healthcare professional
	 * @param organizationId The ID of the organization that the user wishes to act on behalf of
	 * @return An authentication token with a full challenge
	 */
	@NonXA
	@Nonnull
	AuthToken requestChallenge(@Nonnull String username, @Nonnull String organizationId);

	/**
	 * Request a challenge for pro user login (without corresponding participant). Another login session might be already
	 * active for the same user (with or without corresponding participant).
	 * 
	 * <strong>this request might affect the pro user's active login session</strong>
	 *
	 * @param username       The CGM ID of the healthcare professional
	 * @param organizationId The ID of the organization that the user wishes to act on behalf of
	 * @param challengeType  Use case where token is needed
	 * @return An authentication token with a full challenge
	 */
	@NonXA
	@Nonnull
	AuthToken requestChallengeExtended(@Nonnull String username, @Nonnull String organizationId, int challengeType);

	/**
	 * requests a standard challenge based on a token task that already contains the username
	 *
	 * @param taskId the id of an currently valid patient task token created with getTokenTask()
	 * @return AuthToken with standard timeout
	 */
	@NonXA
	@Nonnull
	AuthToken requestTaskChallenge(@Nonnull String taskId);

	/**
	 * Verifies the given auth token.
	 *
	 * @param token token to verify.
	 * @return true if authToken is valid
	 */
	@NonXA
	boolean isTokenValid(@Nonnull String token);

	/**
	 * Sets the current caller as custodian.
	 *
	 * @param authToken authentication work object
	 * @return currently logged in participant
	 * @throws AuthenticationException if login cannot be processed
	 */
	@Nonnull
	Participant setCustodian(@Nonnull AuthToken authToken) throws AuthenticationException;

	/**
	 * Initializes session for the custodian.
	 *
	 * @param authToken authentication work object
	 * @return currently logged in participant
	 * @deprecated replaced by setCustodian
	 */
	@Nullable
	@Deprecated
	Participant initCustodianSession(@Nonnull AuthToken authToken);

	/**
	 * Requests a full challenge for the login with the given username and password. If no valid challenge is available
	 * a new one is created.
	 *
	 * @param authToken authentication work object
	 * @return authentication token with full challenge
	 * @throws AuthenticationException if full challenge cannot be returned
	 */
	@NonXA
	@Nonnull
	AuthToken requestFullChallenge(@Nonnull AuthToken authToken) throws AuthenticationException;

	/**
	 * Verifies the given authorization token with requested scope.
	 *
	 * @param authToken authentication work object
	 * @param scope     requested scope
	 * @return true if authToken is valid
	 */
	@NonXA
	boolean verifyAuthorization(@Nonnull AuthToken authToken, @Nullable String scope);

	/**
	 * Logs in the given user which authenticates with username and password. If not yet set, the custodian will be
	 * initialized.
	 *
	 * @param username  username for login
	 * @param password  password for login
	 * @param authToken authentication work object
	 * @return information on the just logged in user that can be used by the client
	 * @throws AuthenticationException if the login fails
	 */
	@NonXA
	@Nonnull
	LoginResult login(@Nonnull String username, @Nonnull String password, @Nonnull AuthToken authToken)
			throws AuthenticationException;

	/**
	 * Logs in the given user which authenticates with OIDC/OAuth2 authorization code grant flow. If not yet set, the
	 * custodian will be initialized.
	 *
	 * @param clientId
	 *            OIDC/OAuth2 client identifier.
	 * @param sessionState
	 *            OIDC/OAuth2 session state.
	 * @param code
	 *            OIDC/OAuth2 authorization code.
	 * @return information on the just logged in user that can be used by the client.
	 * @throws AuthenticationException
	 *             if the login fails.
	 */
	@NonXA
	@Nonnull
	LoginResult oidcLogin(@Nonnull String clientId, @Nonnull String sessionState, @Nonnull String code)
			throws AuthenticationException;

	/**
	 * Logs out the current user.
	 */
	@NonXA
	void logout();

	/**
	 * Returns timestamp of last login attempt.
	 */
	@NonXA
	@Nullable
	DateTime getLastLogin(@Nullable String username, @Nullable String clientId, @Nullable String userType,
						  @Nullable String devicePhone);

	/**
	 * Returns the current user's ID if logged in, otherwise <code>null</code>.
	 *
	 * @return user ID if logged in, else <code>null</code>.
	 */
	@NonXA
	@Nullable
	String getCurrentUser();

	/**
	 * Returns the user's locale. This may be a reduced language code like <code>de_DE</code> or a specific code like
	 * <code>de_AT</code>.
	 *
	 * @return locale code
	 */
	@NonXA
	@Nonnull
	String getLocale();

	/**
	 * Sets the user's locale. This may be a reduced language code like <code>de_DE</code> or
	 * a specific code like <code>de_AT</code>.
	 *
	 * @param locale locale code like <code>de_de</code> or <code>de_at</code> or <code>en</code>
	 */
	@NonXA
	void setLocale(@Nullable String locale);

	/**
	 * Updates credential for the given user which authenticates with username and password.
	 *
	 * @param authToken  authentication work object
	 * @param credential new credential
	 * @return new token
	 * @throws AuthenticationException if update fails due to invalid credentials
	 */
	String updateCredential(@Nonnull AuthToken authToken, @Nonnull Credential credential) throws AuthenticationException;

	/**
	 * Updates credential for the given user which authenticates with username and password. Invalidates
	 * existing credentials.
	 *
	 * @param authToken  authentication work object
	 * @param credential new credential
	 * @throws AuthenticationException if update fails due to invalid credentials
	 */
	void upgradeCredential(@Nonnull AuthToken authToken, @Nonnull Credential credential)
			throws AuthenticationException;

	/**
	 * set the client password for a manual password reset
	 *
	 * @param clientId id of client for which password should be set
	 * @param password new password
	 */
	@NonXA
	void resetInstitutionPassword(@Nonnull String clientId, @Nonnull String password);

	/**
	 * update the client password
	 *
	 * @param authToken authentication work object
	 * @param password  new password
	 * @throws AuthenticationException if update fails due to invalid credentials
	 */
	void updateInstitutionPassword(@Nonnull AuthToken authToken, @Nonnull byte[] password)
			throws AuthenticationException;

	/**
	 * Requests a credential reset for the given username.
	 *
	 * @param authToken authentication work object
	 * @param username  to reset credential for (given username)
	 * @param event     event of the reset request
	 * @return credential
	 * @throws AuthenticationException if credential reset cannot be requested
	 */
	@Nonnull
	Credential requestCredentialReset(@Nonnull AuthToken authToken, @Nullable String username,
									  @Nonnull String event) throws AuthenticationException;

	/**
	 * Generates a new password for the given user.
	 *
	 * @param authToken         token for authentication stuff
	 * @param lostCgmPasswordId information required to verify request
	 * @throws AuthenticationException
	 */
	void resetCredential(@Nonnull AuthToken authToken, @Nonnull Credential lostCgmPasswordId)
			throws AuthenticationException;

	/**
	 * Creates credentials with the given username and password which authenticates with username and password.
	 *
	 * @param authToken  authentication work object
	 * @param credential new credential
	 * @return new token
	 * @throws AuthenticationException if update fails due to invalid credentials
	 */
	String createCredential(@Nonnull AuthToken authToken, @Nonnull Credential credential)
			throws AuthenticationException;

	/**
	 * Deletes credentials with the given username which authenticates with username and password.
	 *
	 * @param authToken     authentication work object
	 * @param username      whose credentials are deleted
	 * @param password      of username
	 * @throws AuthenticationException if delete fails due to invalid credentials
	 */
	void deleteCredential(@Nonnull AuthToken authToken, @Nonnull String username, @Nonnull String password)
			throws AuthenticationException;

	/**
	 * request the username of a given email address
	 *
	 * @param requiresConstantTimeResponse
	 * @param email                        of the client
	 * @throws AuthenticationException
	 */
	void requestUsernameReset(@Nonnull String requiresConstantTimeResponse, @Nullable String email) throws AuthenticationException;

	/**
	 * request username
	 *
	 * @param authToken               challenge from previous call
	 * @param requiresEmailValidation
	 * @param username                set new username for former username
	 * @param editlogin
	 * @throws AuthenticationException if requesting username fails
	 */
	void requestUsername(@Nonnull AuthToken authToken, @Nonnull String requiresEmailValidation,
						 @Nonnull Credential username, @Nullable String editlogin) throws AuthenticationException;

	/**
	 * delete a username
	 *
	 * @param authToken     of client that should be deleted
	 * @param changeDirUser
	 * @throws AuthenticationException
	 */
	void deleteUsername(@Nonnull AuthToken authToken, @Nonnull String changeDirUser) throws AuthenticationException;

	/**
	 * Returns the token task for the given task id.
	 *
	 * @param taskId
	 * @return the token task
	 */
	@NonXA
	@Nonnull
	@AccessRestriction(dataScrapingProtected = true)
	TokenTask getTokenTask(@Nonnull String taskId);

	/**
	 * generates a QR code token
	 *
	 * @param agreementDocumentId
	 * @param taskId
	 * @return QR code as String
	 */
	@NonXA
	@Nonnull
	String getTokenByCgmIdAndPatientTask(@Nonnull String agreementDocumentId, @Nonnull PatientTask taskId);

	/**
	 * decrypts a scanned token string and verifies the digital signature.
	 * if successful, a new authtoken will be created that can be used to execute the task.
	 *
	 * @param taskId
	 * @param authToken
	 * @param credential (optional)
	 * @throws AuthenticationException
	 */
	void confirmTokenTask(@Nonnull String taskId, @Nonnull AuthToken authToken, @Nullable Credential credential) throws AuthenticationException;

	/**
	 * Returns true if credentials for the given username are present.
	 *
	 * @param username given entered username
	 * @return true if credentials already exit
	 */
	@NonXA
	boolean credentialExists(@Nonnull String username);

	/**
	 * Returns true if valid credentials for the given username are present.
	 *
	 * @param username given entered username
	 * @return true if valid credentials exist
	 */
	@NonXA
	boolean validCredentialExists(@Nonnull String username);

	/**
	 * Returns true if the currently logged in user has a security question.
	 *
	 * @return true if security question exists, otherwise false
	 */
	@NonXA
	boolean hasSecurityQuestion();

	/**
	 * Returns true if the given participant has a security question.
	 *
	 * @param participantId the ID of the participant
	 * @return true if security question exists, otherwise false
	 */
	@NonXA
	boolean hasParticipantSecurityQuestion(@Nonnull String participantId);

	/**
	 * Returns the security question of the logged in user.
	 *
	 * @return the security question
	 */
	@NonXA
	@Nullable
	SecurityQuestion getSecurityQuestion();

	/**
	 * Sets the security question of the currently logged in user.
	 *
	 * @param question      the security question
	 * @param answerEncoded the encoded answer
	 */
	void setSecurityQuestion(@Nonnull String question, @Nonnull byte[] answerEncoded, @Nullable AuthToken challenge) throws AuthenticationException;

	/**
	 * Gets the version of the application.
	 *
	 * @return the version of the application
	 */
	@Nonnull
	String getVersion();

	/**
	 * creates a one time login to login without password.
	 *
	 * @param loginId       random generated uuid
	 * @param encodedParams serialized params, like participant id
	 * @param organizationId    the id of the organization
	 */
	@NonXA
	void createOneTimeLogin(@Nonnull byte[] loginId, @Nonnull byte[] encodedParams, @Nullable String organizationId);

	/**
	 * gets one time login params by id.
	 *
	 * @param loginId
	 * @return login params
	 */
	@NonXA
	@Nullable
	OneTimeLoginData getOneTimeLogin(@Nonnull byte[] loginId);

	/**
	 * start two factor authentication.
	 *
	 * @return type masked email or phone
	 */
	@NonXA
	@Nonnull
	TwoFactorAuthSetting initiateTwoFactorLogin();

	/**
	 * start two factor confirmation.
	 *
	 * @return the two factor setting used for confirmation
	 */
	@NonXA
	@Nonnull
	TwoFactorAuthSetting initiateTwoFactorConfirmation();

	/**
	 * two factor login from publicly callable two factor page.
	 *
	 * @param code
	 * @param clientUuid
	 */
	@NonXA
	@Nullable
	LoginResult twoFactorLogin(@Nonnull String code, @Nonnull String clientUuid) throws AuthenticationException;

	/**
	 * Login with second factor token.
	 *
	 * @param code  same code as used to initiate the password reset process
	 * @param token the token to be used to login
	 */
	@NonXA
	@Nonnull
	LoginResult twoFactorTokenLogin(@Nonnull String code, @Nonnull String token) throws AuthenticationException;

	/**
	 * method to be called after password reset to remove failed credentials count from database
	 *
	 * @param institutionId
	 * @return username
	 */
	@NonXA
	@Nullable
	String clearLoginFailure(@Nonnull String institutionId, @Nonnull String username);

	/**
	 * Pre Login procedure for PRO users
	 *
	 * @param username  username of pro user
	 * @param password  password of pro user
	 * @param authToken authentication work object
	 *
	 * @return claim data containing pro user and institution information
	 *
	 * @throws AuthenticationException if the login fails
	 */
	@Nonnull
	PreLoginResult proUserLogin(@Nonnull String username, @Nonnull String password, @Nonnull AuthToken authToken)
			throws AuthenticationException;
}
