package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class TimeLockSequenceFilter implements Serializable {

    private static final long serialVersionUID = 3865182143091080779L;
}
