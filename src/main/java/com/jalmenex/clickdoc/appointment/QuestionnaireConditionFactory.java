/*
 * Builds the questionnaire condition for an appointment, taking physician and type identifiers
 * according to whether the practice brokers the appointment.
 */
package com.jalmenex.clickdoc.appointment;

import com.jalmenex.life.appointment.chain.Appointment2;
import com.jalmenex.life.questionnaire.dto.QuestionnaireCondition;

import java.util.HashMap;
import java.util.Map;

public class QuestionnaireConditionFactory {
    public static QuestionnaireCondition createCondition(Appointment2 appointment, Map<String, Boolean> flags, boolean isBrokeredByPractice) {

        QuestionnaireCondition questionnaireCondition = new QuestionnaireCondition();

        questionnaireCondition.setAppointmentTypeName(appointment.getType());

        // Flags are copied into a new map, so later changes to the caller's map do not reach the
        // condition; null or empty flags stay unset.
        if (flags != null && flags.size() > 0) {
            questionnaireCondition.setFlags(new HashMap<String, Boolean>(flags));
        }

        if (isBrokeredByPractice) {
            questionnaireCondition.setPhysicianId(appointment.getPhysicianExId());
            questionnaireCondition.setAppointmentTypeId(appointment.getTypeExId());

        } else {
            // Without practice brokering, the physician display name and the institution reference
            // fill the physician and type ID fields.
            questionnaireCondition.setPhysicianId(appointment.getPhysicianDisplayName());
            questionnaireCondition.setAppointmentTypeId(appointment.getInstitutionRef());
        }

        return questionnaireCondition;
    }
}
