/*
 * Assembles LoginState instances step by step: each with method writes straight into one internal
 * state object and returns the builder for chaining, and build hands out a shallow copy of it.
 * copyFrom and fromLoginResult fill groups of fields from an existing state or a login result by
 * calling the same with methods, so a later call overrides an earlier one field by field. Because
 * the copies are shallow, every state built from one builder shares its maps, arrays and transient
 * caches with the builder and with the other built states.
 */
package com.jalmenex.life.client.util;

import com.jalmenex.life.client.util.adhoc.AdHocContext;
import com.jalmenex.life.common.dto.UserType;
import com.jalmenex.life.mdm.core.personal.Profile;
import com.jalmenex.life.security.dto.LoginResult;

import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * Builder for {@link LoginState} instances.
 */
public class LoginStateBuilder {
    /**
     * Instance under construction.
     *
     * A final non-null assignment ensures, that {@link #build()} can never return <code>null</code>.
     */
    protected final LoginState state = new LoginState();

    @Nonnull
    public LoginStateBuilder copyFrom(@Nonnull LoginState state) {
        // Copies identity, claim, session keys, roles, features, user id and server key, profile,
        // user type, institution data and session token; the encryption key, symmetric key, auth
        // tokens, allowed ids, patient indexes, timestamps and auth context keep whatever the
        // builder already holds.
        withCgmIdentity(state.getCgmId(), state.getCgmNumber(), state.getName());
        withClaim(state.getClaim(), state.getClaimType());
        withSessionKeys(
                state.getSessionId(),
                state.getUserPrivateKey(),
                state.getEncryptedUserKey(),
                state.getEncryptedPrivateKey(),
                state.getGroupKey(),
                state.getPrivateKey(),
                state.getPublicKey(),
                state.getPracticeGroupParentCgmId()
        );
        withRoles(state.getRoles(), state.getTenantRoles());
        withFeaturesPerServices(state.getFeaturesPerServices());
        // getUserId falls back to cgmId, so a source without its own userId yields a copy whose
        // userId is set to that cgmId.
        withUserIdAndServerKey(state.getUserId(), state.getServerPublicKey());
        // The person is rebuilt from the profile, so the source's own person object is not carried
        // over.
        withProfile(state.getProfile());
        withUserType(state.getUserType());
        withInstitution(
                state.getInstitutionId(),
                state.getTenantId(),
                state.getInstitutionPrivateKey(),
                state.getInstitutionKeyData(),
                state.getPatientKeyData());
        withSessionToken(state.getSessionToken());

        return this;
    }

    @Nonnull
    public LoginStateBuilder fromLoginResult(@Nonnull LoginResult result) {
        // Fills only what the login result carries; session keys, profile and institution data
        // stay as set before or are added with the other with methods.
        withCgmIdentity(result.getCgmId(), result.getCgmNumber(), result.getName());
        withClaim(result.getClaim(), result.getClaimType());
        withRoles(result.getRoles(), result.getTenantRoles());
        withFeaturesPerServices(result.getFeaturesPerServices());
        withUserType(result.getUserType());
        withAllowedIds(result.getProUserPermissions());
        withLoginTime(result.getLastLogin());
        withSessionToken(result.getPracticeGroupParentCgmId());
        return this;
    }

    @Nonnull
    public LoginStateBuilder withProfile(@Nullable Profile profile) {
        // The person is always derived from the profile, so the two stay in step, and a null
        // profile clears both.
        state.setProfile(profile);
        state.setPerson(ProfileMapper.toPerson(profile));
        return this;
    }

    @Nonnull
    public LoginStateBuilder withEncryptionKey(@Nullable byte[] encryptionKey) {
        state.setEncryptionKey(encryptionKey);
        return this;
    }

    @Nonnull
    public LoginStateBuilder withCgmIdentity(@Nullable String cgmId,
                                             @Nullable String cgmNumber,
                                             @Nullable String name) {
        // Setting cgmId makes isLoggedIn true and enables deriveKey and pseudonym lookups on the
        // built state.
        state.setCgmId(cgmId);
        state.setCgmNumber(cgmNumber);
        state.setName(name);
        return this;
    }

    @Nonnull
    public LoginStateBuilder withClaim(@Nullable String claim,
                                       @Nullable String claimType) {
        state.setClaim(claim);
        state.setClaimType(claimType);
        return this;
    }

    @Nonnull
    public LoginStateBuilder withSessionKeys(@Nullable String sessionId,
                                             @Nullable java.security.interfaces.ECPrivateKey userPrivateKey,
                                             @Nullable byte[] encryptedUserKey,
                                             @Nullable byte[] encryptedPrivateKey,
                                             @Nullable byte[] groupKey,
                                             @Nullable java.security.interfaces.ECPrivateKey privateKey,
                                             @Nullable java.security.interfaces.ECPublicKey publicKey,
                                             @Nullable String practiceGroupParentCgmId) {
        // Every argument overwrites its field, nulls included, so pass the current values for keys
        // that must be kept.
        state.setSessionId(sessionId);
        state.setUserPrivateKey(userPrivateKey);
        state.setEncryptedUserKey(encryptedUserKey);
        state.setEncryptedPrivateKey(encryptedPrivateKey);
        state.setGroupKey(groupKey);
        state.setPrivateKey(privateKey);
        state.setPublicKey(publicKey);
        state.setPracticeGroupParentCgmId(practiceGroupParentCgmId);
        return this;
    }

    @Nonnull
    public LoginStateBuilder withRoles(Collection<String> roles,
                                       Map<String, Collection<String>> tenantRoles) {
        state.setRoles(roles);
        state.setTenantRoles(tenantRoles);
        return this;
    }

    @Nonnull
    public LoginStateBuilder withFeaturesPerServices(Map<String, Collection<String>> featuresPerServices) {
        state.setFeaturesPerServices(featuresPerServices);
        return this;
    }

    @Nonnull
    public LoginStateBuilder withUserIdAndServerKey(@Nullable String userId, @Nullable ECPublicKey serverPublicKey) {
        state.setUserId(userId);
        state.setServerPublicKey(serverPublicKey);
        return this;
    }

    @Nonnull
    public LoginStateBuilder withInstitution(@Nullable String institutionId,
                                             @Nullable String tenantId,
                                             @Nullable ECPrivateKey institutionPrivateKey,
                                             @Nullable byte[] institutionKeyData,
                                             @Nullable byte[] patientKeyData) {
        // As in withSessionKeys, a null argument clears its field.
        state.setInstitutionId(institutionId);
        state.setTenantId(tenantId);
        state.setInstitutionPrivateKey(institutionPrivateKey);
        state.setInstitutionKeyData(institutionKeyData);
        state.setPatientKeyData(patientKeyData);
        return this;
    }

    @Nonnull
    public LoginStateBuilder withUserType(UserType userType) {
        state.setUserType(userType);
        return this;
    }

    @Nonnull
    public LoginStateBuilder withAllowedIds(Set<String> allowedIds) {
        state.setAllowedIds(allowedIds);
        return this;
    }

    public LoginStateBuilder withLoginTime(DateTime loginTime) {
        // Stores the value as the last-login time; this builder never sets the state's loginTime.
        state.setLastLogin(loginTime);
        return this;
    }

    public LoginStateBuilder withAuthContext(AdHocContext authContext) {
        this.state.setAuthContext(authContext);
        return this;
    }

    public LoginStateBuilder withSessionToken(String sessionToken) {
        state.setSessionToken(sessionToken);
        return this;
    }

    /**
     * Create the {@link LoginState} instance.
     *
     * It is ensured that a new instance is returned each time this method is called.
     *
     * @return new instance
     */
    @Nonnull
    public LoginState build() {
        // Each call returns a fresh shallow copy, so later with calls do not change states already
        // built, but arrays, collections and caches set before the build stay shared with them.
        return state.copy();
    }
}
