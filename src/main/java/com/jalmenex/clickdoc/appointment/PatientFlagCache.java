/*
 * Caches, per patient CgmId, whether AppointmentUtils.hasAppointmentFeatures holds, in a map kept
 * for this instance's lifetime.
 */
package com.jalmenex.clickdoc.appointment;

import com.jalmenex.life.client.LifeSdkClient;
import com.jalmenex.life.shared.cdm.Patient;

import java.util.HashMap;
import java.util.Map;

public class PatientFlagCache {
    private Map<String, Boolean> cache = new HashMap<>();

    /**
     * A null patient or CgmId gives false and is not cached; later calls for a cached CgmId ignore
     * the client passed.
     */
    public Boolean isPatientEligible(Patient patient, LifeSdkClient client) {
        if (patient == null || patient.getCgmId() == null)
            return false;

        Boolean isEligible = cache.get(patient.getCgmId());
        if (null == isEligible) {
            isEligible = AppointmentUtils.hasAppointmentFeatures(patient, client);
            cache.put(patient.getCgmId(), isEligible);
        }
        return isEligible;
    }
}
