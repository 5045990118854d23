package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class ChainedAppointmentProposal implements Serializable {

    private static final long serialVersionUID = 7614113499839772441L;
}
