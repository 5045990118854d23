package com.jalmenex.life.appointment.chain.dto;

import java.io.Serializable;

public class PatientContact2 implements Serializable {

    private static final long serialVersionUID = 5789753523287287178L;
}
