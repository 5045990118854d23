package com.jalmenex.life.appointment.dto.appointmenttypechain;

import java.io.Serializable;

public class RequestAppointmentChainResponse implements Serializable {

    private static final long serialVersionUID = -6781448197574427993L;
}
