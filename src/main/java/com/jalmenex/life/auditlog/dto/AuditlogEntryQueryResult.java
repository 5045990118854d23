/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.jalmenex.life.auditlog.dto;

import java.io.Serializable;

public class AuditlogEntryQueryResult implements Serializable {

	private static final long serialVersionUID = -4203801353472301208L;
}
