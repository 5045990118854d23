/*
 * Guards the three identification calls with requireNonEmpty checks on request fields before
 * forwarding each request unchanged to the platform identification service. The checks run in
 * order, so the message reported is that of the first missing field. The message constants are
 * shared across methods, and each method requires a different set of fields.
 */
package com.jalmenex.life.client;

import com.jalmenex.is.identification.dto.GetProviderCaseInfoRequest;
import com.jalmenex.is.identification.dto.IdentificationStartedResult;
import com.jalmenex.is.identification.dto.ProviderCaseInfoResult;
import com.jalmenex.is.identification.dto.StartIdentificationServiceRequest;
import com.jalmenex.is.identification.dto.UpdateCaseStatusRequest;
import com.jalmenex.life.core.checks.Preconditions;

import javax.annotation.Nonnull;

public class IdentServiceImpl implements IdentService {

    private static final String MISSING_PATIENT_ID = "Missing PatientCgmUid";
    private static final String MISSING_IDENTIFICATION_PROVIDER = "Missing Identification Provider";
    private static final String MISSING_IDENTIFICATION_TYPE = "Missing Identification Type";
    private static final String MISSING_INSTITUTION_ID = "Missing InstitutionCgmUid";
    private static final String MISSING_CASE_ID = "Missing CaseId";

    /**
     * Platform service that receives each request only after the field checks pass.
     */
    private final com.jalmenex.is.identification.api.IdentService identService;

    public IdentServiceImpl(com.jalmenex.is.identification.api.IdentService identService) {
        this.identService = identService;
    }

    @Nonnull
    @Override
    public IdentificationStartedResult startIdentification(@Nonnull StartIdentificationServiceRequest startIdentificationRequest) {
        // Starting an identification requires all four fields: patient, provider, type and
        // institution.
        Preconditions.requireNonEmpty(startIdentificationRequest.getPatientCgmUid(), MISSING_PATIENT_ID);
        Preconditions.requireNonEmpty(startIdentificationRequest.getIdentificationProvider(), MISSING_IDENTIFICATION_PROVIDER);
        Preconditions.requireNonEmpty(startIdentificationRequest.getIdentificationType(), MISSING_IDENTIFICATION_TYPE);
        Preconditions.requireNonEmpty(startIdentificationRequest.getInstitutionCgmUid(), MISSING_INSTITUTION_ID);
        return identService.startIdentification(startIdentificationRequest);
    }

    @Nonnull
    @Override
    public ProviderCaseInfoResult getProviderCaseInfo(@Nonnull GetProviderCaseInfoRequest getProviderCaseInfoRequest) {
        // Only the patient and institution ids are required here; provider and type are not
        // checked.
        Preconditions.requireNonEmpty(getProviderCaseInfoRequest.getPatientCgmUid(), MISSING_PATIENT_ID);
        Preconditions.requireNonEmpty(getProviderCaseInfoRequest.getInstitutionCgmUid(), MISSING_INSTITUTION_ID);
        return this.identService.getProviderCaseInfo(getProviderCaseInfoRequest);
    }

    @Override
    public void updateCaseStatus(@Nonnull UpdateCaseStatusRequest updateCaseStatusRequest) {
        // Requires patient, provider and case id; unlike the other calls, the institution id is
        // not checked.
        Preconditions.requireNonEmpty(updateCaseStatusRequest.getPatientCgmUid(), MISSING_PATIENT_ID);
        Preconditions.requireNonEmpty(updateCaseStatusRequest.getIdentificationProvider(), MISSING_IDENTIFICATION_PROVIDER);
        Preconditions.requireNonEmpty(updateCaseStatusRequest.getCaseId(), MISSING_CASE_ID);
        this.identService.updateCaseStatus(updateCaseStatusRequest);
    }

    @Override
    public String getServiceName() {
        // Returns the interface constant, which the interface sets to "LegacyIdentService".
        return SERVICE_NAME;
    }

}
