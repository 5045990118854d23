/*
 * Holds one data entry of a consent: a Meaning code, an Element companion for that code, and a
 * Reference to the data itself. Meaning maps each constant to a lowercase wire string, which
 * Jackson writes through value() and reads back through fromValue.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public class ConsentData extends BackboneElement {

    private static final long serialVersionUID = 885402565L;

    public static final String TYPE_NAME = "/fhir/core/backbone/ConsentData";

    private Meaning meaning;

    /**
     * Companion to meaning. Under default Jackson bean naming, get_meaning and set_meaning bind it
     * to a property named _meaning.
     */
    private Element _meaning;

    private Reference reference;

    public Meaning getMeaning() {
        return meaning;
    }

    public void setMeaning(Meaning meaning) {
        this.meaning = meaning;
    }

    public Element get_meaning() {
        return _meaning;
    }

    public void set_meaning(Element _meaning) {
        this._meaning = _meaning;
    }

    public Reference getReference() {
        return reference;
    }

    public void setReference(Reference reference) {
        this.reference = reference;
    }

    public enum Meaning {
        VALUE_INSTANCE("instance"),
        VALUE_RELATED("related"),
        VALUE_DEPENDENTS("dependents"),
        VALUE_AUTHOREDBY("authoredby");

        private final String value;

        Meaning(String v) {
            value = v;
        }

        @JsonValue
        public String value() {
            return value;
        }

        @JsonCreator
        public static Meaning fromValue(String v) {
            // Case-sensitive linear scan: "related" gives VALUE_RELATED, while "Related" or null
            // matches nothing and throws.
            for (Meaning c: Meaning.values()) {
                if (c.value().equals(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + v);
        }
    }

}
