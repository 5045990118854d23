package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class AppointmentFilter implements Serializable {

    private static final long serialVersionUID = 4563148207499139910L;
}
