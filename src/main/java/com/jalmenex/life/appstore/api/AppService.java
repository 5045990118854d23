/*
 * Remote EJB interface to the app store, covering several tasks: reading app details, versions,
 * properties and URLs per tenant and locale; uploading, fetching and deleting images; creating,
 * updating and deleting apps and versions and setting their State; and looking up default
 * contracts and status histories. The @Nonnull and @Nullable marks on each parameter and result
 * state which values may be null. Every create, update, delete and upload method carries the same
 * @Keywords pair.
 */
package com.jalmenex.life.appstore.api;

import com.jalmenex.life.appstore.dto.App;
import com.jalmenex.life.appstore.dto.AppDetails;
import com.jalmenex.life.appstore.dto.AppFilter;
import com.jalmenex.life.appstore.dto.AppStatusHistory;
import com.jalmenex.life.appstore.dto.AppVersion;
import com.jalmenex.life.appstore.dto.AppVersionStatusHistory;
import com.jalmenex.life.appstore.dto.AppVersionToContract;
import com.jalmenex.life.appstore.dto.State;
import com.jalmenex.life.common.annotations.Categories;
import com.jalmenex.life.common.annotations.Keywords;
import com.jalmenex.life.common.annotations.Marker;
import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.NonXA;

import java.util.Collection;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * Provides the API to interact with the app store.
 */
@Remote
@Categories("appstore")
@NonXA
public interface AppService {

    /**
     * Locale may be null here, whereas getAppVersion requires one.
     */
    @Nonnull
    AppDetails getDetails(@Nonnull String tenant, @Nonnull String appId, @Nullable String locale);

    @Nonnull
    Collection<AppDetails> getCurrentVersionsByFilter(@Nonnull AppFilter filter, @Nullable ListPage listPage);

    /**
     * Both arguments may be null, yet the result is still declared non-null.
     */
    @Nonnull
    Collection<AppDetails> getCurrentVersions(@Nullable Collection<String> appIdList, @Nullable ListPage listPage);

    /**
     * Unlike getDetails, appId is optional here.
     */
    @Nonnull
    Collection<AppDetails> getAllVersions(@Nonnull String tenant, @Nullable String appId);

    /**
     * May return null; locale and platform are both optional.
     */
    @Marker
    @Nullable
    String findAppUrl(@Nonnull String tenant, @Nonnull String appId, @Nullable String locale, @Nullable String platform);

    @Marker
    @Nonnull
    Map<String, String> getAppProperties(@Nonnull String tenant, @Nullable String appId, @Nullable String version);

    @Marker
    @Nullable
    String findAppProperty(@Nonnull String tenant, @Nonnull String appId, @Nullable String version, @Nullable String key);

    /**
     * appId and version are nullable here, matching getAppProperties.
     */
    @Nonnull
    App getAppData(@Nonnull String tenant, @Nullable String appId, @Nullable String version);

    @Nonnull
    AppVersion getAppVersion(@Nonnull String tenant, @Nonnull String appVersionId, @Nonnull String locale);

    /**
     * Returns a non-null String; downloadImage, deleteImage and getImage each take an imageId
     * string.
     */
    @Keywords({ "appstore", "appstore_update" })
    @Nonnull
    String uploadImage(@Nonnull byte[] image);

    /**
     * Unlike getImage, the returned array carries no nullness mark.
     */
    byte[] downloadImage(@Nonnull String imageId);

    @Keywords({ "appstore", "appstore_update" })
    void deleteImage(@Nonnull String imageId);

    /**
     * imageId has no nullness mark here, unlike in downloadImage and deleteImage, and the four int
     * sizes are undocumented.
     */
    @Marker
    @Nonnull
    byte[] getImage(String imageId, int maxWidth, int maxHeigth, int lastWidth, int lastHeight);

    @Keywords({ "appstore", "appstore_update" })
    void createApp(@Nonnull App app);

    @Keywords({ "appstore", "appstore_update" })
    void createAppVersion(@Nonnull String appId, @Nonnull AppVersion appVersion);

    @Keywords({ "appstore", "appstore_update" })
    void updateApp(@Nonnull App app);

    @Keywords({ "appstore", "appstore_update" })
    void updateAppVersion(@Nonnull String version, @Nonnull AppVersion appVersion);

    @Keywords({ "appstore", "appstore_update" })
    void updateAppStatus(@Nonnull String appId, @Nonnull State newState, @Nullable String comment);

    /**
     * A version is picked by appId, version and platform, the same three values deleteAppVersion
     * takes; getDefaultContracts adds country, language and start URL to them.
     */
    @Keywords({ "appstore", "appstore_update" })
    void updateAppVersionStatus(@Nonnull String appId, @Nonnull String version, @Nonnull String platform,
            @Nonnull State newState, @Nullable String comment);

    @Nonnull
    Collection<App> findApps(@Nonnull AppFilter filter, @Nullable ListPage listPage);

    @Keywords({ "appstore", "appstore_update" })
    void deleteApp(@Nonnull String appId);

    @Keywords({ "appstore", "appstore_update" })
    void deleteAppVersion(@Nonnull String appId, @Nonnull String version, @Nonnull String platform);

    @Nonnull
    String getVersion();

    void importApps();

    @Nonnull
    Map<String, Collection<String>> getDefaultContracts(@Nonnull String appId, @Nonnull String version,
            @Nonnull String platform, @Nonnull String countryCode, @Nonnull String languageCode, @Nonnull String startUrl);

    @Nullable
    Map<String, Collection<String>> findDefaultContracts(@Nonnull String appId, @Nonnull String version,
            @Nonnull String platform, @Nonnull String countryCode, @Nonnull String languageCode, @Nonnull String startUrl);

    @Nonnull
    Collection<AppVersionToContract> getAppVersionsByContractCode(@Nonnull String contractCode);

    /**
     * Both history lookups are declared nullable, so check for null before iterating.
     */
    @Nullable
    Collection<AppVersionStatusHistory> findAppVersionStatusHistory(@Nonnull String appVersionId);

    @Nullable
    Collection<AppStatusHistory> findAppStatusHistory(@Nonnull String appId);

    @Nonnull
    @AccessRestriction(rest = false)
    Map<String, String> getOwnerForAppIds(@Nonnull Collection<String> appIds);
}
