/*
 * Describes the HTTP action behind a bundle entry: the method, the target URL and four
 * conditional-request values, each stored as raw text next to an underscore-named Element holding
 * its extensions. The Method enum maps the four verbs to their uppercase wire strings for Jackson
 * in both directions. Nothing here parses, validates or sends a request; the object only carries
 * values between JSON and callers.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * A container for a collection of resources. 
 * 
 */
@SuppressWarnings("all")
public class BundleEntryRequest extends BackboneElement {

    public static final String TYPE_NAME = "/fhir/core/backbone/BundleEntryRequest";

    private static final long serialVersionUID = 3351550814L;

    /**
     * Only GET, POST, PUT and DELETE can be held; any other verb in the input fails
     * deserialization in Method.fromValue.
     */
    private Method method;

    /**
     * Extensions for method
     * 
     */
    private Element _method;

    private String url;

    /**
     * Extensions for url
     * 
     */
    private Element _url;

    private String ifNoneMatch;

    /**
     * Extensions for ifNoneMatch
     * 
     */
    private Element _ifNoneMatch;

    /**
     * Kept as the received text, not parsed into a date, so any format check falls to the code
     * that reads it.
     */
    private String ifModifiedSince;

    /**
     * Extensions for ifModifiedSince
     * 
     */
    private Element _ifModifiedSince;

    private String ifMatch;

    /**
     * Extensions for ifMatch
     * 
     */
    private Element _ifMatch;

    private String ifNoneExist;

    /**
     * Extensions for ifNoneExist
     * 
     */
    private Element _ifNoneExist;

    public Method getMethod() {
        return method;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public Element get_method() {
        return _method;
    }

    public void set_method(Element _method) {
        this._method = _method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Element get_url() {
        return _url;
    }

    public void set_url(Element _url) {
        this._url = _url;
    }

    public String getIfNoneMatch() {
        return ifNoneMatch;
    }

    public void setIfNoneMatch(String ifNoneMatch) {
        this.ifNoneMatch = ifNoneMatch;
    }

    public Element get_ifNoneMatch() {
        return _ifNoneMatch;
    }

    public void set_ifNoneMatch(Element _ifNoneMatch) {
        this._ifNoneMatch = _ifNoneMatch;
    }

    public String getIfModifiedSince() {
        return ifModifiedSince;
    }

    public void setIfModifiedSince(String ifModifiedSince) {
        this.ifModifiedSince = ifModifiedSince;
    }

    public Element get_ifModifiedSince() {
        return _ifModifiedSince;
    }

    public void set_ifModifiedSince(Element _ifModifiedSince) {
        this._ifModifiedSince = _ifModifiedSince;
    }

    public String getIfMatch() {
        return ifMatch;
    }

    public void setIfMatch(String ifMatch) {
        this.ifMatch = ifMatch;
    }

    public Element get_ifMatch() {
        return _ifMatch;
    }

    public void set_ifMatch(Element _ifMatch) {
        this._ifMatch = _ifMatch;
    }

    public String getIfNoneExist() {
        return ifNoneExist;
    }

    public void setIfNoneExist(String ifNoneExist) {
        this.ifNoneExist = ifNoneExist;
    }

    public Element get_ifNoneExist() {
        return _ifNoneExist;
    }

    public void set_ifNoneExist(Element _ifNoneExist) {
        this._ifNoneExist = _ifNoneExist;
    }

    public enum Method {

        VALUE_GET("GET"),
        VALUE_POST("POST"),
        VALUE_PUT("PUT"),
        VALUE_DELETE("DELETE");

        private final String value;

        Method(String value) {
            this.value = value;
        }

        /**
         * Serializes as the verb itself, e.g. VALUE_DELETE becomes "DELETE".
         */
        @JsonValue
        public String value() {
            return this.value;
        }

        /**
         * Matches the uppercase codes exactly and by case: "PUT" returns VALUE_PUT, but "put",
         * "PATCH" or null throw IllegalArgumentException with the offending value in the message.
         */
        @JsonCreator
        public static Method fromValue(String value) {
            for (Method m : Method.values()) {
                if (m.value().equals(value)) {
                    return m;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

    }

}
