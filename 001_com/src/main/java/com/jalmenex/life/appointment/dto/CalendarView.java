package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class CalendarView implements Serializable {

    private static final long serialVersionUID = -9162799869757207201L;
}
