package com.jalmenex.life.security.dto;

import java.io.Serializable;

public class PatientEnrollmentConfirmation implements Serializable {

	private static final long serialVersionUID = -847500013387258535L;
}
