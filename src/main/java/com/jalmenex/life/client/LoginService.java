/*
 * Declares the client-facing contract for signing in, signing out and managing credentials,
 * identified by a fixed service name through NamedService. Sign-in comes in many forms: a
 * password, a certificate CredentialClaim, a refugee number and code, identity-provider or OIDC
 * values, a PIN, one-time tokens, or an institution or custodian key. Several of these return a
 * TwoFactorAuthState for the caller to act on. Other methods reset, unlock or change passwords,
 * security questions and super PINs, and issue signed tokens or new PrivateCredentials from an
 * AuthKeyContext. Checked failures are reported as AuthenticationException, and the nullness
 * annotations mark which inputs may be omitted and which results may be absent.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.accounts.AuthKeyContext;
import com.jalmenex.life.accounts.CredentialClaim;
import com.jalmenex.life.accounts.KeyMaterial;
import com.jalmenex.life.accounts.PrivateCredentials;
import com.jalmenex.life.catalogs.dto.SecurityQuestion;
import com.jalmenex.life.client.data.OneTimeLoginResult;
import com.jalmenex.life.client.data.remoteworkflow.WorkflowEntryPoint;
import com.jalmenex.life.client.util.CryptoContext;
import com.jalmenex.life.client.util.TwoFactorAuthState;
import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.mdm.core.personal.Profile;
import com.jalmenex.life.security.dto.AuthToken;
import com.jalmenex.life.security.dto.PreLoginResult;
import com.jalmenex.life.security.dto.TokenTask;
import com.jalmenex.life.security.exceptions.AuthenticationException;
import com.jalmenex.life.shared.cdm.Person;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

public interface LoginService extends NamedService {

	/**
	 * Interface fields are implicitly public, static and final, so this constant is fixed at
	 * compile time and shared by every implementation.
	 */
	public final static String SERVICE_NAME = "LegacyLoginService";
	
	TwoFactorAuthState pkiLogin(@Nonnull CredentialClaim credentialClaim) throws AuthenticationException;

	void logout();

	/**
	 * Every argument is nullable and so is the result, so callers must cope with no known last
	 * login rather than expect a default time.
	 */
	@Nullable DateTime getLastLogin(@Nullable String institutionId, @Nullable String username, @Nullable String role);

	TwoFactorAuthState login(@Nonnull String username, @Nonnull String password)
			throws AuthenticationException;

	/**
	 * Same as the two-argument login plus a device identifier, which is the only argument allowed
	 * to be null.
	 */
	TwoFactorAuthState login(@Nonnull String username, @Nonnull String password, @Nullable String deviceId)
			throws AuthenticationException;

	TwoFactorAuthState refugeeLogin(@Nonnull String refugeeNumber, @Nonnull String refugeeCode)
			throws AuthenticationException;
	
	TwoFactorAuthState loginIdm(@Nonnull String clientId, @Nonnull String token) throws AuthenticationException;

	/**
	 * Unlike oidcLogin, this declares no checked exception, and both the callback and the extra
	 * request parameters may be null.
	 */
	String requestOidcLogin(@Nonnull String provider, @Nullable String callback, @Nullable Map<String,String> oidcRequestParams);

	/**
	 * All four arguments are required, including a boxed Long grantId that must not be null
	 * despite its object type.
	 */
	String oidcLogin(@Nonnull String state, @Nonnull String code, @Nonnull String deviceId, @Nonnull Long grantId) throws AuthenticationException;
	
	/**
	 * Only the session token is required; the password and the logout parameters may be left null.
	 */
	String oidcLogout(@Nonnull String sessionToken, @Nullable String password, @Nullable Map<String,String> oidcLogoutParams);

	void emergencyLogin(@Nonnull String pin) throws AuthenticationException;

	void anonymousLogin(@Nonnull Profile proUser);

	void adHocLogin(@Nonnull String username, @Nonnull String jsonPayload);

	/**
	 * Returns a token rather than a TwoFactorAuthState, with username, password and institution
	 * all required.
	 */
	AuthToken generateSignedAuthToken(@Nonnull String username, @Nonnull String password,
									  @Nonnull String institutionId) throws AuthenticationException;

	AuthKeyContext generateSignedTaskToken(@Nonnull TokenTask task, @Nonnull String institutionId) throws AuthenticationException;

	void changePassword(@Nonnull String newPassword, @Nonnull String passwordToChange)
			throws AuthenticationException;

	void unlockPassword(@Nonnull String password, @Nonnull String password2, @Nullable String deviceId)
			throws AuthenticationException;

	void changePasswordProUser(@Nonnull String username, @Nonnull String password)
			throws AuthenticationException;

	public @Nonnull String generateSuperPin();

	public @Nonnull String generateRefugeeCode();

	public boolean hasSuperPinCredential();

	/**
	 * The password may be null while the tag is required; failures surface as
	 * AuthenticationException.
	 */
	public void activateSuperPin(@Nullable String password, @Nonnull String tag)
			throws AuthenticationException;

	public boolean verifySuperPin(@Nonnull String tag, @Nonnull String codeString);

	public @Nonnull Collection<SecurityQuestion> getSecurityQuestions();

	public boolean hasSecurityQuestion();

	public SecurityQuestion getSecurityQuestion();

	public void setSecurityQuestion(@Nonnull String status, @Nonnull String answer,
			@Nullable String question) throws AuthenticationException;

	String getUsername(@Nonnull String answer, @Nonnull String username)
			throws AuthenticationException;

	void resetPassword(@Nonnull String answer, @Nonnull String username,
			@Nonnull String password1, @Nonnull String password2)
			throws AuthenticationException;

	void resetPasswordCredential(@Nonnull String result, @Nonnull String username,
			@Nonnull String password1, @Nonnull String password2, @Nonnull String taskId,
			@Nonnull String token) throws AuthenticationException;

	PrivateCredentials resetSoftwareKey(@Nonnull String answer, @Nonnull String username,
			@Nonnull String pin) throws AuthenticationException;

	PrivateCredentials resetCredential(@Nonnull CredentialClaim credentialClaim,
			@Nonnull CredentialClaim result) throws AuthenticationException;

	void resetPasswordAssistantProUser(@Nonnull String email, @Nonnull String username)
			throws AuthenticationException, GeneralSecurityException;

	void requestResetUsername(@Nonnull String payload, @Nullable String tag)
			throws AuthenticationException;

	void requestUsername(@Nonnull String vendor, @Nonnull String requestId,
			@Nonnull String installationId, @Nonnull String username, @Nullable String signature)
			throws AuthenticationException;

	@Nonnull TokenTask getTokenTask(@Nonnull String vendor);

	void confirmTokenTask(@Nonnull String requestId, @Nonnull AuthToken token)
			throws AuthenticationException;

	AuthKeyContext registerUsername(@Nonnull TokenTask requestId, @Nonnull String vendorNumber,
			@Nonnull String sessionPayload) throws AuthenticationException;

	/**
	 * The only two-factor entry point whose result is nullable, while the token-code and reset
	 * variants are declared to return a non-null state.
	 */
	@Nullable TwoFactorAuthState twoFactorLogin(@Nonnull String token, @Nonnull String type)
			throws AuthenticationException;

	@Nonnull TwoFactorAuthState twoFactorTokenLogin(@Nonnull String token, @Nonnull String code)
			throws AuthenticationException;

	@Nonnull TwoFactorAuthState twoFactorLoginReset(@Nonnull String token) throws AuthenticationException;

	/**
	 * Deprecated, so new callers should not depend on it; it returns a non-null AuthKeyContext for
	 * the given username, password and role.
	 */
	@Deprecated
	@Nonnull AuthKeyContext getAndSignAuthToken(@Nonnull String username, @Nonnull String password,
			@Nonnull String role) throws AuthenticationException;

	public @Nonnull AuthKeyContext createAuthKey(final CredentialClaim claim) throws AuthenticationException ;

	PrivateCredentials createNewSoftwareCredential(@Nonnull AuthKeyContext token, @Nullable String clearPassword,
			@Nonnull String questions, @Nullable DateTime answer, @Nullable String pin, @Nullable String vendorNumber
	) throws AuthenticationException;

	/**
	 * Takes the same arguments as createNewSoftwareCredential plus a required KeyPair supplied by
	 * the caller.
	 */
	PrivateCredentials createNewSoftwareCredentialWithKeyPair(@Nonnull AuthKeyContext token, @Nullable String clearPassword,
			@Nonnull String questions, @Nullable DateTime answer, @Nullable String pin, @Nullable String vendorNumber, @Nonnull KeyPair keyPair
	) throws AuthenticationException;

	PrivateCredentials createNewCredential(@Nonnull AuthKeyContext keyContext, @Nonnull CredentialClaim credentials,
			@Nullable DateTime keyPair, @Nullable String transaction, @Nullable String institutionId)
			throws AuthenticationException;

	/**
	 * Carries no nullness annotation and no checked exception, so the signature gives no promise
	 * of a non-null key pair.
	 */
	KeyPair getKeyPair(@Nonnull AuthKeyContext keyContext);

	@Nonnull TwoFactorAuthState custodianKeyLogin(@Nonnull String institutionId, @Nonnull byte[] custodianKey)
			throws AuthenticationException;

	@Nonnull OneTimeLoginResult loginWithOneTimePassword(@Nonnull String token)
			throws AuthenticationException;

	/**
	 * May return null, whereas loginWithOneTimePassword, which also takes a single token, is
	 * declared non-null.
	 */
	@Nullable Map<String, String> oneTimeAdminLogin(@Nonnull String token)
			throws AuthenticationException;

	String createOneTimeLogin(@Nullable Map<String, String> profile) throws AuthenticationException;

	void adminLogin(@Nonnull String username, @Nonnull String password)
			throws AuthenticationException;

	/**
	 * The key is a raw byte array and is required, while user may be null.
	 */
	TwoFactorAuthState institutionLogin(@Nonnull String seed, @Nonnull byte[] key, @Nullable String user)
			throws AuthenticationException;

	TwoFactorAuthState relogin(@Nonnull CryptoContext cryptoContext)
			throws AuthenticationException;

	/**
	 * Accepts a null password and may still fail with AuthenticationException.
	 */
	void savePassword(@Nullable String password) throws AuthenticationException;

	@Nonnull AuthKeyContext signAuthToken(@Nonnull AuthToken authToken,
			@Nonnull KeyMaterial authKey) throws AuthenticationException;

	PreLoginResult proUserLogin(@Nonnull String username, @Nonnull String password)
			throws AuthenticationException;

	String getOneTimeAdministrationUrl() throws AuthenticationException;

	PrivateCredentials createDataExportCredential(final String dataName, @Nullable final String val)
			throws AuthenticationException;

	void deleteDataExportCredential() throws AuthenticationException;

	/**
	 * The result is nullable, so callers must handle a missing date.
	 */
	@Nullable DateTime getExpirationDate(
			@Nonnull String username);

	/**
	 * Only authCode is required and the returned String is non-null; all nine other arguments may
	 * be null and no checked exception is declared.
	 */
	@Nonnull String loginRemote(@Nonnull String authCode, @Nullable Person core,
			@Nullable ResultCallback callback, @Nullable String productKey,
			@Nullable WorkflowEntryPoint workflowEntryPoint, @Nullable Boolean noProfilingLogging,
			@Nullable String providerName, @Nullable String tag, @Nullable Map<String,String> params, @Nullable List<String> roles);
}
