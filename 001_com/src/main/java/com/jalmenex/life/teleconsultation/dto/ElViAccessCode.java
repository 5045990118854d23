package com.jalmenex.life.teleconsultation.dto;

import java.io.Serializable;

public class ElViAccessCode implements Serializable {

    private static final long serialVersionUID = -649691318278460753L;
}
