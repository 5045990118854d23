/*
 * Holds an allergy or intolerance record as a mutable bean that Jackson reads and writes. Each
 * clinical field has a plain getter and setter, and the coded fields use nested enums: value()
 * supplies the JSON text and fromValue turns JSON text back into a constant. Several
 * primitive-valued fields also have a companion Element field with a leading underscore, reached
 * through separate get_/set_ accessors, so a value and its extra element data are stored side by
 * side. No method validates, copies or derives anything: every setter stores the given reference
 * and every getter returns it, and null means unset.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.AllergyIntoleranceReaction;
import com.jalmenex.life.mdm.fhir.core.element.Annotation;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.jalmenex.life.mdm.fhir.core.element.Range;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.jalmenex.life.mdm.fhir.core.element.quantity.Age;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Declares no constructor and adds only state and accessors on top of DomainResource, so every
 * field declared here starts as null until a setter or Jackson fills it.
 */
public class AllergyIntoleranceV2 extends DomainResource {

    /**
     * Fixed serial version for Java serialization; changing it makes streams written with the old
     * value fail to deserialize with InvalidClassException.
     */
    private final static long serialVersionUID = 240367040L;
    /**
     * Companion element for clinicalStatus. With Jackson's default bean naming,
     * get_clinicalStatus/set_clinicalStatus bind to a property literally named _clinicalStatus,
     * which follows the FHIR JSON convention of an underscore sibling that carries a primitive's
     * id and extensions.
     */
    private Element _clinicalStatus;
    /**
     * Companion for type, stored apart from the Type enum field, so setting one never changes the
     * other.
     */
    private Element _type;
    /**
     * Companion elements for the category list; nothing here keeps its size or order in step with
     * category, so pairing entries by index is left to whoever fills both lists.
     */
    private java.util.List<Element> _category;
    private Element _criticality;
    /**
     * Only the string-typed onset choices get companions here; onsetAge, onsetPeriod and
     * onsetRange have none.
     */
    private Element _onsetDateTime;
    private Element _onsetString;
    /**
     * Companions for the date strings assertedDate and lastOccurrence, each set independently of
     * its string.
     */
    private Element _assertedDate;
    private Element _lastOccurrence;
    
    public Element get_clinicalStatus() {
		// Returns the stored Element itself, not a copy, so changes made through the returned
		// object show up in this resource.
		return _clinicalStatus;
	}

	public void set_clinicalStatus(Element _clinicalStatus) {
		this._clinicalStatus = _clinicalStatus;
	}

	public Element get_type() {
		return _type;
	}

	public void set_type(Element _type) {
		this._type = _type;
	}

	public java.util.List<Element> get_category() {
		// Returns the list reference held by this resource, or null when never set; adding to it
		// edits this resource's companion list directly.
		return _category;
	}

	public void set_category(java.util.List<Element> _category) {
		this._category = _category;
	}

	public Element get_criticality() {
		return _criticality;
	}

	public void set_criticality(Element _criticality) {
		this._criticality = _criticality;
	}

	public Element get_onsetDateTime() {
		return _onsetDateTime;
	}

	public void set_onsetDateTime(Element _onsetDateTime) {
		this._onsetDateTime = _onsetDateTime;
	}

	public Element get_onsetString() {
		return _onsetString;
	}

	public void set_onsetString(Element _onsetString) {
		this._onsetString = _onsetString;
	}

	public Element get_assertedDate() {
		return _assertedDate;
	}

	public void set_assertedDate(Element _assertedDate) {
		this._assertedDate = _assertedDate;
	}

	public Element get_lastOccurrence() {
		return _lastOccurrence;
	}

	public void set_lastOccurrence(Element _lastOccurrence) {
		this._lastOccurrence = _lastOccurrence;
	}

	/**
     * Criticality of the sensitivity.
     * 
     */
    public enum Criticality {

        /**
         * low
         * 
         */
        VALUE_LOW("low"),
        /**
         * high
         * 
         */
        VALUE_HIGH("high"),
        /**
         * unable-to-assess
         * 
         */
        VALUE_UNABLE_TO_ASSESS("unable-to-assess");
        /**
         * Wire text for the constant, fixed at construction; it is what Jackson writes and what
         * fromValue compares against.
         */
        private final String value;

        Criticality(String value) {
            this.value = value;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        @JsonCreator
        public static AllergyIntoleranceV2.Criticality fromValue(String value) {
            AllergyIntoleranceV2.Criticality[] constants = AllergyIntoleranceV2.Criticality.values();
            for (AllergyIntoleranceV2.Criticality c: constants) {
                // Comparison is exact and case-sensitive: "high" yields VALUE_HIGH, while "High"
                // or "HIGH" falls through to the exception.
                if (c.value().equals(value)) {
                    return c;
                }
            }
            // Reached for any text without a match, including null, because c.value().equals(null)
            // is false; the message then reads "Unknown enum constant null".
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

    }

    /**
     * Category of the identified substance.
     * 
     */
    public enum Category {

        /**
         * food
         * 
         */
        VALUE_FOOD("food"),
        /**
         * medication
         * 
         */
        VALUE_MEDICATION("medication"),
        /**
         * environment
         * 
         */
        VALUE_ENVIRONMENT("environment"),
        /**
         * biologic
         * 
         */
        VALUE_BIOLOGIC("biologic");
        private final String value;

        Category(String value) {
            this.value = value;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        @JsonCreator
        public static AllergyIntoleranceV2.Category fromValue(String value) {
            // values() returns a fresh array on each call, so every lookup allocates it and scans
            // the four constants in declaration order.
            AllergyIntoleranceV2.Category[] constants = AllergyIntoleranceV2.Category.values();
            for (AllergyIntoleranceV2.Category c: constants) {
                // Because category is a list, Jackson calls this once per array entry; a single
                // unknown entry such as "drug" throws and makes the whole read fail.
                if (c.value().equals(value)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

    }

    /**
     * Identification of the underlying physiological mechanism for the reaction risk.
     * 
     */
    public enum Type {

        /**
         * allergy
         * 
         */
        VALUE_ALLERGY("allergy"),
        /**
         * intolerance
         * 
         */
        VALUE_INTOLERANCE("intolerance");
        private final String value;

        Type(String value) {
            this.value = value;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        @JsonCreator
        public static AllergyIntoleranceV2.Type fromValue(String value) {
            AllergyIntoleranceV2.Type[] constants = AllergyIntoleranceV2.Type.values();
            for (AllergyIntoleranceV2.Type c: constants) {
                // Only two texts resolve, "allergy" and "intolerance"; anything else, including an
                // empty string, throws below.
                if (c.value().equals(value)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

    }

    /**
     * Assertion about certainty associated with the propensity, or potential risk, of a reaction to the identified substance.
     * 
     */
    public enum VerificationStatus {

        /**
         * unconfirmed
         * 
         */
        VALUE_UNCONFIRMED("unconfirmed"),
        /**
         * confirmed
         * 
         */
        VALUE_CONFIRMED("confirmed"),
        /**
         * refuted
         * 
         */
        VALUE_REFUTED("refuted"),
        /**
         * entered-in-error
         * 
         */
        VALUE_ENTERED_IN_ERROR("entered-in-error");
        private final String value;

        VerificationStatus(String value) {
            this.value = value;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        @JsonCreator
        public static AllergyIntoleranceV2.VerificationStatus fromValue(String value) {
            AllergyIntoleranceV2.VerificationStatus[] constants = AllergyIntoleranceV2.VerificationStatus.values();
            for (AllergyIntoleranceV2.VerificationStatus c: constants) {
                // Hyphenated text must match exactly: "entered-in-error" resolves to
                // VALUE_ENTERED_IN_ERROR, but "entered_in_error" or "Entered-In-Error" matches
                // nothing.
                if (c.value().equals(value)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

    }

    /**
     * Clinical status of the allergy or intolerance.
     * 
     */
    public enum ClinicalStatus {

        /**
         * active
         * 
         */
        VALUE_ACTIVE("active"),
        /**
         * inactive
         * 
         */
        VALUE_INACTIVE("inactive"),
        /**
         * resolved
         * 
         */
        VALUE_RESOLVED("resolved");
        private final String value;

        ClinicalStatus(String value) {
            this.value = value;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        @JsonCreator
        public static AllergyIntoleranceV2.ClinicalStatus fromValue(String value) {
            AllergyIntoleranceV2.ClinicalStatus[] constants = AllergyIntoleranceV2.ClinicalStatus.values();
            for (AllergyIntoleranceV2.ClinicalStatus c: constants) {
                // Returns on the first match in declaration order; since each constant's text is
                // distinct, at most one constant can match.
                if (c.value().equals(value)) {
                    return c;
                }
            }
            // Thrown for unknown clinical status text; under Jackson this aborts reading the
            // resource rather than leaving clinicalStatus null.
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

    }

    /**
     * Public type-name constant built from the class's package path and simple name; the accessors
     * in this class never read it.
     */
    public final static String TYPE_NAME = "/fhir/core/resource/AllergyIntoleranceV2";
    /**
     * External ids for this item.
     * 
     */
    private java.util.List<Identifier> identifier;
    /**
     * Clinical status of the allergy or intolerance.
     * 
     */
    private AllergyIntoleranceV2.ClinicalStatus clinicalStatus;
    /**
     * Assertion about certainty associated with the propensity, or potential risk, of a reaction to the identified substance.
     * 
     */
    private AllergyIntoleranceV2.VerificationStatus verificationStatus;
    /**
     * Identification of the underlying physiological mechanism for the reaction risk.
     * 
     */
    private AllergyIntoleranceV2.Type type;
    /**
     * Category of the identified substance.
     * 
     */
    private java.util.List<AllergyIntoleranceV2.Category> category;
    /**
     * Criticality of the sensitivity.
     * 
     */
    private AllergyIntoleranceV2.Criticality criticality;
    /**
     * Code that identifies the allergy or intolerance.
     * 
     */
    private CodeableConcept code;
    /**
     * The patient who has the allergy or intolerance.
     * 
     */
    private Reference patient;
    /**
     * Estimated or actual date the reaction began.
     * 
     */
    private String onsetDateTime;
    /**
     * Estimated or actual date the reaction began.
     * 
     */
    private Age onsetAge;
    /**
     * Estimated or actual date the reaction began.
     * 
     */
    private Period onsetPeriod;
    /**
     * Estimated or actual date the reaction began.
     * 
     */
    private Range onsetRange;
    /**
     * Estimated or actual date the reaction began.
     * 
     */
    private String onsetString;
    /**
     * Date record was first recorded.
     * 
     */
    private String assertedDate;
    /**
     * Individual who recorded the record and takes responsibility for its content.
     * 
     */
    private Reference recorder;
    /**
     * The source of the information about the allergy that is recorded.
     * 
     */
    private Reference asserter;
    /**
     * The date (and possibly time) of the last known occurrence of a reaction.
     * 
     */
    private String lastOccurrence;
    /**
     * Additional text not captured in other fields.
     * 
     */
    private java.util.List<Annotation> note;
    /**
     * Details about each adverse reaction event.
     * 
     */
    private java.util.List<AllergyIntoleranceReaction> reaction;

    /**
     * External ids for this item.
     * 
     */
    public java.util.List<Identifier> getIdentifier() {
        // Returns the caller-supplied list itself, or null when never set; adding to the returned
        // list edits this resource's identifiers directly.
        return identifier;
    }

    /**
     * External ids for this item.
     * 
     */
    public void setIdentifier(java.util.List<Identifier> identifier) {
        // Stores the reference as given, so later changes the caller makes to that list are
        // visible here; passing null clears the field.
        this.identifier = identifier;
    }

    /**
     * Clinical status of the allergy or intolerance.
     * 
     */
    public AllergyIntoleranceV2.ClinicalStatus getClinicalStatus() {
        return clinicalStatus;
    }

    /**
     * Clinical status of the allergy or intolerance.
     * 
     */
    public void setClinicalStatus(AllergyIntoleranceV2.ClinicalStatus clinicalStatus) {
        this.clinicalStatus = clinicalStatus;
    }

    /**
     * Assertion about certainty associated with the propensity, or potential risk, of a reaction to the identified substance.
     * 
     */
    public AllergyIntoleranceV2.VerificationStatus getVerificationStatus() {
        return verificationStatus;
    }

    /**
     * Assertion about certainty associated with the propensity, or potential risk, of a reaction to the identified substance.
     * 
     */
    public void setVerificationStatus(AllergyIntoleranceV2.VerificationStatus verificationStatus) {
        this.verificationStatus = verificationStatus;
    }

    /**
     * Identification of the underlying physiological mechanism for the reaction risk.
     * 
     */
    public AllergyIntoleranceV2.Type getType() {
        return type;
    }

    /**
     * Identification of the underlying physiological mechanism for the reaction risk.
     * 
     */
    public void setType(AllergyIntoleranceV2.Type type) {
        this.type = type;
    }

    /**
     * Category of the identified substance.
     * 
     */
    public java.util.List<AllergyIntoleranceV2.Category> getCategory() {
        // Returns the stored list unchanged; duplicate categories are kept as given, since nothing
        // here deduplicates or sorts them.
        return category;
    }

    /**
     * Category of the identified substance.
     * 
     */
    public void setCategory(java.util.List<AllergyIntoleranceV2.Category> category) {
        this.category = category;
    }

    /**
     * Criticality of the sensitivity.
     * 
     */
    public AllergyIntoleranceV2.Criticality getCriticality() {
        return criticality;
    }

    /**
     * Criticality of the sensitivity.
     * 
     */
    public void setCriticality(AllergyIntoleranceV2.Criticality criticality) {
        this.criticality = criticality;
    }

    /**
     * Code that identifies the allergy or intolerance.
     * 
     */
    public CodeableConcept getCode() {
        return code;
    }

    /**
     * Code that identifies the allergy or intolerance.
     * 
     */
    public void setCode(CodeableConcept code) {
        this.code = code;
    }

    /**
     * The patient who has the allergy or intolerance.
     * 
     */
    public Reference getPatient() {
        return patient;
    }

    /**
     * The patient who has the allergy or intolerance.
     * 
     */
    public void setPatient(Reference patient) {
        this.patient = patient;
    }

    /**
     * Estimated or actual date the reaction began.
     * 
     */
    public String getOnsetDateTime() {
        // Returned exactly as stored; no date parsing or format check happens here, so any text
        // set earlier comes back unchanged.
        return onsetDateTime;
    }

    /**
     * Estimated or actual date the reaction began.
     * 
     */
    public void setOnsetDateTime(String onsetDateTime) {
        // Each onset setter writes only its own field and never clears the other four onset
        // variants, so several can be non-null at once if a caller sets them.
        this.onsetDateTime = onsetDateTime;
    }

    /**
     * Estimated or actual date the reaction began.
     * 
     */
    public Age getOnsetAge() {
        return onsetAge;
    }

    /**
     * Estimated or actual date the reaction began.
     * 
     */
    public void setOnsetAge(Age onsetAge) {
        this.onsetAge = onsetAge;
    }

    /**
     * Estimated or actual date the reaction began.
     * 
     */
    public Period getOnsetPeriod() {
        return onsetPeriod;
    }

    /**
     * Estimated or actual date the reaction began.
     * 
     */
    public void setOnsetPeriod(Period onsetPeriod) {
        this.onsetPeriod = onsetPeriod;
    }

    /**
     * Estimated or actual date the reaction began.
     * 
     */
    public Range getOnsetRange() {
        return onsetRange;
    }

    /**
     * Estimated or actual date the reaction began.
     * 
     */
    public void setOnsetRange(Range onsetRange) {
        this.onsetRange = onsetRange;
    }

    /**
     * Estimated or actual date the reaction began.
     * 
     */
    public String getOnsetString() {
        return onsetString;
    }

    /**
     * Estimated or actual date the reaction began.
     * 
     */
    public void setOnsetString(String onsetString) {
        this.onsetString = onsetString;
    }

    /**
     * Date record was first recorded.
     * 
     */
    public String getAssertedDate() {
        // Plain text with no parsing, so an empty or malformed date is held and returned just like
        // a valid one.
        return assertedDate;
    }

    /**
     * Date record was first recorded.
     * 
     */
    public void setAssertedDate(String assertedDate) {
        this.assertedDate = assertedDate;
    }

    /**
     * Individual who recorded the record and takes responsibility for its content.
     * 
     */
    public Reference getRecorder() {
        return recorder;
    }

    /**
     * Individual who recorded the record and takes responsibility for its content.
     * 
     */
    public void setRecorder(Reference recorder) {
        this.recorder = recorder;
    }

    /**
     * The source of the information about the allergy that is recorded.
     * 
     */
    public Reference getAsserter() {
        return asserter;
    }

    /**
     * The source of the information about the allergy that is recorded.
     * 
     */
    public void setAsserter(Reference asserter) {
        this.asserter = asserter;
    }

    /**
     * The date (and possibly time) of the last known occurrence of a reaction.
     * 
     */
    public String getLastOccurrence() {
        return lastOccurrence;
    }

    /**
     * The date (and possibly time) of the last known occurrence of a reaction.
     * 
     */
    public void setLastOccurrence(String lastOccurrence) {
        // Accepts any string or null; lastOccurrence is not compared against assertedDate or the
        // onset fields.
        this.lastOccurrence = lastOccurrence;
    }

    /**
     * Additional text not captured in other fields.
     * 
     */
    public java.util.List<Annotation> getNote() {
        return note;
    }

    /**
     * Additional text not captured in other fields.
     * 
     */
    public void setNote(java.util.List<Annotation> note) {
        this.note = note;
    }

    /**
     * Details about each adverse reaction event.
     * 
     */
    public java.util.List<AllergyIntoleranceReaction> getReaction() {
        // Returns the stored reaction list, or null when unset rather than an empty list, so
        // callers iterating it must check for null first.
        return reaction;
    }

    /**
     * Details about each adverse reaction event.
     * 
     */
    public void setReaction(java.util.List<AllergyIntoleranceReaction> reaction) {
        // Replaces only this resource's reference; the previous list object is left untouched and
        // any other holder of it keeps its contents.
        this.reaction = reaction;
    }

}
