package com.jalmenex.life.appointment.chain;

import java.io.Serializable;

public class Reminder implements Serializable {

    private static final long serialVersionUID = 3803526795151127139L;
}
