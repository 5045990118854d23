package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class PhysicianSearchResult implements Serializable {

    private static final long serialVersionUID = -2496566138187257910L;
}
