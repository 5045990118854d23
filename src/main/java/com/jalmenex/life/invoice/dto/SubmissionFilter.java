/*
 * Serializable submission filter type declaring no criteria fields, only a serialization version.
 */
package com.jalmenex.life.invoice.dto;

import java.io.Serializable;

/**
 * Filter for submissions.
 */
public class SubmissionFilter implements Serializable {

    private static final long serialVersionUID = -486474237866876785L;
}
