package com.cz.a3cz.aislifesdkadapter.appointment.dto;

import lombok.Data;

/**
 * Decision of the AIS on a LIFE Appointment (accept / reject), with the note for the patient.
 */
@Data
public class AisAppointmentReceipt {

    private String appointmentUid;
    private String institutionNote;
}
