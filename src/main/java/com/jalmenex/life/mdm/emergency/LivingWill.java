/*
 * Records whether a living will exists and where it is kept, as two nullable properties on a
 * serializable bean.
 */
package com.jalmenex.life.mdm.emergency;

import java.io.Serializable;

public class LivingWill
    implements Serializable
{

    private final static long serialVersionUID = 2540456656L;
    public final static String TYPE_NAME = "/emergency/LivingWill";
    /**
     * A wrapper Boolean: null means unknown, which is distinct from false. The location is free
     * text and is not checked against this flag.
     */
    private Boolean livingWill;
    private String location;

    /**
     * No args constructor for use in serialization
     *
     */
    public LivingWill() {
        super();
    }

    public Boolean getLivingWill() {
        return livingWill;
    }

    public void setLivingWill(Boolean livingWill) {
        this.livingWill = livingWill;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

}
