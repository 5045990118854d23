package com.jalmenex.life.client;

import com.jalmenex.is.identification.dto.GetProviderCaseInfoRequest;
import com.jalmenex.is.identification.dto.IdentificationStartedResult;
import com.jalmenex.is.identification.dto.ProviderCaseInfoResult;
import com.jalmenex.is.identification.dto.StartIdentificationServiceRequest;
import com.jalmenex.is.identification.dto.UpdateCaseStatusRequest;
import com.jalmenex.life.core.NamedService;

import javax.annotation.Nonnull;

public interface IdentService extends NamedService {

    String SERVICE_NAME = "LegacyIdentService";

    /**
     * Initiates the IS identification process.
     *
     * @param startIdentificationRequest See {@link StartIdentificationServiceRequest}
     * @return See {@link IdentificationStartedResult}
     */
    @Nonnull
    IdentificationStartedResult startIdentification(@Nonnull StartIdentificationServiceRequest startIdentificationRequest);

    /**
     * Get information about the case from the provider's side.
     *
     * @param getProviderCaseInfoRequest The Get Provider Case Info Request object.
     * @return The Provider Case info object
     */
    @Nonnull
    ProviderCaseInfoResult getProviderCaseInfo(@Nonnull GetProviderCaseInfoRequest getProviderCaseInfoRequest);

    /**
     * Initiates the caseStatus update process.
     *
     * @param updateCaseStatusRequest The case status object.
     */
    void updateCaseStatus(@Nonnull UpdateCaseStatusRequest updateCaseStatusRequest);

}
