package com.jalmenex.life.appointment.chain;

import java.io.Serializable;

public class ReminderSeries implements Serializable {

    private static final long serialVersionUID = 6095211154702767623L;
}
