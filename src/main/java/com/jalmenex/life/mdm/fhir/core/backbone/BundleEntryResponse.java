/*
 * Carries the result of processing a bundle entry: a status text, a location, an entity tag, a
 * modification time and an optional outcome resource. Every scalar is a plain String with an
 * underscore-named Element beside it for extensions, so nothing here parses or checks the status,
 * tag or timestamp. Values move in and out only through the get/set pairs.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.resource.DomainResource;

/**
 * A container for a collection of resources. 
 * 
 */
@SuppressWarnings("all")
public class BundleEntryResponse extends BackboneElement {

    public static final String TYPE_NAME = "/fhir/core/backbone/BundleEntryResponse";

    private static final long serialVersionUID = 871794002L;

    /**
     * Free text rather than a number or enum, so a value such as "201 Created" is stored exactly
     * as given, and pulling out a numeric code is left to the reader.
     */
    private String status;

    /**
     * Extensions for status
     * 
     */
    private Element _status;

    private String location;

    /**
     * Extensions for location
     * 
     */
    private Element _location;

    private String etag;

    /**
     * Extensions for etag
     * 
     */
    private Element _etag;

    /**
     * Stored as text, not as a date type; no parsing or time-zone handling happens here.
     */
    private String lastModified;

    /**
     * Extensions for lastModified
     * 
     */
    private Element _lastModified;

    /**
     * OperationOutcome with hints and warnings (for batch/transaction)
     * 
     */
    private DomainResource outcome;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Element get_status() {
        return _status;
    }

    public void set_status(Element _status) {
        this._status = _status;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Element get_location() {
        return _location;
    }

    public void set_location(Element _location) {
        this._location = _location;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public Element get_etag() {
        return _etag;
    }

    public void set_etag(Element _etag) {
        this._etag = _etag;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public Element get_lastModified() {
        return _lastModified;
    }

    public void set_lastModified(Element _lastModified) {
        this._lastModified = _lastModified;
    }

    public DomainResource getOutcome() {
        return outcome;
    }

    /**
     * Accepts any DomainResource; the field type does not limit the outcome to one kind of
     * resource.
     */
    public void setOutcome(DomainResource outcome) {
        this.outcome = outcome;
    }

}
