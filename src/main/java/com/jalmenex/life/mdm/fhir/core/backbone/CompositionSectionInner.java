/*
 * Models a nested section inside a composition section. It has the same title, code, narrative,
 * mode, ordering, entry and empty-reason fields as CompositionSection but no further section list,
 * so nesting ends at this level. Accessors store and return objects by reference without checks,
 * and its own Mode enum converts the three list modes to and from lowercase codes for Jackson.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Narrative;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.List;

/**
 * A set of healthcare-related information that is assembled together into a single logical package that provides a single coherent statement of meaning, establishes its own context and that has clinical attestation with regard to who is making the statement. 
 * 
 */
@SuppressWarnings("all")
public class CompositionSectionInner extends BackboneElement {

    public static final String TYPE_NAME = "/fhir/core/backbone/CompositionSectionInner";

    private static final long serialVersionUID = 1783099548L;

    /**
     * Label for section (e.g. for ToC)
     * 
     */
    private String title;

    /**
     * Extensions for title
     * 
     */
    private Element _title;

    private CodeableConcept code;

    /**
     * Text summary of the section, for human interpretation
     * 
     */
    private Narrative text;

    /**
     * working | snapshot | changes
     * 
     */
    private Mode mode;

    /**
     * Extensions for mode
     * 
     */
    private Element _mode;

    /**
     * Order of section entries
     * 
     */
    private CodeableConcept orderedBy;

    /**
     * A reference to data that supports this section
     * 
     */
    private List<Reference> entry;

    /**
     * Why the section is empty
     * 
     */
    private CodeableConcept emptyReason;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Element get_title() {
        return _title;
    }

    public void set_title(Element _title) {
        this._title = _title;
    }

    public CodeableConcept getCode() {
        return code;
    }

    public void setCode(CodeableConcept code) {
        this.code = code;
    }

    public Narrative getText() {
        return text;
    }

    public void setText(Narrative text) {
        this.text = text;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Element get_mode() {
        return _mode;
    }

    public void set_mode(Element _mode) {
        this._mode = _mode;
    }

    public CodeableConcept getOrderedBy() {
        return orderedBy;
    }

    public void setOrderedBy(CodeableConcept orderedBy) {
        this.orderedBy = orderedBy;
    }

    public List<Reference> getEntry() {
        return entry;
    }

    /**
     * Keeps the caller's list, not a copy; null and an empty list stay distinct.
     */
    public void setEntry(List<Reference> entry) {
        this.entry = entry;
    }

    public CodeableConcept getEmptyReason() {
        return emptyReason;
    }

    public void setEmptyReason(CodeableConcept emptyReason) {
        this.emptyReason = emptyReason;
    }

    /**
     * Has the same codes as CompositionSection.Mode but is a separate type; moving a mode between
     * the two classes means converting by value, e.g.
     * CompositionSectionInner.Mode.fromValue(outer.value()).
     */
    public enum Mode {

        VALUE_WORKING("working"),
        VALUE_SNAPSHOT("snapshot"),
        VALUE_CHANGES("changes");

        private final String value;

        Mode(String value) {
            this.value = value;
        }

        /**
         * The serialized form is the lowercase code, e.g. VALUE_WORKING becomes "working".
         */
        @JsonValue
        public String value() {
            return this.value;
        }

        /**
         * Case-sensitive scan: "changes" maps to VALUE_CHANGES, while "change" or null throws
         * IllegalArgumentException.
         */
        @JsonCreator
        public static Mode fromValue(String value) {
            for (Mode m : Mode.values()) {
                if (m.value().equals(value)) {
                    return m;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

    }

}
