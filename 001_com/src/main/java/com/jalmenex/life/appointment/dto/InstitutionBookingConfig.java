package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class InstitutionBookingConfig implements Serializable {

    private static final long serialVersionUID = -5235042884462514798L;
}
