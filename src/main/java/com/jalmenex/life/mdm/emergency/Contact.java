/*
 * Links an emergency contact, stored as a core Contact, with a free-text relationship to the user.
 * Both fields are plain nullable properties filled through setters.
 */
package com.jalmenex.life.mdm.emergency;

import java.io.Serializable;

public class Contact
    implements Serializable
{

    private final static long serialVersionUID = 4079781771L;
    public final static String TYPE_NAME = "/emergency/Contact";
    /**
     * An emergency contact and its relation to the user
     */
    private com.jalmenex.life.mdm.core.Contact emergencyContact;
    private String relationship;

    /**
     * No args constructor for use in serialization
     *
     */
    public Contact() {
    	super();
    }

    /**
     * This class is itself named Contact, so in this package the simple name means this class; the
     * core type must be written with its full package name here and in the setter.
     */
    public com.jalmenex.life.mdm.core.Contact getEmergencyContact() {
        return emergencyContact;
    }

    public void setEmergencyContact(com.jalmenex.life.mdm.core.Contact emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

}
