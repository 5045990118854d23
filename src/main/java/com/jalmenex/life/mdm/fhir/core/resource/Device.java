/*
 * Holds a Device resource as a field-only Jackson bean: every property is a private field behind a
 * plain getter and setter. The nested Status enum translates between its constants and the
 * lower-case codes in the JSON. Dates such as manufactureDate and expirationDate, and url, are
 * kept as raw strings with no parsing or format check. Each of them is paired with an
 * underscore-named Element for the FHIR primitive extension data. References, lists and the
 * DeviceUdi object are stored as handed in, without copying.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.DeviceUdi;
import com.jalmenex.life.mdm.fhir.core.element.Annotation;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.ContactPoint;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public class Device extends DomainResource {

    /**
     * Serialization version id, checked when an instance is read back from a Java object stream;
     * it differs per resource class.
     */
    private static final long serialVersionUID = 113691538L;
    public static final String TYPE_NAME = "/fhir/core/resource/Device";

    public java.util.List<Identifier> getIdentifier() { return identifier; }
    public void setIdentifier(java.util.List<Identifier> identifier) { this.identifier = identifier; }
    private java.util.List<Identifier> identifier;
    public DeviceUdi getUdi() { return udi; }
    public void setUdi(DeviceUdi udi) { this.udi = udi; }
    private DeviceUdi udi;
    /**
     * fromValue scans the constants in this declaration order, but each code string is unique, so
     * the order never changes the result.
     */
    public static enum Status{
        VALUE_ACTIVE("active"),
        VALUE_INACTIVE("inactive"),
        /**
        * The Device is known to exist but the present status is not known
        */
        VALUE_UNKNOWN("unknown"),
        /**
        * The resource instance was entered in error.
        */
        VALUE_ENTERED_IN_ERROR("entered-in-error");

        private final String value;

        Status(String value) {
            this.value = value;
        }

        /**
         * Writes the code string, so VALUE_INACTIVE becomes inactive; renaming a constant leaves
         * the JSON unchanged, but editing a literal changes it.
         */
        @JsonValue
        public String value() {
            return this.value;
        }

        /**
         * Returns the constant whose code equals the input exactly, so unknown becomes
         * VALUE_UNKNOWN. An absent or misspelt code, or a differently cased one such as Unknown,
         * throws IllegalArgumentException rather than mapping to VALUE_UNKNOWN.
         */
        @JsonCreator
        public static Status fromValue(String value) {
            for (Status status : Status.values()) {
                if (status.value().equals(value)) {
                    return status;
                }
            }
            // The message embeds the rejected text, so a null input reads as Unknown enum constant
            // null.
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }
    }
    public Status getStatus() { return status; }
    public void setStatus(Status status) { this.status = status; }
    private Status status;
    public Element get_status() { return _status; }
    public void set_status(Element _status) { this._status = _status; }
    private Element _status;
    public CodeableConcept getType() { return type; }
    public void setType(CodeableConcept type) { this.type = type; }
    private CodeableConcept type;
    public String getLotNumber() { return lotNumber; }
    public void setLotNumber(String lotNumber) { this.lotNumber = lotNumber; }
    private String lotNumber;
    public Element get_lotNumber() { return _lotNumber; }
    public void set_lotNumber(Element _lotNumber) { this._lotNumber = _lotNumber; }
    private Element _lotNumber;
    public String getManufacturer() { return manufacturer; }
    public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }
    private String manufacturer;
    public Element get_manufacturer() { return _manufacturer; }
    public void set_manufacturer(Element _manufacturer) { this._manufacturer = _manufacturer; }
    private Element _manufacturer;
    /**
     * Stored verbatim; nothing here checks that it is a valid date or that expirationDate falls
     * after manufactureDate.
     */
    public String getManufactureDate() { return manufactureDate; }
    public void setManufactureDate(String manufactureDate) { this.manufactureDate = manufactureDate; }
    private String manufactureDate;
    /**
     * Companion of manufactureDate under the JSON name _manufactureDate, holding its id and
     * extensions; it stays null until something sets it.
     */
    public Element get_manufactureDate() { return _manufactureDate; }
    public void set_manufactureDate(Element _manufactureDate) { this._manufactureDate = _manufactureDate; }
    private Element _manufactureDate;
    public String getExpirationDate() { return expirationDate; }
    public void setExpirationDate(String expirationDate) { this.expirationDate = expirationDate; }
    private String expirationDate;
    public Element get_expirationDate() { return _expirationDate; }
    public void set_expirationDate(Element _expirationDate) { this._expirationDate = _expirationDate; }
    private Element _expirationDate;
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    private String model;
    public Element get_model() { return _model; }
    public void set_model(Element _model) { this._model = _model; }
    private Element _model;
    /**
     * version is a plain property of the device and has no tie to serialVersionUID.
     */
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    private String version;
    public Element get_version() { return _version; }
    public void set_version(Element _version) { this._version = _version; }
    private Element _version;
    public Reference getPatient() { return patient; }
    public void setPatient(Reference patient) { this.patient = patient; }
    private Reference patient;
    public Reference getOwner() { return owner; }
    public void setOwner(Reference owner) { this.owner = owner; }
    private Reference owner;
    /**
     * The setter keeps the caller's list itself, so later changes to that list show through
     * getContact.
     */
    public java.util.List<ContactPoint> getContact() { return contact; }
    public void setContact(java.util.List<ContactPoint> contact) { this.contact = contact; }
    private java.util.List<ContactPoint> contact;
    public Reference getLocation() { return location; }
    public void setLocation(Reference location) { this.location = location; }
    private Reference location;
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    private String url;
    public Element get_url() { return _url; }
    public void set_url(Element _url) { this._url = _url; }
    private Element _url;
    public java.util.List<Annotation> getNote() { return note; }
    public void setNote(java.util.List<Annotation> note) { this.note = note; }
    private java.util.List<Annotation> note;
    public java.util.List<CodeableConcept> getSafety() { return safety; }
    public void setSafety(java.util.List<CodeableConcept> safety) { this.safety = safety; }
    private java.util.List<CodeableConcept> safety;
}
