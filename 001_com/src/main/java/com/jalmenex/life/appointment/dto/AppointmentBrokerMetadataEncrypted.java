package com.jalmenex.life.appointment.dto;

import com.jalmenex.life.common.dto.AbstractEncrypted;

public class AppointmentBrokerMetadataEncrypted extends AbstractEncrypted {

    private static final long serialVersionUID = 7317864760972935087L;
}
