package com.jalmenex.is.identification.dto;

import java.io.Serializable;

/**
 * The verified person data of an identification user.
 */
public class VerifiedPersonDataResponse implements Serializable {

	private static final long serialVersionUID = -6027413985620749153L;
}
