package com.jalmenex.life.participant.dto;

import java.io.Serializable;

/**
 * Person data of an identified participant, as part of the migration out data.
 */
public class PersonDataResult implements Serializable {

	private static final long serialVersionUID = -4471862093357258619L;
}
