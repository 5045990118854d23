package com.jalmenex.life.prescription.api;

import com.jalmenex.life.common.dto.AccessRestriction;
import com.jalmenex.life.common.dto.NonXA;
import com.jalmenex.life.common.dto.UsageStatistics;
import com.jalmenex.life.common.security.annotations.RequiresAny;
import com.jalmenex.life.prescription.dto.CustomDeliveryOption;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.ejb.Remote;

import org.joda.time.DateTime;

/**
 * Service interface for configuration info related to the prescription feature.
 */
@Remote
@RequiresAny("prescription")
@NonXA
public interface PrescriptionConfigService {

    /**
     * Retrieves the patient's configuration for custom delivery options. The result will be empty of there is no such
     * configuration.
     * 
     * @param patientId Identifier for patient.
     * @return Never null.
     */
    @Nonnull
    public Collection<CustomDeliveryOption> getCustomDeliveryOptions(@Nonnull String patientId);

    /**
     * Replaces all custom delivery options for a patient.
     * 
     * @param customDeliveryOptions Mandatory. The new configuration. Non-null. Non-encrypted.
     * @return Never null.
     */
    @Nonnull
    public Collection<CustomDeliveryOption> replaceCustomDeliveryOptions(
            @Nonnull Collection<CustomDeliveryOption> customDeliveryOptions);
    
    /**
     * Returns the number of prescriptions for a patient, in a given time frame.
     * 
     * @param patientId - Identifies the patient. Mandatory.
     * @param from - Mandatory. Starting date of this period.
     * @param to - Mandatory. Ending date of this period.
     * @return the number of prescriptions for the given patient in the given time frame
     */
    public List<UsageStatistics> getCountAllPrescriptions(@Nonnull String patientId, DateTime from, DateTime to);
    
    /**
     * Internal method from patient stats gather to communication feature. Returns the number of prescriptions for a
     * patient, in a given time frame.
     * 
     * @param patientId - Identifies the patient. Mandatory.
     * @param from - Mandatory. Starting date of this period.
     * @param to - Mandatory. Ending date of this period.
     * @return the number of prescriptions for the given patient in the given time frame
     */
    @Nonnull
    @AccessRestriction(rest = false)
    public List<UsageStatistics> getCountAllPrescriptionsInternal(@Nonnull String patientId, DateTime from,
            DateTime to);
}
