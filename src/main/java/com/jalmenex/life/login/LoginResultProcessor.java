/*
 * Turns a server login result into a new client session and a two-factor state. authenticate
 * unlocks the supplied key material, loads the root credentials and rebuilds the session from the
 * old one plus the result. It then calls handlePostLogin, which loads patient profile data, may
 * fetch permissions and sync the profile, and registers the user as an analysis participant.
 * buildLoginResult finally maps result fields into a TwoFactorAuthState. Errors inside the patient
 * post-login block and inside the participant registration call are logged, not thrown.
 */
package com.jalmenex.life.login;

import com.jalmenex.life.accounts.CredentialFactory;
import com.jalmenex.life.accounts.KeyMaterial;
import com.jalmenex.life.analysis.api.DataAnalysisService;
import com.jalmenex.life.analysis.dto.Participant;
import com.jalmenex.life.analysis.dto.ParticipantStatus;
import com.jalmenex.life.analysis.dto.ParticipantType;
import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.client.ProfileSync;
import com.jalmenex.life.client.util.Base64Utils;
import com.jalmenex.life.client.util.FeatureTenantResolver;
import com.jalmenex.life.client.util.LoginState;
import com.jalmenex.life.client.util.LoginStateBuilder;
import com.jalmenex.life.client.util.ProfileMapper;
import com.jalmenex.life.client.util.TwoFactorAuthState;
import com.jalmenex.life.common.dto.UserType;
import com.jalmenex.life.security.dto.LoginResult;
import com.jalmenex.life.security.exceptions.AuthenticationException;
import com.jalmenex.life.serviceinformation.api.ServiceInformationService;
import com.minetro.vitax.crypto.CryptoEngine;

import java.security.GeneralSecurityException;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECPrivateKeySpec;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper methods to process login results.
 */
public class LoginResultProcessor {

  private static final Logger LOGGER = LoggerFactory.getLogger(LoginResultProcessor.class);

  /**
   * A GeneralSecurityException from any crypto step becomes an AuthenticationException without
   * detail, and because the session is replaced last, the old session then stays in place.
   */
  public static TwoFactorAuthState authenticate(LoginResult loginResult, KeyMaterial keyMaterial, LifeSdkClient client) throws AuthenticationException {
    CryptoEngine crypto = client.getCryptoEngine();
    // These stay null unless a root credential is present, and the builder then receives them as
    // null.
    ECPrivateKey userPrivateKey = null;
    byte[] cgmKey = null;
    ECPublicKey cryptographicPublicKey = null;
    // Starts empty, so the builder never receives a null permission set.
    Set<String> allowedIds = new HashSet<>();

    try {
      KeyMaterial keys = CredentialFactory.unlockKeyMaterial(keyMaterial, loginResult.getKeyDerivation());
      // A private root credential takes precedence: it is ECIES-decrypted with the unlocked
      // private key and turned into an EC private key, from which both the SHA-256 cgmKey and the
      // matching public key are derived. A public root credential is loaded directly only when no
      // private one is present.
      if (loginResult.getPrivateRootCredential() != null) {
        byte[] privateRootCredential = crypto.eciesDecrypt(keys.getPrivateKey(), loginResult.getPrivateRootCredential());
        userPrivateKey = (ECPrivateKey) crypto.createPrivateKey("EC", CryptoEngine.createKeySpec(privateRootCredential, loginResult.getPrivateRootCredentialFormat()));
        // Hashes the big-endian two's-complement bytes of S, which can carry a leading zero byte,
        // so this exact byte form determines the resulting key.
        cgmKey = crypto.sha256(userPrivateKey.getS().toByteArray());
        cryptographicPublicKey = crypto.createPublicKey(crypto.derivePublicKey(new ECPrivateKeySpec(userPrivateKey.getS(), userPrivateKey.getParams())));
      } else if (loginResult.getPublicRootCredential() != null) {
        cryptographicPublicKey = (ECPublicKey) crypto.createPublicKey("EC", CryptoEngine.createKeySpec(loginResult.getPublicRootCredential(), loginResult.getPublicRootCredentialFormat()));
      }

      // An empty permission set is treated like null and keeps the default empty set.
      if (loginResult.getProUserPermissions() != null && loginResult.getProUserPermissions().size() > 0) {
        allowedIds = loginResult.getProUserPermissions();
      }

      // Institution data, server key and user ID are carried over from the current session, so the
      // client must already hold a non-null session.
      LoginState loginState = client.getSession();
      // The previous user ID is kept only when the old session had no CGM ID or the same one as
      // the result; for a different CGM ID it is set to null, so a login as another user does not
      // inherit it.
      LoginStateBuilder stateBuilder = new LoginStateBuilder()
    .fromLoginResult(loginResult)
    .withInstitution(
      loginState.getInstitutionId(),
      loginState.getTenantId(),
      loginState.getInstitutionPrivateKey(),
      loginState.getInstitutionKeyData(),
      loginState.getPatientKeyData()
    )
    .withAllowedIds(allowedIds)
    .withSessionKeys(
      loginResult.getCredentialId(),
      keys.getPrivateKey(),
      keys.getAuthenticationKey(),
      keys.getDerivationKey(),
      cgmKey,
      userPrivateKey,
      cryptographicPublicKey,
      loginResult.getDomainParameters()
    )
    .withUserIdAndServerKey(
      loginState.getCgmId() == null || loginState.getCgmId().equals(loginResult.getCgmId()) ? loginState.getUserId() : null,
      loginState.getServerPublicKey()
    );
      client.replaceSession(stateBuilder.build());
    } catch (GeneralSecurityException ex) {
      throw new AuthenticationException();
    }

    // Runs outside the try, so its exceptions are not turned into AuthenticationException.
    return handlePostLogin(loginResult, client);
  }

  private static TwoFactorAuthState handlePostLogin(final LoginResult loginResult, final LifeSdkClient client) {
    // Becomes true only for patients whose profile and permission steps finished without throwing;
    // for every other user type it stays false.
    boolean loggedIn = false;
    if (loginResult.getUserType() == UserType.PATIENT) {
      try {
        if (loginResult.getPersonalData() != null) {
          client.getSession().setProfile(ProfileMapper.toProfile(loginResult.getPersonalData()));
          client.getSession().setPerson(loginResult.getPersonalData());
        }

        if (loginResult.isMdoPermissionTokenRequired()) {
          client.getCachedPermissionsService().getMedicalDataPermissions(null, null, null);
        }

        // Set before the profile sync, so a failing sync is logged but the patient is still
        // reported as logged in.
        loggedIn = true;

        // trigger profile sync
        final boolean isHandledByVerification = (loginResult.getRoles() != null && loginResult.getRoles().contains("requiresTwoFactorAuth")) ||
          loginResult.getTwoFactorAuthRequired() != null;
        // Profile sync is skipped when two-factor handling applies (role requiresTwoFactorAuth or
        // any non-null two-factor setting) or when the credential has expired.
        if(!isHandledByVerification) {
          if (!loginResult.isCredentialExpired()) {
            ProfileSync.syncProfile(client);
          }
        }

      } catch (Exception ex) {
        // log and continue with the login
        LOGGER.error("Post-login processing failed: " + ex.toString());
      }
    }

    // Runs for every user type and whatever loggedIn is; the method applies its own checks.
    registerAnalysisParticipant(loginResult, client);

    return buildLoginResult(loginResult, loggedIn);
  }

  /**
   * Copies result fields straight onto the state: enabled reflects loggedIn, required the
   * credential expiry flag, locked the workflow check result, verifiedAt the last login.
   */
  public static TwoFactorAuthState buildLoginResult(LoginResult loginResult, boolean loggedIn) {
    TwoFactorAuthState twoFactorAuthState = new TwoFactorAuthState();
    twoFactorAuthState.setEnabled(loggedIn);
    twoFactorAuthState.setSetting(loginResult.getTwoFactorAuthRequired());
    twoFactorAuthState.setRequired(loginResult.isCredentialExpired());
    twoFactorAuthState.setExpiresAt(loginResult.getCredentialExpirationDate());
    twoFactorAuthState.setLocked(loginResult.getWorkflowCheckFailed());
    twoFactorAuthState.setVerifiedAt(loginResult.getLastLogin());

    return twoFactorAuthState;
  }

  /**
   * Sends an API call to register the logged in user as participant.
   *
   * @param loginResult login result given by the server
   * @param client      LifeSdkClient
   */
  public static void registerAnalysisParticipant(final LoginResult loginResult, final LifeSdkClient client) {
    // Uses the same two-factor test as handlePostLogin, so users still in two-factor handling are
    // not registered.
    final boolean isHandledByFactorAuth = (loginResult.getRoles() != null && loginResult.getRoles().contains("requiresTwoFactorAuth")) ||
        loginResult.getTwoFactorAuthRequired() != null;
    if(isHandledByFactorAuth) {
      return;
    }
    // This check and the one above sit outside the try, so their exceptions reach the caller.
    if (!client.hasAnalysisFeature(loginResult.getCgmId())) {
      return;
    }
    try {
      final Participant participant = new Participant();
      participant.setStatus(ParticipantStatus.ACTIVE);
      // Patients become type P, HCPs return without registering, and any other user type becomes
      // I.
      if (loginResult.getUserType() == UserType.PATIENT) {
        participant.setType(ParticipantType.P);
      } else if (loginResult.getUserType() == UserType.HCP) {
        return;  // skip data analysis registration for HCPs
      } else {
        participant.setType(ParticipantType.I);
      }

      // The pseudonym is the Base64 form of the bytes stored under CGM.Analysis; the same string
      // is later the key into the result map.
      final byte[] hashId = client.getStoredBytes("CGM.Analysis");
      String base64encodedHash = Base64Utils.encodeBase64(hashId);
      participant.setPseudonym(base64encodedHash);

      // Send participant registration to Data Analysis backend
      final Map<String, Boolean> results = client.getServiceLocator()
          .<DataAnalysisService>getAnalysisService(DataAnalysisService.class)
          .createParticipants(Collections.singleton(participant));
      // Only patients get the analysis profile follow-up.
      if (loginResult.getUserType() == UserType.PATIENT) {
        Set<String> tenantIds = getAllowedFeatures(loginResult, client);

        // A true entry for the pseudonym leads to updating the existing profile and its tenants;
        // false or a missing entry leads to creating the profile and sending stored MDOs.
        final Boolean result = results.get(base64encodedHash);
        if (result != null && result) {
          client.getCachedProfileService().addEntriesToAnalysisProfile(null, null);
          // update participant data analysis tenants, if necessary
          client.getCachedProfileService().createProfileTenantIfNotExist(base64encodedHash, tenantIds);
        } else {
          // create the analysis profile and send stored MDOs
          client.getCachedProfileService().createAnalysisProfile(tenantIds);

          client.getCachedDataAnalysisInitialService().storeMdosToDataAnalysis(null);
        }
      }
    } catch (Exception exception) {
      // Only the exception's toString is logged, so no stack trace is recorded, and the login
      // continues.
      LOGGER.error("Participant data could not be saved in Data Analysis backend: " + exception.toString());
    }
  }

  /**
   * Pinned hosts are returned whenever they are non-null, even if empty; only a null set falls
   * back to the service information lookup.
   */
  private static Set<String> getAllowedFeatures(LoginResult loginResult, LifeSdkClient client) {
    final Set<String> allowedFeatures = client.getPinnedHosts();
    if (allowedFeatures != null) {
      return allowedFeatures;
    } else {
      return getFeaturesFromServiceInfo(loginResult, client);
    }
  }

  /**
   * Resolves tenants from the result's per-service features using the ServiceInformation service
   * from the locator.
   */
  private static Set<String> getFeaturesFromServiceInfo(LoginResult loginResult, LifeSdkClient client) {
    return FeatureTenantResolver.getFeatureTenantSet(loginResult.getFeaturesPerServices(),
      client.getServiceLocator().<ServiceInformationService>getService("ServiceInformation", ServiceInformationService.class));
  }
}
