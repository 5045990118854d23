/*
 * Holds a list of infectious disease entries as plain strings inside a serializable bean.
 */
package com.jalmenex.life.mdm.emergency;

import java.io.Serializable;
import java.util.List;

public class InfectiousDiseases
    implements Serializable
{

    private final static long serialVersionUID = 2563949861L;
    public final static String TYPE_NAME = "/emergency/InfectiousDiseases";
    private List<String> infectiousDiseases;

    /**
     * No args constructor for use in serialization
     *
     */
    public InfectiousDiseases() {
    	super();
    }

    /**
     *
     * pathogen
     *
     */
    public List<String> getInfectiousDiseases() {
        // Returns the list instance given to the setter, not a copy, so changes made through it
        // show in this object. It is null until set.
        return infectiousDiseases;
    }

    public void setInfectiousDiseases(List<String> infectiousDiseases) {
        this.infectiousDiseases = infectiousDiseases;
    }

}
