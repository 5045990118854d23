package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.element.HumanName;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * LSP Patient
 * <p/>
 */

public class LSPPatient extends DomainResource {

    public static final String TYPE_NAME = "/fhir/core/resource/LSPPatient";
    private static final long serialVersionUID = 94432824L;
    /**
     * An identifier for this patient
     * <p/>
     * An identifier for this patient.
     */
    private java.util.List<Identifier> identifier;
    /**
     * A name associated with the patient
     * <p/>
     * A name associated with the individual.
     */
    private java.util.List<HumanName> name;
    /**
     * male | female | other | unknown
     * <p/>
     * Administrative Gender - the gender that the patient is considered to have for administration and record keeping purposes.
     */
    private Gender gender;
    /**
     * Extension container element for gender
     */
    private Element _gender;
    /**
     * The date of birth for the individual
     * <p/>
     * The date and time of birth for the individual.
     */
    private String birthDate;
    /**
     * Extension container element for birthDate
     */
    private Element _birthDate;
    /**
     * Whether patient is part of a multiple birth
     * <p/>
     * Indicates whether the patient is part of a multiple (boolean) or indicates the actual birth order (integer).
     */
    private Boolean multipleBirthBoolean;
    /**
     * Extension container element for multipleBirthBoolean
     */
    private Element _multipleBirthBoolean;

    public java.util.List<Identifier> getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(java.util.List<Identifier> identifier) {
        this.identifier = identifier;
    }

    public java.util.List<HumanName> getName() {
        return this.name;
    }

    public void setName(java.util.List<HumanName> name) {
        this.name = name;
    }

    public Gender getGender() {
        return this.gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public Element get_gender() {
        return this._gender;
    }

    public void set_gender(Element _gender) {
        this._gender = _gender;
    }

    public String getBirthDate() {
        return this.birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public Element get_birthDate() {
        return this._birthDate;
    }

    public void set_birthDate(Element _birthDate) {
        this._birthDate = _birthDate;
    }

    public Boolean getMultipleBirthBoolean() {
        return this.multipleBirthBoolean;
    }

    public void setMultipleBirthBoolean(Boolean multipleBirthBoolean) {
        this.multipleBirthBoolean = multipleBirthBoolean;
    }

    public Element get_multipleBirthBoolean() {
        return this._multipleBirthBoolean;
    }

    public void set_multipleBirthBoolean(Element _multipleBirthBoolean) {
        this._multipleBirthBoolean = _multipleBirthBoolean;
    }

    public enum Gender {

        VALUE_MALE("male"),
        VALUE_FEMALE("female"),
        VALUE_OTHER("other"),
        VALUE_UNKNOWN("unknown");

        @Deprecated
        public static final Gender male = VALUE_MALE;
        @Deprecated
        public static final Gender female = VALUE_FEMALE;
        @Deprecated
        public static final Gender other = VALUE_OTHER;
        @Deprecated
        public static final Gender unknown = VALUE_UNKNOWN;
        private final String value;

        Gender(String value) {
            this.value = value;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        @JsonCreator
        public static Gender fromValue(String value) {
            Gender[] valueTypes = Gender.values();
            for (Gender valueType : valueTypes) {
                if (valueType.value().equals(value)) {
                    return valueType;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }
    }

}
