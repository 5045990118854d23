package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class Physician implements Serializable {

    private static final long serialVersionUID = -6941577233654661299L;
}
