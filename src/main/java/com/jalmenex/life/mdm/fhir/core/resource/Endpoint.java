/*
 * Holds the data of one endpoint as a mutable bean of getter and setter pairs, with no validation,
 * defaults or derived values. Scalars and lists start as null. Lists are stored and returned by
 * reference, so later changes to a list passed to a setter show through its getter. Five
 * underscore-prefixed Element fields sit beside status, name, payloadMimeType, address and header,
 * and are set independently of them. The nested Status enum maps constants to lowercase labels for
 * Jackson in both directions.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Coding;
import com.jalmenex.life.mdm.fhir.core.element.ContactPoint;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public class Endpoint extends DomainResource {

    /**
     * Fixed serialization version. 2515299281 exceeds the int range, so the literal needs its L
     * suffix.
     */
    private static final long serialVersionUID = 2515299281L;
    public static final String TYPE_NAME = "/fhir/core/resource/Endpoint";
    //Extensions for status
    private Element _status;
    //Extensions for name
    private Element _name;
    //Extensions for payloadMimeType
    private Element _payloadMimeType;
    //Extensions for address
    private Element _address;
    //Extensions for header
    private Element _header;
    //Identifies this endpoint across multiple systems 
    private java.util.List<Identifier> identifier;
    //active | suspended | error | off | test +
    private Status status;
    //Protocol/Profile/Standard to be used with this endpoint connection 
    private Coding connectionType;
    //A name that this endpoint can be identified by 
    private String name;
    //Organization that manages this endpoint (might not be the organization that exposes the endpoint) 
    private Reference managingOrganization;
    //Contact details for source (e.g. troubleshooting) 
    private java.util.List<ContactPoint> contact;
    //Interval the endpoint is expected to be operational 
    private Period period;
    //The type of content that may be used at this endpoint (e.g. XDS Discharge summaries) 
    private java.util.List<CodeableConcept> payloadType;
    //Mimetype to send. If not specified, the content could be anything (including no payload, if the connectionType defined this) 
    private java.util.List<String> payloadMimeType;
    //The technical base address for connecting to this endpoint 
    private String address;
    //Usage depends on the channel type 
    private java.util.List<String> header;

    public Element get_status() {
        return _status;
    }

    public void set_status(Element _status) {
        this._status = _status;
    }

    /**
     * Returns the Element paired with name. setName never touches it, so each must be set on its
     * own.
     */
    public Element get_name() {
        return _name;
    }

    public void set_name(Element _name) {
        this._name = _name;
    }

    /**
     * A single Element covers the whole payloadMimeType list; it is not one per entry.
     */
    public Element get_payloadMimeType() {
        return _payloadMimeType;
    }

    public void set_payloadMimeType(Element _payloadMimeType) {
        this._payloadMimeType = _payloadMimeType;
    }

    public Element get_address() {
        return _address;
    }

    public void set_address(Element _address) {
        this._address = _address;
    }

    /**
     * Also a single Element, while header is a list of strings.
     */
    public Element get_header() {
        return _header;
    }

    public void set_header(Element _header) {
        this._header = _header;
    }

    public java.util.List<Identifier> getIdentifier() {
        return identifier;
    }

    public void setIdentifier(java.util.List<Identifier> identifier) {
        this.identifier = identifier;
    }

    public Endpoint.Status getStatus() {
        return status;
    }

    public void setStatus(Endpoint.Status status) {
        this.status = status;
    }

    public Coding getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(Coding connectionType) {
        this.connectionType = connectionType;
    }

    /**
     * Plain String with no trimming or format check; it may be null.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Reference getManagingOrganization() {
        return managingOrganization;
    }

    public void setManagingOrganization(Reference managingOrganization) {
        this.managingOrganization = managingOrganization;
    }

    public java.util.List<ContactPoint> getContact() {
        return contact;
    }

    public void setContact(java.util.List<ContactPoint> contact) {
        this.contact = contact;
    }

    public Period getPeriod() {
        return period;
    }

    public void setPeriod(Period period) {
        this.period = period;
    }

    public java.util.List<CodeableConcept> getPayloadType() {
        return payloadType;
    }

    public void setPayloadType(java.util.List<CodeableConcept> payloadType) {
        this.payloadType = payloadType;
    }

    /**
     * Entries are plain strings and are not checked as MIME types. Null means the list was never
     * set, which is distinct from an empty list.
     */
    public java.util.List<String> getPayloadMimeType() {
        return payloadMimeType;
    }

    public void setPayloadMimeType(java.util.List<String> payloadMimeType) {
        this.payloadMimeType = payloadMimeType;
    }

    /**
     * Stored as an unchecked String rather than parsed into a URI, so malformed text is kept
     * exactly as given.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public java.util.List<String> getHeader() {
        return header;
    }

    public void setHeader(java.util.List<String> header) {
        this.header = header;
    }

    /**
     * Six constants, matched in this order. VALUE_ENTERED_IN_ERROR maps to the hyphenated label
     * entered-in-error.
     */
    public enum Status {

        VALUE_ACTIVE("active"),
        VALUE_SUSPENDED("suspended"),
        VALUE_ERROR("error"),
        VALUE_OFF("off"),
        VALUE_ENTERED_IN_ERROR("entered-in-error"),
        VALUE_TEST("test");
        private final String value;

        Status(String label) {
            this.value = label;
        }

        /**
         * Jackson writes the label, so VALUE_TEST appears as "test".
         */
        @JsonValue
        public String value() {
            return this.value;
        }

        /**
         * Uses the same lookup as Encounter.Status: an exact, case-sensitive match against each
         * label. It throws IllegalArgumentException when nothing matches, null included.
         */
        @JsonCreator
        public static Endpoint.Status fromValue(String value) {
            Endpoint.Status[] enums = values();
            for (Endpoint.Status v : enums) {
                // For input "off", the loop passes active, suspended and error, then returns
                // VALUE_OFF on the fourth check.
                if (v.value().equals(value)) {
                    return v;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

    }
}
