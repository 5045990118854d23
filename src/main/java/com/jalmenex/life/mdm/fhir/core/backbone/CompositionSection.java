/*
 * Models one section of a composition: its title, code, narrative, list mode, ordering, supporting
 * entries, a reason for being empty and nested sub-sections. Sub-sections use
 * CompositionSectionInner, which has the same fields except section, so this model allows exactly
 * one level of nesting. The Mode enum maps the three list modes to lowercase codes for Jackson,
 * and title and mode each carry an underscore-named Element for extensions. No rule links entry
 * and emptyReason, so both may be set at once.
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
public class CompositionSection extends BackboneElement {

    public static final String TYPE_NAME = "/fhir/core/backbone/CompositionSection";

    private static final long serialVersionUID = 3249276378L;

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

    /**
     * Classification of section (recommended)
     * 
     */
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

    /**
     * Nested Section
     * 
     */
    private List<CompositionSectionInner> section;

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
     * Stores the caller's list itself; an empty list and null are both accepted and stay distinct.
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

    public List<CompositionSectionInner> getSection() {
        return section;
    }

    /**
     * Children are CompositionSectionInner objects, which have no section field, so a grandchild
     * section cannot be held in this tree.
     */
    public void setSection(List<CompositionSectionInner> section) {
        this.section = section;
    }

    /**
     * A separate type from CompositionSectionInner.Mode even though the codes match, so a value
     * from one cannot be assigned to the other without going through value() and fromValue.
     */
    public enum Mode {

        VALUE_WORKING("working"),
        VALUE_SNAPSHOT("snapshot"),
        VALUE_CHANGES("changes");

        private final String value;

        Mode(String value) {
            this.value = value;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        /**
         * Exact match over working, snapshot and changes: "snapshot" yields VALUE_SNAPSHOT, while
         * "Snapshot" or null throws IllegalArgumentException, which stops deserialization.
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
