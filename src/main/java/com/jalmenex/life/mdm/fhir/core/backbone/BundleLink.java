/*
 * Holds one bundle link as a relation name and a URL, each kept as raw text with an
 * underscore-named Element beside it for extensions. Neither value is checked; the relation is a
 * free string, not an enum, so any name is accepted.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;

/**
 * A container for a collection of resources. 
 * 
 */
@SuppressWarnings("all")
public class BundleLink extends BackboneElement {

    public static final String TYPE_NAME = "/fhir/core/backbone/BundleLink";

    private static final long serialVersionUID = 4245290651L;

    private String relation;

    /**
     * Extensions for relation
     * 
     */
    private Element _relation;

    private String url;

    /**
     * Extensions for url
     * 
     */
    private Element _url;

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public Element get_relation() {
        return _relation;
    }

    public void set_relation(Element _relation) {
        this._relation = _relation;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Stored as given, with no URL parsing or normalisation.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public Element get_url() {
        return _url;
    }

    public void set_url(Element _url) {
        this._url = _url;
    }

}
