package com.jalmenex.life.appointment.dto.appointmenttypechain;

import java.io.Serializable;

public class AppointmentChainResponseResult implements Serializable {

    private static final long serialVersionUID = 5133708283937126964L;
}
