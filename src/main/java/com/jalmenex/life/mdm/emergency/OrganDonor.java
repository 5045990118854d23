/*
 * Captures organ donation details: a yes/no flag, free-text exceptions and only fields, a core
 * Contact as decider, and where the donor pass is kept. Every field is an independent nullable
 * property, and no setter checks one field against another.
 */
package com.jalmenex.life.mdm.emergency;

import java.io.Serializable;

public class OrganDonor
    implements Serializable
{

    private final static long serialVersionUID = 3949645706L;
    public final static String TYPE_NAME = "/emergency/OrganDonor";
    /**
     * Null leaves the donor status unanswered, which is separate from an explicit false.
     */
    private Boolean organDonor;
    private String exceptions;
    private String only;
    /**
     * Fully qualified because the simple name Contact resolves to this package's own Contact
     * class.
     */
    private com.jalmenex.life.mdm.core.Contact decider;
    private String passLocation;

    /**
     * No args constructor for use in serialization
     *
     */
    public OrganDonor() {
    	super();
    }

    public Boolean getOrganDonor() {
        return organDonor;
    }

    public void setOrganDonor(Boolean organDonor) {
        this.organDonor = organDonor;
    }

    public String getExceptions() {
        return exceptions;
    }

    public void setExceptions(String exceptions) {
        this.exceptions = exceptions;
    }

    public String getOnly() {
        return only;
    }

    public void setOnly(String only) {
        this.only = only;
    }

    public com.jalmenex.life.mdm.core.Contact getDecider() {
        return decider;
    }

    public void setDecider(com.jalmenex.life.mdm.core.Contact decider) {
        this.decider = decider;
    }

    public String getPassLocation() {
        return passLocation;
    }

    public void setPassLocation(String passLocation) {
        this.passLocation = passLocation;
    }

}
