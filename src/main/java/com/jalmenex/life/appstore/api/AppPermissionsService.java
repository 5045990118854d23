package com.jalmenex.life.appstore.api;

import com.jalmenex.life.appstore.dto.App;
import com.jalmenex.life.appstore.dto.AppPermission;
import com.jalmenex.life.appstore.dto.AppVersion;
import com.jalmenex.life.appstore.dto.AppVersionInfo;
import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.NonXA;

import java.util.Collection;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * Stateless SessionBean to get permission information to the appstore.
 */
@NonXA
@Remote
public interface AppPermissionsService {

	/**
	 * @deprecated use FLAG_REQUIRES_TWO_FACTOR_AUTH instead
	 */
	@Deprecated
	String FLAG_SUPPORTS_TWO_FACTOR_AUTH = "SUPPORTS_TWO_FACTOR_AUTH";

	/**
	 * Correct flag name is REQUIRES_TWO_FACTOR_AUTH. It signals that the app
	 * must already have two factor authentication activated before it may be
	 * used.
	 */
	String FLAG_REQUIRES_TWO_FACTOR_AUTH = "REQUIRES_TWO_FACTOR_AUTH";

	/**
	 * Apps with this flag require a two factor authentication for its
	 * activation.
	 */
	String FLAG_2FA_ACTIVATION_AUTH = "REQUIRES_2FA_ACTIVATION_AUTH";

	/**
	 * Returns the permissions for a given appVersion and HealthProfiler.
	 *
	 * @param appId
	 *            this is the app id
	 * @param platform
	 *            this is the target platform. If this is null
	 *            {@link AppPlatform#DEFAULT_PLATFORM_KEY} is used.
	 * @param contractCode
	 *            this is the HealthProfiler
	 * @return a Set of required permissions, all permissions for the given
	 *         appVersion if the HealthProfiler was not found in the list of app
	 *         consumers, or an empty set, if the appVersion is unknown.
	 */
	@AccessRestriction(rest = false)
	Set<String> getPermissions(@Nonnull String appId, @Nullable String platform, @Nonnull String contractCode);

	/**
	 * Gets an AppVersion.
	 *
	 * @param appId
	 *            appId of the AppVersion
	 * @param platform
	 *            platform of the AppVersion. If this is null
	 *            {@link AppPlatform#DEFAULT_PLATFORM_KEY} is used.
	 * @param version
	 *            version of the app. Must not be a wildcard.
	 * @param ignoreStatus
	 *            true to ignore the app status. This allows to retrieve the app
	 *            version, even it is not in active state.
	 * @return the requested appVersion.
	 * @throws AppNotFoundException
	 *             If appVersion is not found.
	 */
	@AccessRestriction(rest = false)
	@Nonnull
	AppVersion findAppVersion(@Nonnull String appId, @Nullable String platform, @Nonnull String version,
			boolean ignoreStatus);

	/**
	 * Finds an AppVersionInfo for the given appId and platform.<br>
	 * This method is used to diagnose the most current AppVersionInfo, e.g.
	 * like the latest app version.
	 *
	 * @param appId
	 *            appId of the App
	 * @param platform
	 *            platform of the App. If this is null
	 *            {@link AppPlatform#DEFAULT_PLATFORM_KEY} is used.
	 * @param version
	 *            used to specify a dependend app version. If this is not
	 *            available, the Service will try to find other dependent
	 *            versions.
	 * @param locale
	 *            locale of the App
	 * @return Returns the latest Available AppVersionInfo object.
	 * @throws DiscardedCredentialsException
	 *             If the current SessionContext has no valid credentials
	 */
	@AccessRestriction(rest = false)
	@Nullable
	AppVersionInfo findAppVersionInfo(@Nonnull String appId, @Nullable String platform, @Nonnull String version,
			@Nullable String locale);

	@AccessRestriction(rest = false)
	Collection<App> findAppsWithVersions(@Nonnull Collection<String> appIds);

	/**
	 * Returns a collection of {@link AppPermission}s.<br>
	 * See {@link AppStoreHelper#transformPermissions(Collection)}.
	 *
	 * @return a collection of permissions/medicinal data types.
	 */
	@Nonnull
	Collection<AppPermission> findAllPermissions();

	/**
	 * Retrieves a token that can be used, to read data with
	 * <code>jsonReadMedicalData</code>.
	 *
	 * @param authToken
	 *            an AuthToken for the current user.
	 * @param appId
	 *            appId of the requesting app.
	 * @param version
	 *            version of the app. Note that version is just a hint. The
	 *            mmartpii stack may ignore this. If this is null, no specific
	 *            version is used.
	 * @param contractCode
	 *            contractCode of the current user (e.g. mobile phone number).
	 * @return the requested token. Also for users with no permission to
	 *         retrieve any data.
	 * @throws NoSuchAuthTokenModelException
	 *             if the user has no contract with a given appId and
	 *             healthProfiler, denoted by the authToken alone.
	 * @throws NoSuchAppVersionException
	 *             if no AppVersion was found for the given app, version,
	 *             contract code combination (e.g. if appId is unknown or
	 *             version mismatches)
	 * @deprecated this method only included for compatibility reasons and will
	 *             be removed in future releases.
	 */
	@Deprecated
	@Nullable
	byte[] retrieveMedicalDataPermissionsToken(@Nonnull byte[] authToken, @Nullable String appId,
			@Nullable String contractCode, @Nullable String version);

	/**
	 * @param appId
	 *            id (unique) of the app in the appstore.
	 * @param platform
	 *            platform of the App, on which it is deployed. If this is null
	 *            {@link AppPlatform#DEFAULT_PLATFORM_KEY} is used.
	 * @param version
	 *            version of the app (optional).
	 * @return List of MedicalTypes required by the appVersion. If the concrete
	 *         version could not be found, other versions are tried to find the
	 *         app version.
	 */
	@Nonnull
	Collection<String> getRequiredMedicalTypes(@Nullable String appId, @Nullable String platform,
			@Nullable String version);
}
