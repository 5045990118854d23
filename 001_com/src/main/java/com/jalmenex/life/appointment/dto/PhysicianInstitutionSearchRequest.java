package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

public class PhysicianInstitutionSearchRequest implements Serializable {

    private static final long serialVersionUID = 8486544078914993006L;
}
