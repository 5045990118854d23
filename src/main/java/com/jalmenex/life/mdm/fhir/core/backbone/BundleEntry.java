/*
 * Holds one entry of a bundle: the resource plus optional links, its full URL, and the search,
 * request and response blocks that describe how the entry was found or processed. The fields are
 * independent; nothing here ties a request to a response or checks that a resource is present, so
 * callers fill whichever parts apply. All accessors pass objects through by reference, without
 * validation.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.resource.DomainResource;

import java.util.List;

/**
 * A container for a collection of resources. 
 * 
 */
@SuppressWarnings("all")
public class BundleEntry extends BackboneElement {

    public static final String TYPE_NAME = "/fhir/core/backbone/BundleEntry";

    private static final long serialVersionUID = 2748681713L;

    /**
     * Entry-level links; the list object is shared with the caller, not copied, and may be null.
     */
    private List<BundleLink> link;

    /**
     * URI for the resource
     * 
     */
    private String fullUrl;

    /**
     * Extensions for fullUrl
     * 
     */
    private Element _fullUrl;

    /**
     * A resource in the bundle
     * 
     */
    private DomainResource resource;

    /**
     * Search related information.
     * 
     */
    private BundleEntrySearch search;

    /**
     * Additional execution information (transaction/batch/history).
     * 
     */
    private BundleEntryRequest request;

    /**
     * Results of execution (transaction/batch/history).
     * 
     */
    private BundleEntryResponse response;

    public List<BundleLink> getLink() {
        return link;
    }

    public void setLink(List<BundleLink> link) {
        this.link = link;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public Element get_fullUrl() {
        return _fullUrl;
    }

    public void set_fullUrl(Element _fullUrl) {
        this._fullUrl = _fullUrl;
    }

    public DomainResource getResource() {
        return resource;
    }

    /**
     * Any DomainResource subtype fits here, so code that needs a concrete resource type has to
     * check the runtime type before casting.
     */
    public void setResource(DomainResource resource) {
        this.resource = resource;
    }

    public BundleEntrySearch getSearch() {
        return search;
    }

    public void setSearch(BundleEntrySearch search) {
        this.search = search;
    }

    public BundleEntryRequest getRequest() {
        return request;
    }

    public void setRequest(BundleEntryRequest request) {
        this.request = request;
    }

    public BundleEntryResponse getResponse() {
        return response;
    }

    public void setResponse(BundleEntryResponse response) {
        this.response = response;
    }

}
