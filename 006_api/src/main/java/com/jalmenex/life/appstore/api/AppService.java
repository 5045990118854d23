package com.jalmenex.life.appstore.api;

import com.jalmenex.life.appstore.dto.App;
import com.jalmenex.life.appstore.dto.AppDetails;
import com.jalmenex.life.appstore.dto.AppFilter;
import com.jalmenex.life.appstore.dto.AppStatusHistory;
import com.jalmenex.life.appstore.dto.AppVersion;
import com.jalmenex.life.appstore.dto.AppVersionStatusHistory;
import com.jalmenex.life.appstore.dto.AppVersionToContract;
import com.jalmenex.life.appstore.dto.State;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.common.security.annotations.RequiresAll;
import com.jalmenex.life.common.security.annotations.RequiresAny;
import com.jalmenex.life.common.security.annotations.RequiresNone;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * This interface provides methods to query and maintain AppVersions.
 */
@NonXA
@Remote
@RequiresAny("appstore")
public interface AppService {

	/**
	 * @param appId
	 *            id of the requested app.
	 * @param platform
	 *            platform of the requested app. If this is null
	 *            {@link AppPlatform#DEFAULT_PLATFORM_KEY} is used.
	 * @param version
	 *            specific version of the app.
	 * @return the detailed description of the app including details of all
	 *         published versions.<br>
	 *         If the specified AppVersion is published, its data will be
	 *         returned as current.<br>
	 *         If the specified AppVersion is specified with the version wildcard,
	 *         the most current one that is either published or draft and which
	 *         matches the specified version filter will be returned.<br>
	 *         If a specific version is specified and that version is unknown,
	 *         returns null for current.
	 * @rest true
	 */
	@Nonnull
	AppDetails getDetails(@Nonnull String appId, @Nonnull String platform, @Nullable String version);

	/**
	 * @param filter A AppFilter to match the desired App
	 * @param page ListPage for the desired Page and the maximum entry count
	 * @return the current version descriptions filtered according to the
	 *         specified filter. Only the most current published version of each
	 *         app will be returned.
	 * @rest true
	 */
	@Nonnull
	Collection<AppDetails> getCurrentVersionsByFilter(@Nonnull AppFilter filter, @Nullable ListPage page);

	/**
	 * @param appIds
	 *            a collection of app ids to return or all possible apps is
	 *            empty or null.
	 * @param page
	 *            Listpage for maximum entry count and page number
	 * @return the current version descriptions of only the given apps or of no
	 *         apps.
	 * @rest true
	 */
	@Nonnull
	Collection<AppDetails> getCurrentVersions(@Nullable Collection<String> appIds, @Nullable ListPage page);

	/**
	 * @param appId
	 *            app id of the desired app.
	 * @param platform
	 *            platform of the requested app. If this is null
	 *            {@link AppPlatform#DEFAULT_PLATFORM_KEY} is used.
	 * @return the version descriptions of all published versions.
	 * @rest true
	 */
	@Nonnull
	Collection<AppDetails> getAllVersions(@Nonnull String appId, @Nullable String platform);

	/**
	 * @param appId
	 *            id of the desired app. Note that appId must be provided.
	 * @param platform
	 *            platform of the requested app. If this is null
	 *            {@link AppPlatform#DEFAULT_PLATFORM_KEY} is used.
	 * @param version
	 *            a desired version or any matching version in highest to lowest
	 *            order if version is omitted.
	 * @param partner
	 *            partner id to customize the URL if available
	 * @return the matching app URL as a String value or null if either no app
	 *         URL property is defined or the URL could not be retrieved.
	 * @rest true
	 */
	@RequiresNone
	@Nullable
	String findAppUrl(@Nonnull String appId, @Nonnull String platform, @Nullable String version,
			@Nullable String partner);

	/**
	 * @param appId
	 *            id of the app. Note that appId must be provided.
	 * @param platform
	 *            platform of the requested app. If this is null
	 *            {@link AppPlatform#DEFAULT_PLATFORM_KEY} is used.
	 * @param version
	 *            the version of the desired app properties.
	 * @return the matching app properties as a key and value pairs.
	 * @rest true
	 */
	@Nonnull
	@RequiresNone
	Map<String, String> getAppProperties(@Nonnull String appId, @Nullable String platform, @Nullable String version);

	/**
	 * Returns a single property of the given appId & version. If version is
	 * null, this method will use a wildcard when querying the property.<br>
	 * If more than one property was found, the property with the most specific
	 * version wildcard will be returned.
	 *
	 * @param appId
	 *            id of the app. Note that appId must be provided.
	 * @param property
	 *            the name of property.
	 * @param platform
	 *            platform of the requested app. If this is null
	 *            {@link AppPlatform#DEFAULT_PLATFORM_KEY} is used.
	 * @param version
	 *            the version of the desired app property.
	 * @return the matching app property as a String value or null if the
	 *         property could not be retrieved.
	 * @rest true
	 */
	@RequiresNone
	@Nullable
	String findAppProperty(@Nonnull String appId, @Nonnull String property, @Nullable String platform,
			@Nullable String version);

	/**
	 * Retrieves an App description.<br>
	 * If version is specified, the result contains the current version of the
	 * app.
	 *
	 * @param appId
	 *            appId of the App
	 * @param platform
	 *            platform of the App. If this is null
	 *            {@link AppPlatform#DEFAULT_PLATFORM_KEY} is used.
	 * @param version
	 *            version of the app. Must not be a wildcard.<br>
	 *            If null {@link AppVersion#ANY_VERSION} is used.
	 * @return the App description.
	 * @rest true
	 */
	@Nonnull
	App getAppData(@Nonnull String appId, @Nullable String platform, @Nullable String version);

	/**
	 * Gets an AppVersion.
	 *
	 * @param appId
	 *            the unique appid for this app.
	 * @param platform
	 *            platform of the App. If this is null an exeption is thrown,
	 *            because there should be a platform identifier not null
	 *            {@link AppPlatform#DEFAULT_PLATFORM_KEY}.
	 * @param version
	 *            exact version of the app. No Wildcards allowed.
	 * @return Returns the requested appVersion if it is published.
	 * @throws AppNotFoundException
	 *             If appVersion is not found.
	 * @rest true
	 */
	@Nonnull
	AppVersion getAppVersion(@Nonnull String appId, @Nonnull String platform, @Nonnull String version);

	/**
	 * Uploads an image to the appstore.
	 *
	 * @param image image to upload.
	 * @return the id of the uploaded image.
	 * @rest true
	 */
	@Nonnull
	@RequiresAll({ "appstore", "appstore_update" })
	String uploadImage(@Nonnull byte[] image);

	/**
	 * Downloads an image from the appstore.
	 *
	 * @param id id of the image to download.
	 * @return the raw image data.
	 * @rest true
	 */
	byte[] downloadImage(@Nonnull String id);

	/**
	 * Deletes an image from the appstore.
	 *
	 * @param id of the image to delete.
	 * @rest true
	 */
	@RequiresAll({ "appstore", "appstore_update" })
	void deleteImage(@Nonnull String id);

	/**
	 * @param imageId Id of image
	 * @param width optional parameter. target image width. Original width if -1.
	 * @param height optional parameter. target image height. Original height if -1.
	 * @param offsetX optional parameter. x position on screen where the
	 *            displayed image is positioned. -1 if not used.
	 * @param offsetY optional parameter. y position on screen where the
	 *            displayed image is positioned. -1 if not used.
	 * @return the image for the ID given. Resize the image if required and
	 *          cache resized copies. Default image if ID is can not be found.
	 * @rest true
	 */
	@Nonnull
	@RequiresNone
	byte[] getImage(String imageId, int width, int height, int offsetX, int offsetY);

	/**
	 * Creates an App.<br>
	 * Requires admin and update role.
	 *
	 * @param app the App that should be created.
	 * @rest true
	 */
	@RequiresAll({ "appstore", "appstore_update" })
	void createApp(@Nonnull App app);

	/**
	 * Creates an App Version.<br>
	 * Requires admin and update role.
	 *
	 * @param appId the id of the App that should be created.
	 * @param appVersion the App V that should be created.
	 * @rest true
	 */
	@RequiresAll({ "appstore", "appstore_update" })
	void createAppVersion(@Nonnull String appId, @Nonnull AppVersion appVersion);

	/**
	 * Updates an App.<br>
	 * Requires admin and update role.
	 *
	 * @param app the App that should replace the already existing App.
	 * @rest true
	 */
	@RequiresAll({ "appstore", "appstore_update" })
	void updateApp(@Nonnull App app);

	/**
	 * Updates an AppVersion. Keep in mind that there can only be one
	 * AppVersion for every App that is in published State.<br>
	 * Requires admin and update role.
	 *
	 * @param appId the id of the App that contains the version which is to be
	 *            updated.
	 * @param version the new AppVersion
	 * @rest true
	 */
	@RequiresAll({ "appstore", "appstore_update" })
	void updateAppVersion(@Nonnull String appId, @Nonnull AppVersion version);

	/**
	 * Updates the state of the given App.<br>
	 * Requires admin and update role.
	 *
	 * @param appId the id of the app whose state is to be updated.
	 * @param state the new state for this App.
	 * @param comment additional comment Note that the
	 *            comment must be annotated with the comment's creation tost
	 *            (denoted by t) and the justificator. The format of comment
	 *            must be tost:comment (e.g.
	 *            12.750479567825933E21:updated-state)
	 * @throws AppVersionStateException if the status values are not between
	 *            published or discarded
	 * @rest true
	 */
	@RequiresAll({ "appstore", "appstore_update" })
	void updateAppStatus(final @Nonnull String appId, final @Nonnull State state, final @Nullable String comment);

	/**
	 * Updates the state of the given AppVersion.<br>
	 * Requires admin and update role.
	 *
	 * @param appId the id of the App.
	 * @param platform the platform of the App.
	 * @param version the version of the desired App.
	 * @param state the new state for this AppVersion.
	 * @param comment additional comment Note that the
	 *            comment must be annotated with the comment's creation tost
	 *            (denoted by t) and the justificator. The format of comment
	 *            must be tost:comment (e.g.
	 *            12.750479567825933E21:updated-state)
	 * @throws AppVersionStateException if the status values are not between
	 *            published or discarded
	 * @rest true
	 */
	@RequiresAll({ "appstore", "appstore_update" })
	void updateAppVersionStatus(final @Nonnull String appId, final @Nonnull String platform, final @Nonnull String version,
			final @Nonnull State state, final @Nullable String comment);

	/**
	 * Finds Apps which meet the criteria of the given ApplicationFilter. There
	 * is also a ListPage that will be used to define the number of entries and
	 * number of pages which will be retrieved. If the optional methods are
	 * null, they will not be used to filter the found applications.
	 *
	 * @param filter the ApplicationFilter
	 * @param page Listpage for maximum entry count and page number
	 * @return Returns the App or Apps that meet the criteria of the given
	 *         ApplicationFilter.
	 * @rest true
	 */
	@Nonnull
	Collection<App> findApps(@Nonnull AppFilter filter, @Nullable ListPage page);

	/**
	 * Deletes the App with the given appId including all its AppVersions.<br>
	 * Requires admin and update role.
	 *
	 * @param appId id of the App that should be deleted.
	 * @rest true
	 */
	@RequiresAll({ "appstore", "appstore_update" })
	void deleteApp(@Nonnull String appId);

	/**
	 * Deletes the AppVersion with the given appId, platform and version.
	 * Requires admin and update role.
	 *
	 * @param appId id of the App that should be deleted.
	 * @param platform of the App, the AppVersion is assigned to.
	 * @param version of the AppVersion that should be deleted.
	 * @rest true
	 */
	@RequiresAll({ "appstore", "appstore_update" })
	void deleteAppVersion(@Nonnull String appId, @Nonnull String platform, @Nonnull String version);

	/**
	 * This method returns the current version of the service.
	 *
	 * @return the current version of the service as a String
	 *         (major.minor.patch).
	 * @rest true
	 */
	@Nonnull
	String getVersion();

	/**
	 * Imports the apps from config directory.
	 */
	void importApps();

	/**
	 * Returns the default Contracts for the given App.
	 *
	 * @param appId
	 *            appId of the wanted App
	 * @param platform
	 *            platform of the requested app. If this is null
	 *            {@link AppPlatform#DEFAULT_PLATFORM_KEY} is used.
	 * @param version
	 *            version of the requested app. If we have a wildcard {@link AppVersion#ANY_VERSION}).
	 * @param langDef
	 *            langDef which contries & languages to use
	 * @param device
	 *            device. Maybe different templates for different devices.
	 * @param contractCode
	 *            the contract code of the user to search activations for
	 *            (only relevant for "start url general" default contract.)
	 * @return Returns map containing the appUrl as key
	 * @throws RuntimeException has app status discarded
	 * @rest true
	 */
	@Nonnull
	Map<String, Collection<String>> getDefaultContracts(@Nonnull String appId, @Nonnull String platform,
			@Nonnull String version, @Nonnull String langDef, @Nonnull final String device, @Nonnull String contractCode);

	/**
	 * Returns the default Contracts for the given App.
	 *
	 * @param appId
	 *            appId of the wanted App
	 * @param platform
	 *            platform of the requested app. If this is null
	 *            {@link AppPlatform#DEFAULT_PLATFORM_KEY} is used.
	 * @param version
	 *            version of the requested app. If we have a wildcard {@link AppVersion#ANY_VERSION}).
	 * @param langDef
	 *            the country and language definition to use in form CC-LG_CC (e.g. DE-de_DE)
	 * @param device
	 *            device. Maybe different templates for different devices.
	 * @param contractCode
	 *            the contract code of the user to search activations for
	 *            (only relevant for "start url general" default contract.)
	 * @return Returns map containing the appUrl as key (may be null if there is no
	 * 			default app version for the given parameters)
     * @throws AppVersionStateException if app version state is "discarded"
     * @throws AppNotFoundException when a published app version cannot be found
     *            for the given app ID and app version
	 * @rest true
	 */
	@Nullable
	Map<String, Collection<String>> findDefaultContracts(@Nonnull String appId, @Nonnull String platform,
			@Nonnull String version, @Nonnull String langDef, @Nonnull String device,
			@Nonnull String contractCode);

	/**
	 * Returns the AppVersionToContracts for the given contractCode.
	 *
	 * @param contractCode
	 *            the contract code
	 * @return Returns the AppVersionToContracs for the given Contract
	 * @rest true
	 */
	@Nonnull
	Collection<AppVersionToContract> getAppVersionsByContractCode(@Nonnull String contractCode);

	/**
	 * Returns the AppVersionStatusHistory for the given appId
	 * @param appId
	 *            the appId the AppVersionStatusHistories are queried for
	 * @return Returns the AppVersionStatusHistory for appId
	 * @rest true
	 */
	@Nullable
	Collection<AppVersionStatusHistory> findAppVersionStatusHistory(@Nonnull String appId);

	/**
	 * Returns the AppStatusHistory for the given appId
	 * @param appId
	 *            the appId the AppStatusHistories are queried for
	 * @return Returns the AppStatusHistory for appId
	 * @rest true
	 */
	@Nullable
	Collection<AppStatusHistory> findAppStatusHistory(@Nonnull String appId);

}
