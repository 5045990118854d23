/*
 * Serializable result class with no fields besides serialVersionUID.
 */
package com.jalmenex.life.participant.api;

import java.io.Serializable;

public class IdentificationResult implements Serializable {

    private static final long serialVersionUID = 1866576892003361860L;
}
