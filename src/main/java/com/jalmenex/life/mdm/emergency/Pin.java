/*
 * Describes one emergency pin entry: its pin string, a name, a mounting text, a Joda-Time
 * timestamp and an active flag. Settings holds a list of these.
 */
package com.jalmenex.life.mdm.emergency;

import java.io.Serializable;

import org.joda.time.DateTime;

public class Pin
    implements Serializable
{

    private final static long serialVersionUID = 2028962432L;
    public final static String TYPE_NAME = "/emergency/Pin";
    private String emergencyPin;
    private String name;
    private String mounting;
    /**
     * A Joda DateTime keeps its time zone along with the instant. Java serialization of this bean
     * relies on DateTime being Serializable.
     */
    private DateTime date;
    /**
     * A nullable Boolean: null is neither active nor inactive, so callers must handle three
     * states.
     */
    private Boolean active;

    /**
     * No args constructor for use in serialization
     *
     */
    public Pin() {
    	super();
    }

    public String getEmergencyPin() {
        return emergencyPin;
    }

    public void setEmergencyPin(String emergencyPin) {
        this.emergencyPin = emergencyPin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMounting() {
        return mounting;
    }

    public void setMounting(String mounting) {
        this.mounting = mounting;
    }

    public DateTime getDate() {
        return date;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

}
