/*
 * Manages emergency access to medical data. A single settings entry, stored through the medical
 * service, holds a random 32-byte emergency key and the list of emergency PINs. Each activated PIN
 * gets its own credential, whose intermediate private key is the emergency key ECIES-encrypted for
 * that credential, and which is registered with the authentication service. Data objects are
 * shared for emergencies by AES-encrypting each object's key with the emergency key and storing
 * the results as emergency entries. PIN operations load the settings, change them in memory and
 * write them back through storeEmergencySettings; entry reads decrypt through the medical service.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.accounts.AuthKeyContext;
import com.jalmenex.life.accounts.CredentialClaim;
import com.jalmenex.life.accounts.CredentialFactory;
import com.jalmenex.life.client.data.MDO;
import com.jalmenex.life.client.util.ActivationCodeGenerator;
import com.jalmenex.life.common.exceptions.BadArgumentException;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.common.exceptions.ElementNotFoundException;
import com.jalmenex.life.mdm.core.personal.Profile;
import com.jalmenex.life.mdm.emergency.Pin;
import com.jalmenex.life.mdm.emergency.Settings;
import com.jalmenex.life.medicaldata.api.EmergencyDataService;
import com.jalmenex.life.medicaldata.api.MedicalDataService;
import com.jalmenex.life.medicaldata.dto.EmergencyEntry;
import com.jalmenex.life.medicaldata.dto.MedicalDataObject;
import com.jalmenex.life.pki.api.ClaimService;
import com.jalmenex.life.pki.api.CredentialService;
import com.jalmenex.life.pki.dto.Claim;
import com.jalmenex.life.pki.dto.Credential;
import com.jalmenex.life.security.api.AuthenticationService;
import com.jalmenex.life.security.exceptions.AuthenticationException;
import com.minetro.vitax.crypto.CryptoEngine;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.interfaces.ECPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * Service implementation which handles interaction with emergency management.
 */
public class EmergencyServiceImpl implements EmergencyService {

    /**
     * Object name for identifying the Emergency Settings object in the key-value store.
     */
    public static final String EMERGENCY_SETTINGS = "emergency.Settings";

    /**
     * Supplies the session (claim, claim type, private and symmetric keys), the login, medical and
     * profile services, and the service locator for the Pki services.
     */
    private final LifeSdkClient shell;

    /**
     * Software crypto engine set in the constructor; used for the random emergency key, ECIES
     * wrapping of that key and AES wrapping of data-object keys.
     */
    private final CryptoEngine crypt;

    /**
     * Registers emergency credentials on an auth token on activation and deletes them on
     * revocation.
     */
    private final AuthenticationService authenticationService;

    private final EmergencyDataService emergencyDataService;

    /**
     * Used only in addEntries, to fetch encrypted keys for objects passed in without one.
     */
    private final MedicalDataService medicalDataService;

    public EmergencyServiceImpl(LifeSdkClient shell, AuthenticationService authenticationService, EmergencyDataService emergencyDataService, MedicalDataService medicalDataService) {
        this.shell = shell;
        this.authenticationService = authenticationService;
        this.emergencyDataService = emergencyDataService;
        this.medicalDataService = medicalDataService;
        this.crypt = CryptoEngine.getSoftwareCrypt();
    }

    @Override
    @Nonnull
    public String generateEmergencyPin() {
        // checkEmergencyPin validates codes by treating the last four characters as a checksum of
        // everything before them.
        return ActivationCodeGenerator.generateCode(5, 5);
    }

    @Override
    public boolean checkEmergencyPin(final String pin) {
        // A code shorter than four characters cannot hold a checksum, so it is rejected here
        // instead of letting substring throw; a null pin throws NullPointerException.
        if (pin.length() < 4) {
            return false;
        }
        // For a 10-character pin, the prefix is characters 0 to 5 and characters 6 to 9 are
        // compared against the checksum recomputed from it.
        String substring = pin.substring(0, pin.length() - 4);
        final StringBuilder builder = new StringBuilder(4);
        ActivationCodeGenerator.appendChecksum(substring, builder);
        String last4Digits = pin.substring(pin.length() - 4, pin.length());
        // Exact, case-sensitive comparison of the recomputed checksum with the supplied one.
        return builder.toString().equals(last4Digits);
    }

    @Override
    public Pin activateEmergencyPin(@Nonnull String name, @Nonnull String mounting, @Nonnull String emergencyPin, @Nullable String username) throws IOException, AuthenticationException {
        // GeneralSecurityException from key parsing or ECIES wrapping becomes BadStateException;
        // IOException and AuthenticationException propagate unchanged.
        try {
            final MDO<Settings> emergencySettings = getEmergencySettings();
            final String emergencySettingsId;
            final Settings settings;
            // The first activation creates settings with a fresh emergency key, and the null id
            // makes storeEmergencySettings create the entry rather than update it.
            if (emergencySettings == null) {
                // create new
                settings = initializeEmergencySettings();
                emergencySettingsId = null;
            } else {
                settings = emergencySettings.getValue();
                emergencySettingsId = emergencySettings.getId();
            }

            // create an emergency credential using my normal master credential
            final LoginService loginService = shell.createLoginService();
            // The auth key is built from the session claim plus the optional username; its token
            // provides the public key parameters of the new credential and is also the token the
            // credential is registered on.
            final AuthKeyContext authKeyContext = loginService.createAuthKey(CredentialClaim.create(shell.getSession().getClaim(), username, shell.getSession().getClaimType()));
            // The credential's claim is derived from the PIN itself and is created with the
            // session private key.
            Credential emergencyCredential = CredentialFactory.createCredential(CredentialClaim.fromEmergencyPin(emergencyPin), shell.getSession().getPrivateKey(),
                    authKeyContext.getToken().getPublicKeyParameters())
                    .getCredential();
            emergencyCredential.setValid(true);
            // encrypt the emergency key with the new credential
            ECPublicKey decodedPubKey = CredentialFactory.parsePublicKey(emergencyCredential.getPublicKey(), emergencyCredential.getPublicKeyFormat());
            // The emergency key is ECIES-encrypted to the new credential's public key, so only a
            // holder of that credential's private key can unwrap it.
            emergencyCredential.setIntermediatePrivateKey(crypt.eciesEncrypt(decodedPubKey, settings.getEmergencyKey()));
            emergencyCredential.setIntermediatePrivateKeyFormat("RAW");
            // finally assign the Credential to the AuthToken in the AS
            authenticationService.createCredential(authKeyContext.getToken(), emergencyCredential);

            final Pin pinObj = new Pin();
            pinObj.setEmergencyPin(emergencyPin);
            pinObj.setName(name);
            pinObj.setMounting(mounting);
            pinObj.setDate(DateTime.now());
            pinObj.setActive(true);

            // No duplicate check: if the same code is activated twice, lookups by code in
            // findEmergencyPinByCode return the first matching Pin.
            settings.getEmergencyPins().add(pinObj);

            // finally save the emergency settings
            storeEmergencySettings(emergencySettingsId, settings);

            return pinObj;
        } catch (GeneralSecurityException e) {
            throw new BadStateException("Failed to derive key");
        }
    }

    @Override
    public void disableEmergencyPin(@Nonnull final String emergencyPin) throws IOException {
        final MDO<Settings> emergencySettings = getEmergencySettings();
        if (emergencySettings == null) {
            throw new ElementNotFoundException("No emergency settings exist yet");
        }
        final Settings settings = emergencySettings.getValue();
        // Throws ElementNotFoundException if no stored Pin has this code, before any credential is
        // touched.
        final Pin selectedPin = findEmergencyPinByCode(settings, emergencyPin);
        selectedPin.setActive(false);
        settings.setLastModificationDate(DateTime.now());
        CredentialClaim claim = CredentialClaim.fromEmergencyPin(emergencyPin);
        ClaimService claimService = shell.getServiceLocator().getService("Pki", ClaimService.class);
        // Resolves the PIN-derived claim to its normalized PKI claim to obtain the id of the
        // credential created on activation; both Pki services come from the service locator.
        Claim normalizedClaim = claimService.findNormalizedClaim(claim.getClaimType(), claim.getSubject());
        CredentialService credentialService = shell.getServiceLocator().getService("Pki", CredentialService.class);
        // The credential is disabled before the settings are stored, so an IOException during the
        // store leaves the credential disabled while the stored Pin remains active.
        credentialService.disableCredential(normalizedClaim.getCredential().getId());
        storeEmergencySettings(emergencySettings.getId(), settings);
    }

    @Override
    public void enableEmergencyPin(@Nonnull final String emergencyPin) throws IOException {
        final MDO<Settings> emergencySettings = getEmergencySettings();
        if (emergencySettings == null) {
            throw new ElementNotFoundException("No emergency settings exist yet");
        }
        final Settings settings = emergencySettings.getValue();
        final Pin selectedPin = findEmergencyPinByCode(settings, emergencyPin);
        // Mirror of disableEmergencyPin: the Pin is marked active and its PKI credential is
        // re-enabled by the same claim lookup.
        selectedPin.setActive(true);
        settings.setLastModificationDate(DateTime.now());
        CredentialClaim claim = CredentialClaim.fromEmergencyPin(emergencyPin);
        ClaimService claimService = shell.getServiceLocator().getService("Pki", ClaimService.class);
        Claim normalizedClaim = claimService.findNormalizedClaim(claim.getClaimType(), claim.getSubject());
        CredentialService credentialService = shell.getServiceLocator().getService("Pki", CredentialService.class);
        credentialService.enableCredential(normalizedClaim.getCredential().getId());
        storeEmergencySettings(emergencySettings.getId(), settings);
    }

    /**
     * Linear scan that returns the first Pin whose code equals the argument; throws instead of
     * returning null, so callers need no null check.
     */
    @Nonnull
    private Pin findEmergencyPinByCode(@Nonnull final Settings settings, @Nonnull final String emergencyPin) {
        Pin pin = null;
        for (Pin p : settings.getEmergencyPins()) {
            if (p.getEmergencyPin().equals(emergencyPin)) {
                pin = p;
                break;
            }
        }
        if (pin == null) {
            throw new ElementNotFoundException("This emergency pin does not exist yet");
        }
        return pin;
    }

    @Override
    public void revokeEmergencyPin(@Nonnull String emergencyPinCode,
                                   @Nonnull String username) throws IOException, AuthenticationException {
        final LoginService loginService = shell.createLoginService();
        // The auth key is created before the settings are read because deleteCredential needs its
        // token; an authentication failure therefore stops the call before any lookup.
        final AuthKeyContext authKeyContext = loginService.createAuthKey(CredentialClaim.create(shell.getSession().getClaim(),
                                                                                               username,
                                                                                               shell.getSession().getClaimType()));
        final MDO<Settings> mdo = getEmergencySettings();
        if (mdo == null) {
            throw new ElementNotFoundException("No emergency settings exist yet");
        }

        final Settings settings = mdo.getValue();
        Pin scheduledPin = null;
        // The loop does not break, so the last matching Pin wins, unlike findEmergencyPinByCode,
        // which returns the first.
        for (Pin pin : settings.getEmergencyPins()) {
            if (emergencyPinCode != null && emergencyPinCode.equals(pin.getEmergencyPin())) {
                scheduledPin = pin;
            }
        }
        if (scheduledPin == null) {
            // An unknown code raises BadArgumentException here, while the other PIN operations
            // raise ElementNotFoundException.
            throw new BadArgumentException("The Emergency PIN-Code " + emergencyPinCode + " does not exist");
        }
        // Revocation removes the Pin from the list entirely; disabling only clears its active
        // flag.
        settings.getEmergencyPins().remove(scheduledPin);

        CredentialClaim claim = CredentialClaim.fromEmergencyPin(emergencyPinCode);

        // The credential is deleted by the subject of the PIN-derived claim before the reduced
        // settings are stored.
        authenticationService.deleteCredential(authKeyContext.getToken(), claim.getSubject(), "EmergencyPin");
        storeEmergencySettings(mdo.getId(), settings);

    }

    @Override
    public void updateEmergencyPinInfo(@Nonnull final String emergencyPin,
                                       @Nonnull final String name,
                                       @Nullable final String mounting) throws IOException {
        // Changes only the name and mounting (which may be null); the PIN's credential and active
        // state are left untouched.
        final MDO<Settings> emergencySettings = getEmergencySettings();
        if (emergencySettings == null) {
            throw new ElementNotFoundException("No emergency settings exist yet");
        }
        final Settings settings = emergencySettings.getValue();
        final Pin selectedPin = findEmergencyPinByCode(settings, emergencyPin);
        selectedPin.setName(name);
        selectedPin.setMounting(mounting);
        settings.setLastModificationDate(DateTime.now());
        storeEmergencySettings(emergencySettings.getId(), settings);
    }

    @Nonnull
    private Settings initializeEmergencySettings() {
        final Settings settings = new Settings();
        // create the key used to encrypt the content for emergency data
        settings.setEmergencyKey(crypt.random(32));
        settings.setEmergencyPins(new ArrayList<Pin>());
        return settings;
    }

    private void storeEmergencySettings(@Nullable final String id, @Nonnull final Settings settings) throws IOException {
        final MedicalService medicalService = shell.createMedicalService();
        // Every store refreshes the modification date, so callers that set it themselves are
        // overridden by this later timestamp.
        settings.setLastModificationDate(DateTime.now());
        // A null id creates a new entry under the EMERGENCY_SETTINGS object name; any other id
        // updates that existing entry.
        if (id == null) {
            medicalService.createEntry(EMERGENCY_SETTINGS, null, settings, DateTime.now());
        } else {
            medicalService.updateEntry(id, settings, DateTime.now());
        }
    }

    @Nullable
    private MDO<Settings> getEmergencySettings() {
        // Queries entries by the EMERGENCY_SETTINGS object name, decoded as Settings; the raw MDO
        // collection is iterated as MDO<Settings> unchecked.
        Collection<MDO> entries = shell.createMedicalService().getEntriesForTargetClass(null, null,
                                                                                           new String[]{EMERGENCY_SETTINGS}, null, null,
                                                                                           Settings.class);
        // Returns the first entry in iteration order, or null when none exists yet.
        for (MDO<Settings> entry : entries) {
            return entry;
        }
        return null;
    }
    
    private Settings getSettings() {
        MDO<Settings> mdo = getEmergencySettings();
        return mdo != null ? mdo.getValue() : null;
    }

    @Override
    @Nullable
    public Collection<Pin> getEmergencyPins() {
        Settings settings = getSettings();
        // Returns null, not an empty collection, when no settings exist.
        return settings != null ? settings.getEmergencyPins() : null;
    }

    @Override
    @Nullable
    public DateTime getLastModificationDate() {
        Settings settings = getSettings();
        return settings != null ? settings.getLastModificationDate() : null;
    }

    @Override
    @Nonnull
    public Collection<MDO> getEntries() {
        Collection<EmergencyEntry> emergencyEntries = emergencyDataService.getEntries();
        // Each entry passes through the medical service decrypt with null extra arguments; the
        // ArrayList copy widens the element type to MedicalDataObject.
        return shell.createMedicalService().decrypt(new ArrayList<MedicalDataObject>(emergencyEntries), null, null);
    }

    @Override
    @Nonnull
    public Collection<String> getEntryIds() {
        return emergencyDataService.getEntryIds();
    }

    @Override
    @Nullable
    public Collection<MDO> findEntriesByTypes(@Nonnull Collection<String> types) {
        // Null or empty types are rejected with BadArgumentException even though the parameter is
        // marked Nonnull.
        if (types == null || types.isEmpty()) {
            throw new BadArgumentException("Types must not be null or empty.");
        }
        // Stays null when nothing matches or no entries exist, so callers get null rather than an
        // empty list.
        List<MDO> result = null;
        Collection<EmergencyEntry> emergencyEntries = emergencyDataService.getEntries();
        if (emergencyEntries != null && !emergencyEntries.isEmpty()) {
            Collection<MDO> mdos = shell.createMedicalService().decrypt(new ArrayList<MedicalDataObject>(emergencyEntries), null, null);
            for (MDO mdo : mdos) {
                if (types.contains(mdo.getType())) {
                    if (result == null) {
                        result = new ArrayList<MDO>();
                    }
                    result.add(mdo);
                }
            }
        }
        return result;
    }

    /**
     * Ensures the settings exist (creating them with a new emergency key if absent) and stores
     * them to refresh the modification date; IOException is wrapped in BadStateException.
     */
    private Settings touchEmergencySettings() {
        try {
            MDO<Settings> mdo = this.getEmergencySettings();
            Settings settings;
            if (mdo == null) {
                settings = initializeEmergencySettings();
                storeEmergencySettings(null, settings);
            } else {
                settings = mdo.getValue();
                storeEmergencySettings(mdo.getId(), settings);
            }
            return settings;
        } catch (IOException e) {
            throw new BadStateException("Failed to process emergency settings", e);
        }
    }

    @Override
    public void addEntries(@Nonnull Collection<MDO> mdos) throws IOException {
        // Runs first so an emergency key exists before any data-object key is wrapped with it.
        Settings settings = touchEmergencySettings();

        ArrayList<EmergencyEntry> entries = new ArrayList<EmergencyEntry>(mdos.size());
        Collection<String> keyFetchIds = new ArrayList<String>(0);
        for (MDO mdo : mdos) {
            // Objects without a key are collected for a single batch key fetch instead of being
            // wrapped directly.
            if(mdo.getKey() == null) {
                keyFetchIds.add(mdo.getId());
                continue;
            }
            createEmergencyEntry(settings, entries, mdo.getId(), mdo.getKey());
        }
        if (!keyFetchIds.isEmpty()) {
            Collection<MedicalDataObject> mdoKeys = medicalDataService.getMdoKeys(keyFetchIds, null, null, null);
            for (MedicalDataObject medicalDataObject : mdoKeys) {
                byte[] mdoKey;
                try {
                    // Keys come from the fetched object, so the id used for the entry is the
                    // fetched object's id, not the caller's.
                    mdoKey = getMdoKey(medicalDataObject, null);
                } catch (GeneralSecurityException e) {
                    throw new BadStateException("Decrypting the MDOs key failed");
                }
                createEmergencyEntry(settings, entries, medicalDataObject.getId(), mdoKey);
            }
        }

        // All wrapped keys are submitted in one call, so a failure while wrapping stores no
        // entries, although the settings were already touched.
        emergencyDataService.createEntries(entries);

    }

    private byte[] getMdoKey(@Nonnull MedicalDataObject mdo, @Nullable Map<String, byte[]> pvtKeyMdoMap)
            throws GeneralSecurityException {
        // Prefers the copy AES-encrypted with the session symmetric key and falls back to the
        // ECIES copy decrypted with the session private key.
        if (mdo.getCurrentUserSymmetricKey() != null && mdo.getCurrentUserSymmetricKey().length > 0) {
            return crypt.aesDecrypt(shell.getSession().getSymmetricKey(), mdo.getCurrentUserSymmetricKey());
        } else if (mdo.getCurrentUserKey() != null && mdo.getCurrentUserKey().length > 0) {
            final byte[] symmetricKey = crypt.eciesDecrypt(shell.getSession().getPrivateKey(), mdo.getCurrentUserKey());
            // When a map is given, the ECIES-decrypted key is re-encrypted with the session
            // symmetric key and recorded under the object id; addEntries passes null.
            if (pvtKeyMdoMap != null) {
                pvtKeyMdoMap.put(mdo.getId(), crypt.aesEncrypt(shell.getSession().getSymmetricKey(), symmetricKey));
            }
            return symmetricKey;
        } else {
            // Neither encrypted key is present or non-empty, so there is no way to recover the
            // object key.
            throw new BadArgumentException("Server returned an MDO without any encrypted keys");
        }

    }

    private void createEmergencyEntry(Settings settings, Collection<EmergencyEntry> entries, String id, byte[] mdoKey) {
        // encrypt the mdo key with the emergency key
        final byte[] emergencyKey;
        try {
            // Each entry stores only the object id and its key AES-encrypted with the emergency
            // key, never the plain key.
            emergencyKey = crypt.aesEncrypt(settings.getEmergencyKey(), mdoKey);
        } catch (GeneralSecurityException e) {
            throw new BadStateException("Encryption of mdo key with emergency key failed");
        }

        final EmergencyEntry entry = new EmergencyEntry();
        entry.setMdoId(id);
        entry.setEmergencyKey(emergencyKey);
        entries.add(entry);
    }

    @Override
    public void removeEntriesByIds(@Nonnull Collection<String> mdoIds) {
        emergencyDataService.deleteEntries(mdoIds);
        // After deletion the settings are touched to record the change, which also creates
        // settings if none exist.
        touchEmergencySettings();
    }

    @Override
    public void removeEntries(@Nonnull Collection<MDO> mdos) {
        // Reduces the objects to their ids and then follows the same path as removeEntriesByIds.
        Collection<String> mdoIds = new ArrayList<String>(mdos.size());
        for (MDO mdo : mdos) {
            mdoIds.add(mdo.getId());
        }
        emergencyDataService.deleteEntries(mdoIds);
        touchEmergencySettings();
    }

    @Override
    @Nullable
    public Profile getEmergencyProfile() {
        ProfileService profileService = shell.createProfileService();
        // Reads the EMERGENCY profile type, passing null as the first argument to getProfile.
        return profileService.getProfile(null, ProfileService.ProfileType.EMERGENCY);
    }

    @Override
    public void updateEmergencyProfile(Profile profile) {
        ProfileService profileService = shell.createProfileService();
        profileService.updateProfile(ProfileService.ProfileType.EMERGENCY, profile, null);
    }

    @Override
    public String getServiceName() {
        return "LegacyEmergencyService";
    }

}
