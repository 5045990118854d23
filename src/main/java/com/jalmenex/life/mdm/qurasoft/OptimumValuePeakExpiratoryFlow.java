/*
 * A serializable bean that holds a single optimum value as text, with a type path constant; the
 * string is stored as given, with no parsing or range check.
 */
package com.jalmenex.life.mdm.qurasoft;

import java.io.Serializable;

public class OptimumValuePeakExpiratoryFlow implements Serializable {

    private static final long serialVersionUID = 938271909L;

    public OptimumValuePeakExpiratoryFlow() {
    }
    public static final String TYPE_NAME = "/qurasoft/OptimumValuePeakExpiratoryFlow";

    /**
     * Stays null until setOptimumValue is called.
     */
    private String optimumValue;

    public String getOptimumValue() {
        return optimumValue;
    }

    public void setOptimumValue(String optimumValue) {
        this.optimumValue = optimumValue;
    }
}
