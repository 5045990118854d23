/*
 * Records one attestation of a composition: the ways it was attested, when, and by whom. mode is a
 * list because one attester can hold several modes, and _mode is a parallel list of Elements for
 * their extensions. The Mode enum converts between constants and lowercase codes for Jackson; the
 * time stays as raw text.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.List;

/**
 * A set of healthcare-related information that is assembled together into a single logical package that provides a single coherent statement of meaning, establishes its own context and that has clinical attestation with regard to who is making the statement. 
 * 
 */
@SuppressWarnings("all")
public class CompositionAttester extends BackboneElement {

    public static final String TYPE_NAME = "/fhir/core/backbone/CompositionAttester";

    private static final long serialVersionUID = 1538303581L;

    /**
     * personal | professional | legal | official
     * 
     */
    private List<Mode> mode;

    /**
     * Extensions for mode
     * 
     */
    private List<Element> _mode;

    /**
     * Timestamp kept as text and never parsed here.
     */
    private String time;

    /**
     * Extensions for time
     * 
     */
    private Element _time;

    private Reference party;

    public List<Mode> getMode() {
        return mode;
    }

    /**
     * The list is stored by reference; duplicates such as two VALUE_LEGAL entries are kept, and
     * null elements are not rejected.
     */
    public void setMode(List<Mode> mode) {
        this.mode = mode;
    }

    /**
     * The element at index i belongs to index i of getMode; the class never checks that the two
     * lists have equal length or stay aligned.
     */
    public List<Element> get_mode() {
        return _mode;
    }

    public void set_mode(List<Element> _mode) {
        this._mode = _mode;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Element get_time() {
        return _time;
    }

    public void set_time(Element _time) {
        this._time = _time;
    }

    public Reference getParty() {
        return party;
    }

    public void setParty(Reference party) {
        this.party = party;
    }

    public enum Mode {

        VALUE_PERSONAL("personal"),
        VALUE_PROFESSIONAL("professional"),
        VALUE_LEGAL("legal"),
        VALUE_OFFICIAL("official");

        private final String value;

        Mode(String value) {
            this.value = value;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        /**
         * Loops over the four modes with exact equality: "official" returns VALUE_OFFICIAL, while
         * "Official" or null throws, which makes the whole mode list fail during deserialization.
         */
        @JsonCreator
        public static Mode fromValue(String value) {
            for (Mode mode : Mode.values()) {
                if (mode.value().equals(value)) {
                    return mode;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

    }

}
