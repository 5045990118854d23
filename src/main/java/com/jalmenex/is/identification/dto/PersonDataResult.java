package com.jalmenex.is.identification.dto;

import java.io.Serializable;

/**
 * Person data of an identified user, as used for the enrollment and the migration out data.
 */
public class PersonDataResult implements Serializable {

	private static final long serialVersionUID = 3518764230951187412L;
}
