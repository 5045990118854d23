package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class AppointmentPractice implements Serializable {

    private static final long serialVersionUID = 4094549116218481205L;
}
