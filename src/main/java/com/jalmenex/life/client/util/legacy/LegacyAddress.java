/*
 * Serializable address bean with street, second line, zip, city, state and a LegacyCountry
 * reference. All values are nullable Strings except the country object.
 */
package com.jalmenex.life.client.util.legacy;

import java.io.Serializable;

/**
 * Address in the legacy payload representation.
 */
public class LegacyAddress implements Serializable {

    /**
     * Fixed serialization identifier; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 4014212135523514204L;

    private String streetName;
    private String addressLine2;
    /**
     * A String, so leading zeros and letters are kept.
     */
    private String zip;
    private String city;
    private String state;
    /**
     * Held by reference; LegacyCountry is itself Serializable, so the whole address serializes.
     */
    private LegacyCountry country;

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public LegacyCountry getCountry() {
        return country;
    }

    public void setCountry(LegacyCountry country) {
        this.country = country;
    }
}
