package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class AppointmentSearchResult implements Serializable {

    private static final long serialVersionUID = 2097186326891602426L;
}
