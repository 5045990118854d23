/*
 * Holds a device's unique device identifier as its separate parts: the device identifier, name,
 * jurisdiction, issuer, the human-readable carrier string, the machine-readable carrier bytes, and
 * the EntryType that records how the identifier was captured. Each of the seven values has an
 * Element companion reached through an underscore-prefixed getter and setter, and every field is
 * set independently. EntryType maps its constants to lowercase wire strings. Jackson writes them
 * through value() and reads them through fromValue, which rejects anything else.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public class DeviceUdi extends BackboneElement {

    private static final long serialVersionUID = 1364651685L;

    public static final String TYPE_NAME = "/fhir/core/backbone/DeviceUdi";

    /**
     * The device identifier (DI) is a mandatory, fixed portion of a UDI that identifies the labeler and the specific version or model of a device.
     */
    private String deviceIdentifier;

    /**
     * Companion to deviceIdentifier, set and read apart from the identifier string.
     */
    private Element _deviceIdentifier;

    /**
     * Name of device as used in labeling or catalragph.
     */
    private String name;

    private Element _name;

    /**
     * The identity of the authoritative source for UDI generation within a  jurisdiction.  All UDIs are globally unique within a single namespace with the appropriate repository uri as the system.  For example,  UDIs of devices managed in the U.S. by the FDA, the value is  http://hl7.org/fhir/NamingSystem/fda-udi.
     */
    private String jurisdiction;

    private Element _jurisdiction;

    /**
     * The full UDI carrier of the Biometric  device - the human readable form, the content is defined in ISO 15224.
     */
    private String carrierHRF;

    private Element _carrierHRF;

    /**
     * The full UDI carrier of the Biometric  device - the content is defined in ISO 15224 - and can be based on the HRF directly using a Latin Alphabet form when possible, and using a binary form otherwise.
     */
    private byte[] carrierAIDC;

    /**
     * Companion to carrierAIDC. It holds no bytes itself, only the Element that accompanies the
     * byte array.
     */
    private Element _carrierAIDC;

    /**
     * Organization that is charged with issuing UDIs for devices.  For example, the US operates the  Global Location Number (GLN) as part of the Global LocationService</a> as the official source for GS1 names in the US.
     */
    private String issuer;

    private Element _issuer;

    /**
     * The data capture method used to capture this UDI.
     */
    private EntryType entryType;

    /**
     * Companion to entryType. It can be present even when entryType is null.
     */
    private Element _entryType;

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public void setDeviceIdentifier(String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }

    public Element get_deviceIdentifier() {
        return _deviceIdentifier;
    }

    public void set_deviceIdentifier(Element _deviceIdentifier) {
        this._deviceIdentifier = _deviceIdentifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Element get_name() {
        return _name;
    }

    public void set_name(Element _name) {
        this._name = _name;
    }

    public String getJurisdiction() {
        return jurisdiction;
    }

    public void setJurisdiction(String jurisdiction) {
        this.jurisdiction = jurisdiction;
    }

    public Element get_jurisdiction() {
        return _jurisdiction;
    }

    public void set_jurisdiction(Element _jurisdiction) {
        this._jurisdiction = _jurisdiction;
    }

    public String getCarrierHRF() {
        return carrierHRF;
    }

    public void setCarrierHRF(String carrierHRF) {
        this.carrierHRF = carrierHRF;
    }

    public Element get_carrierHRF() {
        return _carrierHRF;
    }

    public void set_carrierHRF(Element _carrierHRF) {
        this._carrierHRF = _carrierHRF;
    }

    /**
     * Returns the stored array itself, so writing into it changes this object. It is null until
     * setCarrierAIDC runs.
     */
    public byte[] getCarrierAIDC() {
        return carrierAIDC;
    }

    /**
     * Keeps the caller's array rather than a copy, so later changes the caller makes to it show up
     * here. By default, Jackson writes a byte array as a Base64 string.
     */
    public void setCarrierAIDC(byte[] carrierAIDC) {
        this.carrierAIDC = carrierAIDC;
    }

    public Element get_carrierAIDC() {
        return _carrierAIDC;
    }

    public void set_carrierAIDC(Element _carrierAIDC) {
        this._carrierAIDC = _carrierAIDC;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public Element get_issuer() {
        return _issuer;
    }

    public void set_issuer(Element _issuer) {
        this._issuer = _issuer;
    }

    public EntryType getEntryType() {
        return entryType;
    }

    public void setEntryType(EntryType entryType) {
        this.entryType = entryType;
    }

    public Element get_entryType() {
        return _entryType;
    }

    public void set_entryType(Element _entryType) {
        this._entryType = _entryType;
    }

    public enum EntryType {
        VALUE_BARCODE("barcode"),
        VALUE_RFID("rfid"),
        VALUE_MANUAL("manual"),
        VALUE_CARD("card"),
        /**
         * The wire string is hyphenated, so the constant name and its value differ:
         * "self-reported" maps to VALUE_SELF_REPORTED.
         */
        VALUE_SELF_REPORTED("self-reported"),
        /**
         * VALUE_UNKNOWN is an ordinary constant matched by "unknown". It is not a fallback,
         * because unmatched strings throw instead.
         */
        VALUE_UNKNOWN("unknown");

        private final String value;

        EntryType(String v) {
            value = v;
        }

        @JsonValue
        public String value() {
            return value;
        }

        @JsonCreator
        public static EntryType fromValue(String v) {
            // Walks the six constants in declaration order and compares exactly. "RFID" or
            // "Self-Reported" fail because case and spelling must match.
            for (EntryType c: EntryType.values()) {
                if (c.value().equals(v)) {
                    return c;
                }
            }
            // Reached only when no constant matched. A null argument also lands here, since
            // value().equals(null) is false.
            throw new IllegalArgumentException("Unknown enum constant " + v);
        }
    }

}
