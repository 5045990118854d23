package com.jalmenex.life.appointment.api;

import com.jalmenex.life.appointment.dto.InstitutionBookingConfig;
import com.jalmenex.life.common.annotations.Categories;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.ejb.Remote;

@Remote
@Categories("appointment")
public interface BookingConfigService {

    /**
     * Get booking config for given physician and institution. If both specified, will return config for physician in
     * physician practice combination. If only physician specified, will return config for physician.
     *
     * @param organisationId     - physician or institution id
     * @param practiceId - physician id
     */
    @Nonnull
    InstitutionBookingConfig getBookingConfig(@Nonnull String organisationId, @Nullable String practiceId, boolean showPayOnSite);

    @Nonnull
    InstitutionBookingConfig sendBookingConfigRequest(@Nonnull String organisationId, @Nonnull String physicianId);

    @Nonnull
    Map<String, InstitutionBookingConfig> findBookingConfigs(@Nonnull List<String> institutionIds, @Nullable String practiceId, Boolean showPayOnSite);
}
