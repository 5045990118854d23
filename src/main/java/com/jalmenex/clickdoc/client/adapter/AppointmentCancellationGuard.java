/*
 * Decides whether a patient may cancel an appointment by combining an appointment-type setting
 * with an institution setting, and throws when neither grants it.
 */
package com.jalmenex.clickdoc.client.adapter;

import com.jalmenex.clickdoc.client.ClickdocClient;
import com.jalmenex.life.appointment.api.AppointmentTypeService;
import com.jalmenex.life.appointment.dto.AppointmentTypePropertiesOptions;
import com.jalmenex.life.client.util.Strings;
import com.jalmenex.life.common.exceptions.BadStateException;
import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.participant.dto.InstitutionConfig;
import com.jalmenex.life.participant.dto.InstitutionConfigOption;
import com.jalmenex.life.practice.api.PracticeConfigService;

import java.util.Collections;
import java.util.Map;

import javax.annotation.Nullable;

import org.apache.commons.lang3.BooleanUtils;

/**
 * Checks whether the appointment type or institution configuration allows patients to cancel an appointment.
 */

public class AppointmentCancellationGuard {


    /**
     * The appointment type wins when it has a value: true allows, and false denies even if the
     * institution says true. Only when the type has no value does an institution true allow. Both
     * values are fetched before deciding. Example: type null with institution "TRUE" passes; type
     * "false" with institution "true" throws.
     */
    public static void assertCancellationAllowed(ClickdocClient client, Appointment2 appointment) {

        Boolean appointmentType = appointmentTypeOffersWithdrawn(client, appointment);
        Boolean institution = institutionOffersWithdrawn(client, appointment);

        // definite positive from appointment type
        if (BooleanUtils.isTrue(appointmentType)) {
            return;
        }

        // positive from institution, if there is no appointment type value
        if ((null == appointmentType) && BooleanUtils.isTrue(institution)) {
            return;
        }

        throw new BadStateException(
                "The current appointment/institution configuration does now allow appointment cancellation for patients."
        );
    }


    @Nullable
    private static Boolean appointmentTypeOffersWithdrawn(ClickdocClient client, Appointment2 appointment) {
        // A blank institution ref skips the remote lookup and yields null. The ref is used both as
        // the requested key and to read the result.
        if (Strings.isNotBlank(appointment.getInstitutionRef())) {
            Map<String, String> ap = client.getServiceLocator()
                    .getService("Appointment", AppointmentTypeService.class)
                    .findPropertyValueForAppointmentTypes(
                            Collections.singletonList(appointment.getInstitutionRef()),
                            AppointmentTypePropertiesOptions.CONFIG_OFFER_WITHDRAWN.getName()
                    );

            // An absent value gives null, so the institution decides. Any present string other
            // than "true", in any case, counts as false.
            if (null != ap.get(appointment.getInstitutionRef())) {
                return "true".equalsIgnoreCase(
                        ap.get(appointment.getInstitutionRef())
                );
            }
        }

        return null;
    }


    @Nullable
    private static Boolean institutionOffersWithdrawn(ClickdocClient client, Appointment2 appointment) {
        InstitutionConfig institutionConfig = client.getServiceLocator()
                .getService("Practice", PracticeConfigService.class)
                .getInstitutionConfig(appointment.getInstitutionId());
        // A missing property gives null, which makes assertCancellationAllowed throw unless the
        // appointment type said true.
        if (null != institutionConfig.getProperties().get(InstitutionConfigOption.offerWithdrawn.name())) {
            return "true".equalsIgnoreCase(
                    institutionConfig.getProperties().get(InstitutionConfigOption.offerWithdrawn.name())
            );
        }
        return null;
    }
}
