/*
 * Groups emergency settings: a last-modified Joda timestamp, an emergency key as raw bytes, and
 * the list of Pin entries. Each field is set independently; nothing here updates
 * lastModificationDate when the others change.
 */
package com.jalmenex.life.mdm.emergency;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

public class Settings
    implements Serializable
{

    private final static long serialVersionUID = 3921266200L;
    public final static String TYPE_NAME = "/emergency/Settings";
    private DateTime lastModificationDate;
    private byte[] emergencyKey;
    private List<Pin> emergencyPins;

    /**
     * No args constructor for use in serialization
     *
     */
    public Settings() {
    	super();
    }

    public DateTime getLastModificationDate() {
        return lastModificationDate;
    }

    public void setLastModificationDate(DateTime lastModificationDate) {
        this.lastModificationDate = lastModificationDate;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes this object's key.
     */
    public byte[] getEmergencyKey() {
        return emergencyKey;
    }

    public void setEmergencyKey(byte[] emergencyKey) {
        this.emergencyKey = emergencyKey;
    }

    public List<Pin> getEmergencyPins() {
        return emergencyPins;
    }

    public void setEmergencyPins(List<Pin> emergencyPins) {
        this.emergencyPins = emergencyPins;
    }

}
