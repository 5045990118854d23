/*
 * Serializable type with only a serialization version and no workflow fields.
 */
package com.jalmenex.life.security.dto;

import java.io.Serializable;

public class WorkflowInstance implements Serializable {

	private static final long serialVersionUID = 3996641078842168900L;
}
