package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class AuditlogAppointmentEncrypted implements Serializable {

    private static final long serialVersionUID = 4443068950672979188L;
}
