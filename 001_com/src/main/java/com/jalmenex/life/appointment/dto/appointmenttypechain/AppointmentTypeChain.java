package com.jalmenex.life.appointment.dto.appointmenttypechain;

import java.io.Serializable;

public class AppointmentTypeChain implements Serializable {

    private static final long serialVersionUID = 2207536744607208978L;
}
