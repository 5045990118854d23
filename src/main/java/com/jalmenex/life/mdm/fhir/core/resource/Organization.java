package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.OrganizationContact;
import com.jalmenex.life.mdm.fhir.core.element.Address;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.ContactPoint;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Reference;

public class Organization extends DomainResource {

    private static final long serialVersionUID = 677428591L;
    public static final String TYPE_NAME = "/fhir/core/resource/Organization";

    private Element _active;
    private Element _name;
    private java.util.List<Element> _alias;

    /**
     * Identifier: Identifies this organization  across multiple systems.
     */
    private java.util.List<Identifier> identifier;

    /**
     * Whether the organization's record is still in active use.
     */
    private Boolean active;

    /**
     * Kind of organization.
     */
    private java.util.List<CodeableConcept> type;

    /**
     * Name used for the organization.
     */
    private String name;

    /**
     * A list of alternate names that the organization is known as, or was known as in the past.
     */
    private java.util.List<String> alias;

    /**
     * A contact detail for the organization.
     */
    private java.util.List<ContactPoint> telecom;

    /**
     * An address for the organization.
     */
    private java.util.List<Address> address;

    /**
     * The organization of which this organization forms a part.
     */
    private Reference partOf;

    /**
     * Contact for the organization for a certain purpose.
     */
    private java.util.List<OrganizationContact> contact;

    /**
     * Technical endpoints providing access to services operated for the organization.
     */
    private java.util.List<Reference> endpoint;

    public Element get_active ()
    {
        return _active;
    }

    public void set_active (Element _active)
    {
        this._active = _active;
    }

    public Element get_name ()
    {
        return _name;
    }

    public void set_name (Element _name)
    {
        this._name = _name;
    }

    public java.util.List<Element> get_alias ()
    {
        return _alias;
    }

    public void set_alias (java.util.List<Element> _alias)
    {
        this._alias = _alias;
    }

    public java.util.List<Identifier> getIdentifier() {
        return identifier;
    }

    public void setIdentifier(java.util.List<Identifier> identifier) {
        this.identifier = identifier;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public java.util.List<CodeableConcept> getType() {
        return type;
    }

    public void setType(java.util.List<CodeableConcept> type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public java.util.List<String> getAlias() {
        return alias;
    }

    public void setAlias(java.util.List<String> alias) {
        this.alias = alias;
    }

    public java.util.List<ContactPoint> getTelecom() {
        return telecom;
    }

    public void setTelecom(java.util.List<ContactPoint> telecom) {
        this.telecom = telecom;
    }

    public java.util.List<Address> getAddress() {
        return address;
    }

    public void setAddress(java.util.List<Address> address) {
        this.address = address;
    }

    public Reference getPartOf() {
        return partOf;
    }

    public void setPartOf(Reference partOf) {
        this.partOf = partOf;
    }

    public java.util.List<OrganizationContact> getContact() {
        return contact;
    }

    public void setContact(java.util.List<OrganizationContact> contact) {
        this.contact = contact;
    }

    public java.util.List<Reference> getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(java.util.List<Reference> endpoint) {
        this.endpoint = endpoint;
    }
}
