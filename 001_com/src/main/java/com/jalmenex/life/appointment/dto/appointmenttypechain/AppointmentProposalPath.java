package com.jalmenex.life.appointment.dto.appointmenttypechain;

import java.io.Serializable;

public class AppointmentProposalPath implements Serializable {

    private static final long serialVersionUID = 3431100567363998794L;
}
