package com.jalmenex.life.security.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.security.dto.AuthToken;
import com.jalmenex.life.security.dto.TwoFactorAuthSetting;
import com.jalmenex.life.security.dto.TwoFactorAuthType;
import com.jalmenex.life.security.exceptions.AuthenticationException;

import java.util.Collection;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

import org.joda.time.DateTime;

/**
 * This service provides second factor authentication handling.
 */
@Remote
public interface TwoFactorAuthService {

    String ACTIVATE_SECOND_FACTOR_SETTING = "activateSecondFactorSetting";

    /**
     * Initialize second factor setting (e.g. start sending verification code). Can then be verified with a verifySecondFactorSetting call
     * using the code sent to the user.
     *
     * @param setting the TwoFactorAuthSetting
     * @return the id of the TwoFactorAuthSetting entity and the (obfuscated) data (e.g. email address or phone number) that was used for verification (e.g. contact
     * used for sending verification code)
     */
    @Nonnull
    @AccessRestriction(dataScrapingProtected = true)
    TwoFactorAuthSetting initializeSecondFactorSetting(@Nonnull TwoFactorAuthSetting setting);

    /**
     * Find all 2 factor setting created by the current user across participants ant tenants.
     *
     * @return all Second Factor settings
     */
    @Nonnull
    Collection<TwoFactorAuthSetting> findSettings();

    /**
     * Find all 2 factor setting of the given owner.
     *
     * @param cgmId owner of the settings
     * @return all Second Factor settings
     */
    @Nonnull
    Collection<TwoFactorAuthSetting> findSettingsByCgmId(String cgmId);

    /**
     * Verify a TwoFactorAuthSetting by validating the verification code against the obtained entry code.
     *
     * @param token       the TOTP token the user entered
     * @param settingId   the setting ID to verify
     * @param verfication The verification code received by the user
     * @return the verified TwoFactorAuthSetting entry
     */
    TwoFactorAuthSetting verifySecondFactorSetting(@Nonnull String settingId, @Nonnull String verfication, @Nullable String token);

    /**
     * Activates a verified second factor setting.
     *
     * @param settingId    the ID of the second factor setting to activate
     * @param pin          the PIN required to use this second factor setting, if needed
     * @param authToken  the authtoken to validate
     */
    TwoFactorAuthSetting activateSecondFactorSetting(@Nonnull String settingId, @Nullable AuthToken authToken,
                                                     @Nullable String pin) throws AuthenticationException;

    /**
     * Deletes the second factor setting.
     *
     * @param settingId the id of the TwoFactorAuthSetting to delete
     */
    void deleteSecondFactorSetting(@Nonnull String settingId);

    /**
     * Removes all TwoFactorAuthSettings that are unverified, e.g. the verification was never successful and the setting was never used.
     *
     * @param createdAt The createdAt DateTime to filter for, settings created before that DateTime (exklusive) are removed
     * @return the amount of deleted unverified TwoFactorAuthSettings
     */
    int cleanUnverifiedSettings(DateTime createdAt);

    /**
     * Abort the two factor authentication method with the given type for the given setting.
     *
     * @param type      the type to abort
     * @param settingId abort the given two factor authentication setting
     */
    void abortSecondFactor(TwoFactorAuthType type, String settingId);

    /**
     * @return all TwoFactorAuthMode (types) supported by the backend.
     */
    Set<TwoFactorAuthType> getSupportedTwoFactorAuthTypes();

}
