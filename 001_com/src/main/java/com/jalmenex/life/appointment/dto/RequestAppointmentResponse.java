package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class RequestAppointmentResponse implements Serializable {

    private static final long serialVersionUID = 616676217120600713L;
}
