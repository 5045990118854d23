package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class AppointmentPaymentDetails implements Serializable {

    private static final long serialVersionUID = 5834526902490974935L;
}
