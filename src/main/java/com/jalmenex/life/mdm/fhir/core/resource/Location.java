package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.LocationPosition;
import com.jalmenex.life.mdm.fhir.core.element.Address;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Coding;
import com.jalmenex.life.mdm.fhir.core.element.ContactPoint;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Details and position information for a physical place
 * <p/>
 * Details and position information for a physical place where services are provided and resources and  participants may be stored, found, contained or accommodated.
 */

public class Location extends DomainResource {

    public static final String TYPE_NAME = "/fhir/core/resource/Location";
    private static final long serialVersionUID = 2675240433L;
    /**
     * Unique code or number identifying the location to its users
     * <p/>
     * Unique code or number identifying the location to its users.
     */
    private java.util.List<Identifier> identifier;
    /**
     * active | suspended | inactive
     * <p/>
     * The status property covers the general availability of the resource, not the current value which may be covered by the operationStatus, or by a schedule/slots if they are configured for the location.
     */
    private Status status;
    /**
     * Extension container element for status
     */
    private Element _status;
    /**
     * The operational status covers operation values most relevant to beds (but can also apply to rooms/units/chairs/etc such as an isolation unit/dialysis chair). This typically covers concepts such as contamination, housekeeping and other activities like maintenance.
     * <p/>
     * The operational status covers operation values most relevant to beds.
     */
    private Coding operationalStatus;
    /**
     * Name of the location as used by humans
     * <p/>
     * Name of the location as used by humans. Does not need to be unique.
     */
    private String name;
    /**
     * Extension container element for name
     */
    private Element _name;
    /**
     * A list of alternate names that the location is known as, or was known as in the past
     * <p/>
     * A list of alternate names that the location is known as, or was known as, in the past.
     */
    private java.util.List<String> alias;
    /**
     * Extension container element for alias
     */
    private java.util.List<Element> _alias;
    /**
     * Additional details about the location that could be displayed as further information to identify the location beyond its name
     * <p/>
     * Description of the Location, which helps in finding or referencing the place.
     */
    private String description;
    /**
     * Extension container element for description
     */
    private Element _description;
    /**
     * instance | kind
     * <p/>
     * Indicates whether a resource instance represents a specific location or a class of locations.
     */
    private Mode mode;
    /**
     * Extension container element for mode
     */
    private Element _mode;
    /**
     * Type of function performed
     * <p/>
     * Indicates the type of function performed at the location.
     */
    private CodeableConcept type;
    /**
     * Contact details of the location
     * <p/>
     * The contact details of communication devices available at the location. This can include phone numbers, fax numbers, mobile numbers, email addresses and web sites.
     */
    private java.util.List<ContactPoint> telecom;
    /**
     * Physical location
     * <p/>
     * Physical location.
     */
    private Address address;
    /**
     * Physical form of the location
     * <p/>
     * Physical form of the location, e.g. building, room, vehicle, road.
     */
    private CodeableConcept physicalType;
    /**
     * The absolute geographic location
     * <p/>
     * The absolute geographic location of the Location, expressed using the WGS84 datum (This is the same co-ordinate system used in KML).
     */
    private LocationPosition position;
    /**
     * Organization responsible for provisioning and upkeep
     * <p/>
     * The organization responsible for the provisioning and upkeep of the location.
     */
    private Reference managingOrganization;
    /**
     * Another Location this one is physically part of
     * <p/>
     * Another Location which this Location is physically part of.
     */
    private Reference partOf;
    /**
     * Technical endpoints providing access to services operated for the location
     * <p/>
     * Technical endpoints providing access to services operated for the location.
     */
    private java.util.List<Reference> endpoint;

    public java.util.List<Identifier> getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(java.util.List<Identifier> identifier) {
        this.identifier = identifier;
    }

    public Status getStatus() {
        return this.status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Element get_status() {
        return this._status;
    }

    public void set_status(Element _status) {
        this._status = _status;
    }

    public Coding getOperationalStatus() {
        return this.operationalStatus;
    }

    public void setOperationalStatus(Coding operationalStatus) {
        this.operationalStatus = operationalStatus;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Element get_name() {
        return this._name;
    }

    public void set_name(Element _name) {
        this._name = _name;
    }

    public java.util.List<String> getAlias() {
        return this.alias;
    }

    public void setAlias(java.util.List<String> alias) {
        this.alias = alias;
    }

    public java.util.List<Element> get_alias() {
        return this._alias;
    }

    public void set_alias(java.util.List<Element> _alias) {
        this._alias = _alias;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Element get_description() {
        return this._description;
    }

    public void set_description(Element _description) {
        this._description = _description;
    }

    public Mode getMode() {
        return this.mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Element get_mode() {
        return this._mode;
    }

    public void set_mode(Element _mode) {
        this._mode = _mode;
    }

    public CodeableConcept getType() {
        return this.type;
    }

    public void setType(CodeableConcept type) {
        this.type = type;
    }

    public java.util.List<ContactPoint> getTelecom() {
        return this.telecom;
    }

    public void setTelecom(java.util.List<ContactPoint> telecom) {
        this.telecom = telecom;
    }

    public Address getAddress() {
        return this.address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public CodeableConcept getPhysicalType() {
        return this.physicalType;
    }

    public void setPhysicalType(CodeableConcept physicalType) {
        this.physicalType = physicalType;
    }

    public LocationPosition getPosition() {
        return this.position;
    }

    public void setPosition(LocationPosition position) {
        this.position = position;
    }

    public Reference getManagingOrganization() {
        return this.managingOrganization;
    }

    public void setManagingOrganization(Reference managingOrganization) {
        this.managingOrganization = managingOrganization;
    }

    public Reference getPartOf() {
        return this.partOf;
    }

    public void setPartOf(Reference partOf) {
        this.partOf = partOf;
    }

    public java.util.List<Reference> getEndpoint() {
        return this.endpoint;
    }

    public void setEndpoint(java.util.List<Reference> endpoint) {
        this.endpoint = endpoint;
    }

    public enum Mode {

        VALUE_INSTANCE("instance"),
        VALUE_KIND("kind");

        private final String value;

        Mode(String value) {
            this.value = value;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        @JsonCreator
        public static Mode fromValue(String value) {
            Mode[] valueTypes = Mode.values();
            for (Mode valueType : valueTypes) {
                if (valueType.value().equals(value)) {
                    return valueType;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }
    }

    public enum Status {

        VALUE_ACTIVE("active"),
        VALUE_SUSPENDED("suspended"),
        VALUE_INACTIVE("inactive");

        private final String value;

        Status(String value) {
            this.value = value;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        @JsonCreator
        public static Status fromValue(String value) {
            Status[] valueTypes = Status.values();
            for (Status valueType : valueTypes) {
                if (valueType.value().equals(value)) {
                    return valueType;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }
    }

}
