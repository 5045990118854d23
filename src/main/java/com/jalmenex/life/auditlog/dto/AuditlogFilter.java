/*
 * Carries no data; its only member is the serialVersionUID constant.
 */
package com.jalmenex.life.auditlog.dto;

import java.io.Serializable;

public class AuditlogFilter implements Serializable {

	private static final long serialVersionUID = 3977014863025660593L;
}
