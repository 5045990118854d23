package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class AppointmentRequest implements Serializable {

    private static final long serialVersionUID = -541318535131349187L;
}
