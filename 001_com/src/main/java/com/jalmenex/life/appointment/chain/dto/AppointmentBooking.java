package com.jalmenex.life.appointment.chain.dto;

import java.io.Serializable;

public class AppointmentBooking implements Serializable {

    private static final long serialVersionUID = 7338659276531629074L;
}
