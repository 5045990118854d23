package com.jalmenex.life.appointment.dto.appointmenttypechain;

import com.jalmenex.life.common.exceptions.ElementNotFoundException;

/**
 * <p>This exception can be thrown if an appointment type chain
 * cannot be found.
 * 
 * 
 *
 */
public class AppointmentTypeChainNotFoundException extends ElementNotFoundException {

	private static final long serialVersionUID = 5267083273483154971L;

	public AppointmentTypeChainNotFoundException(String key) {
		super(key);
	}
}
