/*
 * Carries no fields, only the serial version identifier used by serialization.
 */
package com.jalmenex.life.communication.dto;

import java.io.Serializable;

/**
 * Filter for message reports.
 */
public class ReportingFilter implements Serializable {

    private static final long serialVersionUID = -4983702395843457213L;
}
