package com.jalmenex.life.auditlog.dto;

import java.io.Serializable;

public class AuditlogEntry implements Serializable {

	private static final long serialVersionUID = 3045486424770990450L;
}
