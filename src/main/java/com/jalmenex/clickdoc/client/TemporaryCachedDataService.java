package com.jalmenex.clickdoc.client;

import com.jalmenex.life.appointment.dto.Calendar;
import com.jalmenex.life.catalogs.dto.Gender;
import com.jalmenex.life.core.NamedService;
import com.jalmenex.life.participant.dto.InstitutionConfig;
import com.jalmenex.life.serviceinformation.dto.Customization;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Cached Reference Data Service Interface
 */
public interface TemporaryCachedDataService extends NamedService {

    public static final String SERVICE_NAME = "TemporaryCachedDataService";

    /**
     * Builds the local cache from clickdoc
     */
    public void createCache();

    /**
     * Removes the local cache
     */
    public void clearCache();

    /**
     * Retrieves from the Temporary Cache the InstitutionConfig linked to institutionId
     *
     * @param institutionId the id of the Institution
     * @return the InstitutionConfig found, otherwise null
     */
    @Nullable
    public InstitutionConfig getInstitutionConfig(@Nonnull String institutionId);

    /**
     * Cache the InstitutionConfig and its institutionId
     *
     * @param config the object to be cached
     */
    public void cacheInstitutionConfig(@Nonnull InstitutionConfig config);

    /**
     * Retrieves from the Temporary Cache the Customization linked to institutionExId
     *
     * @param institutionExId the external id of the Institution
     * @return the Customization found, otherwise null
     */
    @Nullable
    public Customization getCustomization(@Nullable String institutionExId);

    /**
     * Cache the Customization and its institutionId
     *
     * @param customization the object to be cached
     */
    public void cacheCustomization(@Nonnull Customization customization);

    @Nullable
    public String getTokenUrl(@Nonnull String institutionId);

    public void cacheTokenUrl(@Nonnull String institutionExId, @Nonnull String oauth2TokenUrl);


    @Nullable
    Gender getGender(@Nonnull String institutionId, @Nonnull String namespace);

    void cacheGender(String institutionId, @Nonnull Gender gender);

    /**
     * Retrieves from the Temporary Cache the Calendar linked to exId
     *
     * @param exId the external id of the Calendar
     * @return the Calendar found, otherwise null
     */
    @Nullable
    public Calendar getCalendarByExId(@Nonnull String exId);

    /**
     * Cache the Calendar
     *
     * @param calendar the object to be cached
     */
    public void cacheCalendarByExId(@Nonnull Calendar calendar);

}
