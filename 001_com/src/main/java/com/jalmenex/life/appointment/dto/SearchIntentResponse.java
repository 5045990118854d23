package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class SearchIntentResponse implements Serializable {

    private static final long serialVersionUID = -4305074117811666645L;
}
