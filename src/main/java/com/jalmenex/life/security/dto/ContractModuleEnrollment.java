package com.jalmenex.life.security.dto;

import java.io.Serializable;

/**
 * Serializable type whose only field is its serialization version, so instances carry no data.
 */
public class ContractModuleEnrollment implements Serializable {

	private static final long serialVersionUID = -13681129423265612L;
}
