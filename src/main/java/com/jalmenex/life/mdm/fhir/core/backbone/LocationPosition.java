/*
 * Stores a geographic position as longitude, latitude, and altitude, each paired with an
 * underscore-prefixed Element companion for its extra data. All setters store the given value with
 * no range checks, so out-of-range coordinates and nulls are kept as passed.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

/**
 * The absolute geographic location of the Location, expressed using the WGS84 datum (This is the same co-ordinate system used in KML).
 * 
 */
public class LocationPosition extends com.jalmenex.life.mdm.fhir.core.BackboneElement {

    private static final long serialVersionUID = 1256740797L;

    public static final String TYPE_NAME = "/fhir/core/backbone/LocationPosition";

    /**
     * Longitude with WGS84 datum.
     * 
     */
    private java.math.BigDecimal longitude;

    /**
     * Longitude with WGS84 datum.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.Element _longitude;

    /**
     * Latitude with WGS84 datum.
     * 
     */
    private java.math.BigDecimal latitude;

    /**
     * Latitude with WGS84 datum.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.Element _latitude;

    /**
     * Altitude with WGS84 datum.
     * 
     */
    private java.math.BigDecimal altitude;

    /**
     * Altitude with WGS84 datum.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.Element _altitude;

    public java.math.BigDecimal getLongitude() {
        return longitude;
    }

    /**
     * Takes any decimal or null; no bounds are applied, so a value outside the usual longitude
     * range is stored unchanged.
     */
    public void setLongitude(java.math.BigDecimal longitude) {
        this.longitude = longitude;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_longitude() {
        return _longitude;
    }

    /**
     * The companion Element can be set without a longitude value, and the reverse is also allowed.
     */
    public void set_longitude(com.jalmenex.life.mdm.fhir.core.Element _longitude) {
        this._longitude = _longitude;
    }

    public java.math.BigDecimal getLatitude() {
        return latitude;
    }

    /**
     * Like setLongitude, this accepts any decimal or null with no range check.
     */
    public void setLatitude(java.math.BigDecimal latitude) {
        this.latitude = latitude;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_latitude() {
        return _latitude;
    }

    public void set_latitude(com.jalmenex.life.mdm.fhir.core.Element _latitude) {
        this._latitude = _latitude;
    }

    public java.math.BigDecimal getAltitude() {
        return altitude;
    }

    /**
     * Altitude is optional in practice since null is accepted, and latitude and longitude can be
     * set without it.
     */
    public void setAltitude(java.math.BigDecimal altitude) {
        this.altitude = altitude;
    }

    public com.jalmenex.life.mdm.fhir.core.Element get_altitude() {
        return _altitude;
    }

    public void set_altitude(com.jalmenex.life.mdm.fhir.core.Element _altitude) {
        this._altitude = _altitude;
    }
}
