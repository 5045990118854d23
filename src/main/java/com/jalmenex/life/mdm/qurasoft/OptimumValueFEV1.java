/*
 * A serializable bean that holds a single optimum value as text, with a type path constant;
 * nothing here parses or checks the string.
 */
package com.jalmenex.life.mdm.qurasoft;

import java.io.Serializable;

public class OptimumValueFEV1 implements Serializable {

    private static final long serialVersionUID = 3669174325L;

    public OptimumValueFEV1() {
    }
    public static final String TYPE_NAME = "/qurasoft/OptimumValueFEV1";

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
