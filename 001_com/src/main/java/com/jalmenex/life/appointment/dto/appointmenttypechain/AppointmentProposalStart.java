package com.jalmenex.life.appointment.dto.appointmenttypechain;

import java.io.Serializable;

public class AppointmentProposalStart implements Serializable {

    private static final long serialVersionUID = 3094412252560424757L;
}
