package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class Calendar implements Serializable {

    private static final long serialVersionUID = -2846505615554327366L;
}
