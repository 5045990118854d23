package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;

/**
 * LSP Organization
 * <p/>
 */

public class LSPOrganization extends DomainResource {

    public static final String TYPE_NAME = "/fhir/core/resource/LSPOrganization";
    private static final long serialVersionUID = 2133389792L;
    /**
     * Extension container element for name
     */
    private Element _name;
    /**
     * Identifies this organization  across multiple systems
     * <p/>
     * Identifier for the organization that is used to identify the organization across multiple disparate systems.
     */
    private java.util.List<Identifier> identifier;
    /**
     * Name used for the organization
     * <p/>
     * A name associated with the organization.
     */
    private String name;

    public Element get_name() {
        return this._name;
    }

    public void set_name(Element _name) {
        this._name = _name;
    }

    public java.util.List<Identifier> getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(java.util.List<Identifier> identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
