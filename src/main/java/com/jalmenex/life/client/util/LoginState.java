/*
 * Holds what the client keeps about one logged-in session: the user's identity and claim, key
 * material, roles and features, cached auth tokens, institution data and several lookup caches.
 * LoginStateBuilder fills the identity and key fields through package-private setters, and other
 * callers read them and fill the caches. deriveKey and getDecryptedPseudonym compute keys from the
 * private key and cache each result per selector, so repeated calls reuse the first result. The
 * caches are transient and readObject rebuilds them empty after deserialization. copy() shares
 * every field, caches included, between the copies.
 */
package com.jalmenex.life.client.util;

import com.jalmenex.life.client.data.prostorage.PatientIndex;
import com.jalmenex.life.common.dto.UserType;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.mdm.core.personal.Profile;
import com.jalmenex.life.participant.api.InstitutionAdminService;
import com.jalmenex.life.serviceinformation.api.ServiceInformationService;
import com.jalmenex.life.shared.cdm.Person;
import com.minetro.vitax.crypto.CryptoEngine;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cloneable lets Object.clone succeed in copy(), and Serializable carries every non-transient
 * field, private keys included, through serialization.
 */
public class LoginState implements Serializable, Cloneable {
    private static final long serialVersionUID = 1948262454638483541L;

    /**
     * Transient, so it is recreated in readObject and a deserialized state starts with an empty
     * cache.
     */
    private transient DocumentDownloadCache downloadCache = new DocumentDownloadCache();

    private Person person;
    private Profile profile;
    private byte[] encryptionKey;
    private String cgmId;
    private String cgmNumber;
    private String name;
    private String sessionId;
    private String claim;
    private String claimType;
    private String practiceGroupParentCgmId;
    private UserType userType;
    /**
     * Null until set, so callers of getRoles must handle null.
     */
    private Collection<String> roles = null;
    private Map<String, Collection<String>> tenantRoles = null;
    /**
     * Feature names grouped by service; hasFeature searches all groups and treats a null map as no
     * features.
     */
    private Map<String, Collection<String>> featuresPerService = null;
    private java.security.interfaces.ECPrivateKey userPrivateKey;
    private byte[] encryptedUserKey;
    private byte[] encryptedPrivateKey;

    /**
     * Serves as the symmetric key whenever symmetricKey is null; see getSymmetricKey.
     */
    private byte[] groupKey;
    private java.security.interfaces.ECPrivateKey privateKey;
    private java.security.interfaces.ECPublicKey publicKey;
    /**
     * Per-selector cache filled by deriveKey; a ConcurrentHashMap, so threads can read and write
     * it without extra locking.
     */
    private transient Map<String, byte[]> derivedKeys = new ConcurrentHashMap<>();
    /**
     * For each tenant other than the user's own cgmId, a map of decrypted pseudonyms keyed by
     * selector, filled by getDecryptedPseudonym.
     */
    private transient Map<String, Map<String, byte[]>> pseudonymCacheByTenant
            = new ConcurrentHashMap<>();

    /**
     * Bytes stored by selector through putStoredValue; not serialized.
     */
    private transient Map<String, byte[]> storedValues = new ConcurrentHashMap<>();
    private transient Map<String, Map<String, Collection<byte[]>>> encryptedAttributes = new ConcurrentHashMap<>();

    private byte[] symmetricKey;

    /**
     * cached auth tokens indexed by selector plus an "anon" or "user" suffix
     */
    private Map<String, CodedEntry2> sessions = new ConcurrentHashMap<>();

    private ECPublicKey serverPublicKey;

    /**
     * Optional override; getUserId falls back to cgmId while this is null.
     */
    private String userId;
    private transient Map<String, byte[]> pseudonyms = new ConcurrentHashMap<>();
    private String institutionId;
    private String tenantId;
    private ECPrivateKey institutionPrivateKey;
    private byte[] institutionKeyData;
    private byte[] patientKeyData;
    private Set<String> allowedIds;
    private Map<String, PatientIndex> patientIndexes;
    private org.joda.time.DateTime patientIndexModifiedOn;
    private org.joda.time.DateTime loginTime;
    private org.joda.time.DateTime lastLogin;

    /**
     * Public keys by id, filled through putPublicKey; empty again after deserialization until
     * refilled.
     */
    private transient Map<String, ECPublicKey> publicKeys = new ConcurrentHashMap<>();
    private transient java.util.Map<String, String> metadata;

    private com.jalmenex.life.client.util.adhoc.AdHocContext authContext;
    private String sessionToken;

    /**
     * Creates a shallow copy of this instance.
     *
     * @return a copy instance of {@code this}.
     */
    public LoginState copy() {
        // Object.clone copies field references only, so the copy and this instance share all maps,
        // arrays and keys, and a put into derivedKeys or sessions on one is visible on the other.
        try {
            return (LoginState) super.clone();
        } catch (CloneNotSupportedException ex) {
            // Cannot occur while the class implements Cloneable; it is turned into an unchecked
            // exception so callers need no catch.
            throw new BadStateException("LoginState could not be cloned");
        }
    }

    public Person getPerson() {
        return this.person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public Profile getProfile() {
        return this.profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public byte[] getEncryptionKey() {
        return encryptionKey;
    }

    /**
     * Package-private like the other identity and key setters; LoginStateBuilder calls them from
     * this package.
     */
    void setEncryptionKey(byte[] encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public byte[] getStoredValue(final String selector) {
        return storedValues.get(selector);
    }

    public void putStoredValue(final String selector, final byte[] value) {
        storedValues.put(selector, value);
    }

    public Map<String, Map<String, Collection<byte[]>>> getEncryptedAttributes() {
        // Returns the live map, so callers fill and read it in place.
        return encryptedAttributes;
    }

    public byte[] getSymmetricKey() {
        // An explicitly set symmetric key wins over the group key; a state with neither returns
        // null.
        return this.symmetricKey != null ? this.symmetricKey : groupKey;
    }

    public void setSymmetricKey(byte[] key) {
        this.symmetricKey = key;
    }

    private static String buildAuthTokenKey(final String selector, final boolean active) {
        // Example: selector "abc" gives "abc_anon" with active true and "abc_user" with false; a
        // null selector becomes "_anon" or "_user", so all null selectors share one slot per flag.
        return (selector != null ? selector : "") + "_" + (active ? "anon" : "user");
    }

    public CodedEntry2 getAuthToken(final String selector, final boolean active) {
        // Finds a token only when selector and flag match the code and isActive value it was
        // stored with.
        return sessions.get(buildAuthTokenKey(selector, active));
    }

    public void putAuthToken(final CodedEntry2 authToken) {
        // A token with the same code and active flag replaces the earlier one.
        sessions.put(buildAuthTokenKey(authToken.getCode(), authToken.isActive()), authToken);
    }

    public boolean isLoggedIn() {
        // Only cgmId decides; a state that has keys but no cgmId counts as logged out.
        return cgmId != null;
    }

    public byte[] deriveKey(final String selector, final ServiceInformationService serviceInformationService) {
        // Without a login or a private key nothing can be derived: an empty array, not null, is
        // returned and nothing is cached.
        if (cgmId == null || privateKey == null) {
            return new byte[0];
        }
        if (!derivedKeys.containsKey(selector)) {
            // The parent group id and the private key feed the derivation, so both must be set
            // before the first call for a selector; the cached result is not recomputed if they
            // change later.
            derivedKeys.put(selector, BasepointKeyDeriver.deriveKeyFromServiceInfo(
                    selector,
                    serviceInformationService,
                    practiceGroupParentCgmId,
                    privateKey));
        }
        return derivedKeys.get(selector);
    }

    public byte[] getDecryptedPseudonym(
            final String selector,
            final String tenantId,
            final ServiceInformationService serviceInformationService,
            final InstitutionAdminService institutionAdminService) {
        if (cgmId == null) {
            // not logged in, return empty
            return new byte[0];
        }
        if (tenantId == null) {
            // pseudonym not found
            return null;
        }
        // For the user's own id, the pseudonym is the derived key, so no service call or
        // decryption happens.
        if (tenantId.equals(getCgmId())) {
            return deriveKey(selector, serviceInformationService);
        }
        Map<String, byte[]> pseudonymMap;
        // Creates the tenant's map on first use; later calls for that tenant reuse it.
        if (!pseudonymCacheByTenant.containsKey(tenantId)) {
            pseudonymMap = new ConcurrentHashMap<>();
            pseudonymCacheByTenant.put(tenantId, pseudonymMap);
        } else {
            pseudonymMap = pseudonymCacheByTenant.get(tenantId);
        }
        if (!pseudonymMap.containsKey(selector)) {
            // The lookup takes only the tenant id, so each new selector for the same tenant
            // fetches and decrypts the same pseudonym again and caches it under that selector.
            final byte[] encryptedPseudonym = institutionAdminService.findPatientPseudonym(tenantId);
            // A missing pseudonym, or one whose Base64 form is the text "null", returns null
            // without caching, so the next call asks the service again.
            if (null == encryptedPseudonym
                    || Base64Utils.encodeBase64(encryptedPseudonym).equals("null")) {
                return null;
            }
            try {
                // Decrypted by ECIES with the user's own EC private key; the plain bytes are what
                // is cached and returned.
                final byte[] pseudonym = CryptoEngine.getSoftwareCrypt().eciesDecrypt(
                        this.privateKey,
                        encryptedPseudonym);
                pseudonymMap.put(selector, pseudonym);
            } catch (GeneralSecurityException e) {
                // A failed decryption ends the call with an unchecked exception and adds nothing
                // to the cache for this selector.
                throw new BadStateException("Could not decrypt pseudonym");
            }
        }
        return pseudonymMap.get(selector);
    }

    public String getCgmId() {
        return cgmId;
    }

    void setCgmId(String cgmId) {
        this.cgmId = cgmId;
    }

    public String getCgmNumber() {
        return cgmNumber;
    }

    void setCgmNumber(String cgmNumber) {
        this.cgmNumber = cgmNumber;
    }

    public String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }

    public String getClaim() {
        return claim;
    }

    void setClaim(String claim) {
        this.claim = claim;
    }

    public String getClaimType() {
        return claimType;
    }

    void setClaimType(String claimType) {
        this.claimType = claimType;
    }

    /** The key of a custodian-key login (claim type "CustodianKey"); null for any other login. */
    public ECPrivateKey getCustodianKey() {
        return "CustodianKey".equals(claimType) ? userPrivateKey : null;
    }

    public String getSessionId() {
        return sessionId;
    }

    void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public ECPrivateKey getUserPrivateKey() {
        return userPrivateKey;
    }

    void setUserPrivateKey(ECPrivateKey userPrivateKey) {
        this.userPrivateKey = userPrivateKey;
    }

    public byte[] getEncryptedUserKey() {
        return encryptedUserKey;
    }

    public void setEncryptedUserKey(byte[] encryptedUserKey) {
        this.encryptedUserKey = encryptedUserKey;
    }

    public byte[] getEncryptedPrivateKey() {
        return encryptedPrivateKey;
    }

    public void setEncryptedPrivateKey(byte[] encryptedPrivateKey) {
        this.encryptedPrivateKey = encryptedPrivateKey;
    }

    public byte[] getGroupKey() {
        return groupKey;
    }

    void setGroupKey(byte[] groupKey) {
        this.groupKey = groupKey;
    }

    public java.security.interfaces.ECPrivateKey getPrivateKey() {
        return privateKey;
    }

    void setPrivateKey(java.security.interfaces.ECPrivateKey privateKey) {
        this.privateKey = privateKey;
    }

    public java.security.interfaces.ECPublicKey getPublicKey() {
        return publicKey;
    }

    void setPublicKey(java.security.interfaces.ECPublicKey publicKey) {
        this.publicKey = publicKey;
    }

    public String getPracticeGroupParentCgmId() {
        return practiceGroupParentCgmId;
    }

    void setPracticeGroupParentCgmId(String practiceGroupParentCgmId) {
        this.practiceGroupParentCgmId = practiceGroupParentCgmId;
    }

    public UserType getUserType() {
        return userType;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }

    public Collection<String> getRoles() {
        return roles;
    }

    public void setRoles(Collection<String> roles) {
        this.roles = roles;
    }

    public Map<String, Collection<String>> getTenantRoles() {
        return tenantRoles;
    }

    public void setTenantRoles(Map<String, Collection<String>> tenantRoles) {
        this.tenantRoles = tenantRoles;
    }

    public boolean hasFeature(String feature) {
        // Example: with {"svcA": ["x"], "svcB": ["y"]}, "y" gives true whatever its service; a
        // null map or no match gives false.
        if (featuresPerService == null) {
            return false;
        } else {
            for (Collection<String> features : featuresPerService.values()) {
                if (features.contains(feature)) {
                    return true;
                }
            }
        }
        return false;
    }

    public Map<String, Collection<String>> getFeaturesPerServices() {
        // Returns the live map, not a copy.
        return featuresPerService;
    }

    public void setFeaturesPerServices(Map<String, Collection<String>> services) {
        featuresPerService = services;
    }

    public DocumentDownloadCache getDownloadCache() {
        return downloadCache;
    }

    public ECPublicKey getServerPublicKey() {
        return serverPublicKey;
    }

    public void setServerPublicKey(ECPublicKey serverPublicKey) {
        this.serverPublicKey = serverPublicKey;
    }

    public String getUserId() {
        // Example: with userId null and cgmId "c1" this returns "c1"; copyFrom reads through this
        // getter, so its copy stores "c1" as an explicit userId.
        return userId != null ? userId : cgmId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Map<String, byte[]> getPseudonyms() {
        // Returns the live map for callers to fill and read; deserialization leaves it empty.
        return pseudonyms;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public ECPrivateKey getInstitutionPrivateKey() {
        return institutionPrivateKey;
    }

    public void setInstitutionPrivateKey(ECPrivateKey institutionPrivateKey) {
        this.institutionPrivateKey = institutionPrivateKey;
    }

    public byte[] getInstitutionKeyData() {
        return institutionKeyData;
    }

    public void setInstitutionKeyData(byte[] keyData) {
        this.institutionKeyData = keyData;
    }

    public byte[] getPatientKeyData() {
        return patientKeyData;
    }

    public void setPatientKeyData(byte[] patientKeyData) {
        this.patientKeyData = patientKeyData;
    }

    public Set<String> getAllowedIds() {
        return allowedIds;
    }

    public void setAllowedIds(Set<String> allowedIds) {
        this.allowedIds = allowedIds;
    }

    public Map<String, PatientIndex> getPatientIndexes() {
        return patientIndexes;
    }

    public void setPatientIndexes(Map<String, PatientIndex> patientIndexes) {
        this.patientIndexes = patientIndexes;
    }

    public org.joda.time.DateTime getPatientIndexModifiedOn() {
        return patientIndexModifiedOn;
    }

    public void setPatientIndexModifiedOn(org.joda.time.DateTime patientIndexModifiedOn) {
        this.patientIndexModifiedOn = patientIndexModifiedOn;
    }

    public org.joda.time.DateTime getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(org.joda.time.DateTime loginTime) {
        this.loginTime = loginTime;
    }

    public org.joda.time.DateTime getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(org.joda.time.DateTime lastLogin) {
        this.lastLogin = lastLogin;
    }

    public ECPublicKey getPublicKeyFor(String id) {
        return publicKeys.get(id);
    }

    public ECPublicKey putPublicKey(String id, ECPublicKey publicKey) {
        // Returns the key previously stored under the id, or null if there was none.
        return publicKeys.put(id, publicKey);
    }

    public com.jalmenex.life.client.util.adhoc.AdHocContext getAuthContext() {
        return authContext;
    }

    public void setAuthContext(com.jalmenex.life.client.util.adhoc.AdHocContext authContext) {
        this.authContext = authContext;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Restores the serialized fields first. The transient maps and the download cache are then
        // recreated, because deserialization leaves transient fields null and does not run their
        // initializers.
        in.defaultReadObject();
        downloadCache = new DocumentDownloadCache();
        derivedKeys = new ConcurrentHashMap<>();
        pseudonymCacheByTenant = new ConcurrentHashMap<>();
        storedValues = new ConcurrentHashMap<>();
        encryptedAttributes = new ConcurrentHashMap<>();
        pseudonyms = new ConcurrentHashMap<>();
        publicKeys = new ConcurrentHashMap<>();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns the same shallow copy as copy(), so the two never differ.
        return copy();
    }
}
