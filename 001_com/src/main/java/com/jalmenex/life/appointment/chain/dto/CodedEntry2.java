package com.jalmenex.life.appointment.chain.dto;

import java.io.Serializable;

public class CodedEntry2 implements Serializable {

    private static final long serialVersionUID = -3709907226137881448L;
}
