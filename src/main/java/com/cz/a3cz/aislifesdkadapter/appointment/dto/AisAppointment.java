package com.cz.a3cz.aislifesdkadapter.appointment.dto;

import com.jalmenex.life.appointment.chain.Appointment2;

import lombok.Data;

import org.joda.time.DateTime;

/**
 * Appointment data as changed by the AIS, for adjusting a LIFE Appointment.
 */
@Data
public class AisAppointment {

    private String uid;
    private DateTime startDateTime;
    private DateTime endDateTime;
    private String institutionNote;

    /**
     * Takes over the values set in <code>aisAppointment</code> into <code>appointment</code>.
     *
     * @param appointment    LIFE Appointment to adjust
     * @param aisAppointment values from the AIS
     */
    public static void adjustByAisAppointment(Appointment2 appointment, AisAppointment aisAppointment) {
        if (aisAppointment.getStartDateTime() != null) {
            appointment.setStartDateTime(aisAppointment.getStartDateTime());
        }
        if (aisAppointment.getEndDateTime() != null) {
            appointment.setEndDateTime(aisAppointment.getEndDateTime());
        }
        if (aisAppointment.getInstitutionNote() != null) {
            appointment.setInstitutionNote(aisAppointment.getInstitutionNote());
        }
    }
}
