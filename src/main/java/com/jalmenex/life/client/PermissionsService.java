/*
 * Declares the patient's app permission operations: listing app permissions and authorized apps,
 * and reading, granting and clearing the medical data types an app version may access, where app
 * id, platform and version may each be null.
 */
package com.jalmenex.life.client;

import com.jalmenex.life.appstore.dto.App;
import com.jalmenex.life.appstore.dto.AppPermission;
import com.jalmenex.life.core.NamedService;

import java.util.Collection;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface PermissionsService extends NamedService {
    /**
     * Returned by getServiceName in PermissionsServiceImpl.
     */
    String SERVICE_NAME = "LegacyPermissionsService";


    @Nonnull Collection<AppPermission> findAllAppPermissions();

    @Nonnull Collection<String> getMedicalDataPermissions(@Nullable String appId, @Nullable String platform, @Nullable String version);

    void grantMedicalDataPermissions(@Nullable String appId, @Nullable String platform, @Nullable String version);

    void clearMedicalDataPermissions(@Nullable String appId, @Nullable String platform, @Nullable String version);

    @Nonnull Collection<String> getRequiredMedicalTypes(@Nullable String appId, @Nullable String platform, @Nullable String version);

    @Nonnull Collection<App> findMyAuthorizedApps();
}
