package com.jalmenex.life.appointment.dto.appointmenttypechain;

import java.io.Serializable;

public class AppointmentChainFilter implements Serializable {

    private static final long serialVersionUID = -8838197057469843553L;
}
