package com.jalmenex.life.practice.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.participant.dto.InstitutionConfig;
import com.jalmenex.life.practice.dto.InitConfig;
import com.jalmenex.life.practice.dto.Practice;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

/**
 * Provides access to practice configs/templates as well as institution configs.
 */
@Remote
public interface PracticeConfigService {

    /**
     * Returns the configuration template.
     *
     * @param practiceId the practice id
     * @param configName the config name
     * @return the practice
     */
    @Nonnull
    InitConfig getInitConfig(@Nonnull String practiceId, @Nonnull String configName);

    /**
     * Returns the configuration templates.
     *
     * @param practiceIds the practiceIds
     * @param configName the config name
     * @return the practice
     */
    @Nonnull
    Collection<InitConfig> findInitConfigs(@Nonnull List<String> practiceIds, @Nonnull String configName);

    /**
     * Returns an institutionConfig.
     *
     * @param practiceId the practice id of the docInstitution
     * @return InstitutionConfig
     */
    @Nonnull
    InstitutionConfig getInstitutionConfig(@Nonnull String practiceId);

    /**
     * Update the institution config.
     *
     * @param practiceId the practice id
     * @param requestedConfig the institution config
     * @return the updated institution config
     */
    InstitutionConfig updateInstitutionConfig(@Nonnull String practiceId, @Nonnull InstitutionConfig requestedConfig);

    /**
     * Returns an institutionConfig.
     *
     * @param practiceId the practice id of the docInstitution or its claim identifier
     * @return InstitutionConfig
     */
    @Nonnull
    InstitutionConfig getInstitutionConfigByIdentifier(@Nonnull String practiceId);

    /**
     * Get practice by CGM number (claim.identifier) or id (participant.id).
     * 
     * @param cgmNumberOrId the claim.identifier or participant.id of a practice
     * @return practice
     */
    @Nonnull
    Practice getPracticeByCgmNumberOrId(@Nonnull final String cgmNumberOrId);

    /**
     * Find ids by cgm uids and discriminator.
     *
     * @param cgmUids the cgm uids
     * @param discriminator the discriminator
     * @return the practice ids by cgm uids
     */
    @AccessRestriction(rest = false)
    @Nonnull Collection<String> findIdsByCgmUidsAndDiscriminator(@Nonnull Collection<String> cgmUids, @Nonnull String discriminator);

    /**
     * Find institutions by properties.
     *
     * @param properties the properties
     * @param page the page
     * @return the collection of found practices
     */
    @AccessRestriction(rest = false)
    Collection<Practice> findInstitutionsByProperties(@Nonnull Collection<String> properties, @Nullable ListPage page);
}
