/*
 * Holds a consent policy as two plain strings, authority and uri. Each string is paired with an
 * Element companion exposed through the underscore-prefixed accessors.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;

public class ConsentPolicy extends BackboneElement {

    private static final long serialVersionUID = 824592013L;

    public static final String TYPE_NAME = "/fhir/core/backbone/ConsentPolicy";

    /**
     * Policy that is seeking to be complied with when a patient invokes their rights exercising consent to disclose the pointed to information to a recipient.
     */
    private String authority;

    /**
     * Companion to authority. The two are set independently, so authority can be null while
     * _authority is present, or the reverse.
     */
    private Element _authority;

    /**
     * A description or definition of a specific policy resource that is claiming to be seeking to be complied with.
     */
    private String uri;

    /**
     * Companion to uri, kept and replaced independently of the uri string.
     */
    private Element _uri;

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public Element get_authority() {
        return _authority;
    }

    public void set_authority(Element _authority) {
        this._authority = _authority;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public Element get_uri() {
        return _uri;
    }

    public void set_uri(Element _uri) {
        this._uri = _uri;
    }

}
