/*
 * Holds a gender, a salutation and a greeting as one serializable data object. The values are set
 * all at once through the constructor or one at a time through setters, and the getters return
 * them unchanged, with no checks.
 */
package com.jalmenex.is.identification.dto;

import java.io.Serializable;

public class GenderResponse implements Serializable {
	private static final long serialVersionUID = -8351070504424280340L;

	/**
	 * These fields have package access, so other classes in this package can read and write them
	 * directly without going through the setters.
	 */
	String gender;

	String salutation;

	String greeting;

	public GenderResponse() {
	}

	/**
	 * All three parameters are Strings, so passing them in the wrong order still compiles and
	 * stores the values in the wrong fields.
	 */
	public GenderResponse(String gender, String salutation, String greeting) {

		this.gender = gender;
		this.salutation = salutation;
		this.greeting = greeting;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setSalutation(String salutation) {
		this.salutation = salutation;
	}

	public void setGreeting(String greeting) {
		this.greeting = greeting;
	}

	public String getGender() {
		return gender;
	}

	public String getSalutation() {
		return salutation;
	}

	public String getGreeting() {
		return greeting;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
