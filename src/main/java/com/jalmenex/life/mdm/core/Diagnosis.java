/*
 * Holds one diagnosis as a Medical subtype: free text, a coded entry, a type string, a validity
 * window, a status, a laterality, a chronic flag, and a list of nested secondary diagnoses that
 * repeat most of these fields under their own names. Every member is a field with a plain getter
 * and setter, and values are stored exactly as given. The nested enums all follow one pattern:
 * each constant carries the string Jackson writes through value() and reads back through
 * fromValue. That reader rejects any unknown string with IllegalArgumentException, so a payload
 * with an unlisted status or side fails to deserialize rather than coming through as null.
 */
package com.jalmenex.life.mdm.core;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

@SuppressWarnings("WeakerAccess")
public class Diagnosis
    extends Medical
{


    /**
     * Fully qualified name of the represented entity.
     */
    public final static String TYPE_NAME = "/core/Diagnosis";
    /**
     * The fixed serialVersionUID lets serialized Diagnosis objects be read back after recompiling;
     * a class that changes shape incompatibly under the same id makes older streams fail at read
     * time.
     */
    private final static long serialVersionUID = 2234623322L;
    /**
     * Free text description of the diagnosis
     */
    private String diagnosisText;
    /**
     * Diagnosis code in any coding system e.g. ICD10
     */
    private CodedEntry diagnosisCode;
    /**
     * Description of the diagnosis type
     */
    private String diagnosisType;
    /**
     * The date the datapoint was valid from
     */
    private DateTime validFrom;
    /**
     * The date the datapoint was valid until
     */
    private DateTime validUntil;
    /**
     * Diagnosis status
     */
    private Status status;
    /**
     * Diagnosis laterality
     */
    private Laterality laterality;
    /**
     * Is the classified chronic disease
     */
    private Boolean permanent;
    /**
     * Description of the secondary diagnoses
     */
    private List<SecondaryDiagnoses> secondaryDiagnoses;

    /**
     * The free text and the coded entry are kept separately, and no code here keeps them
     * consistent with each other.
     */
    public String getDiagnosisText() {
        return diagnosisText;
    }

    public void setDiagnosisText(String diagnosisText) {
        this.diagnosisText = diagnosisText;
    }

    public CodedEntry getDiagnosisCode() {
        return diagnosisCode;
    }

    public void setDiagnosisCode(CodedEntry diagnosisCode) {
        this.diagnosisCode = diagnosisCode;
    }

    public String getDiagnosisType() {
        return diagnosisType;
    }

    public void setDiagnosisType(String diagnosisType) {
        this.diagnosisType = diagnosisType;
    }

    /**
     * validFrom and validUntil are full Joda DateTime values, so they carry a time of day and
     * zone, unlike the LocalDate used for dates elsewhere in the package.
     */
    public DateTime getValidFrom() {
        return validFrom;
    }

    /**
     * The setter accepts any value, including null or a time after validUntil; callers that need
     * an ordered window must enforce it themselves.
     */
    public void setValidFrom(DateTime validFrom) {
        this.validFrom = validFrom;
    }

    public DateTime getValidUntil() {
        return validUntil;
    }

    public void setValidUntil(DateTime validUntil) {
        this.validUntil = validUntil;
    }

    /**
     * Returns the Status enum, whose JSON form is one of the five strings such as "CONFIRMED", or
     * null if none was set.
     */
    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Laterality getLaterality() {
        return laterality;
    }

    public void setLaterality(Laterality laterality) {
        this.laterality = laterality;
    }

    /**
     * The Boolean is boxed, so null (not stated) is distinct from false; assigning the result to a
     * primitive boolean throws NullPointerException when it is null.
     */
    public Boolean getPermanent() {
        return permanent;
    }

    public void setPermanent(Boolean permanent) {
        this.permanent = permanent;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * diagnosis; it is null until set.
     */
    public List<SecondaryDiagnoses> getSecondaryDiagnoses() {
        return secondaryDiagnoses;
    }

    /**
     * Keeps the caller's list instance rather than copying it, so that list and this diagnosis
     * share later changes.
     */
    public void setSecondaryDiagnoses(List<SecondaryDiagnoses> secondaryDiagnoses) {
        this.secondaryDiagnoses = secondaryDiagnoses;
    }

    /**
     * Each secondary diagnosis is a separate record inside the outer list. It extends nothing but
     * Object, so it implements Serializable itself, which lets the list be serialized along with
     * the enclosing diagnosis.
     */
    public static class SecondaryDiagnoses implements Serializable
    {


        /**
         * This nested class has its own serialVersionUID, independent of the outer one, so the two
         * forms are versioned separately.
         */
        private final static long serialVersionUID = 2078122133L;
        /**
         * Free text description of the secondary diagnosis
         */
        private String secondaryDiagnosisText;
        /**
         * Secondary diagnosis code in any coding system e.g. ICD10
         */
        private CodedEntry secondaryDiagnosisCode;
        /**
         * Description of the secondary diagnosis type
         */
        private String secondaryDiagnosisType;
        /**
         * Human readable comment on the secondary disease
         */
        private String secondaryDiagnosisComment;
        /**
         * The date the datapoint is valid from
         */
        private DateTime secondaryDiagnosisValidFrom;
        /**
         * The date the datapoint is valid until
         */
        private DateTime secondaryDiagnosisValidUntil;
        /**
         * Secondary diagnosis status
         */
        private SecondaryDiagnosisStatus secondaryDiagnosisStatus;
        /**
         * Secondary diagnosis laterality
         */
        private SecondaryDiagnosisLaterality secondaryDiagnosisLaterality;
        /**
         * The secondary disease is chronical
         */
        private Boolean secondaryDiagnosisPermanent;
        /**
         * Type of secondary disease: Manifestation, Specification
         */
        private SecondaryDiagnosisMarker secondaryDiagnosisMarker;

        /**
         * Text and code here follow the same pairing as the primary diagnosis and are likewise not
         * cross-checked.
         */
        public String getSecondaryDiagnosisText() {
            return secondaryDiagnosisText;
        }

        public void setSecondaryDiagnosisText(String secondaryDiagnosisText) {
            this.secondaryDiagnosisText = secondaryDiagnosisText;
        }

        public CodedEntry getSecondaryDiagnosisCode() {
            return secondaryDiagnosisCode;
        }

        public void setSecondaryDiagnosisCode(CodedEntry secondaryDiagnosisCode) {
            this.secondaryDiagnosisCode = secondaryDiagnosisCode;
        }

        public String getSecondaryDiagnosisType() {
            return secondaryDiagnosisType;
        }

        public void setSecondaryDiagnosisType(String secondaryDiagnosisType) {
            this.secondaryDiagnosisType = secondaryDiagnosisType;
        }

        public String getSecondaryDiagnosisComment() {
            return secondaryDiagnosisComment;
        }

        public void setSecondaryDiagnosisComment(String secondaryDiagnosisComment) {
            this.secondaryDiagnosisComment = secondaryDiagnosisComment;
        }

        public DateTime getSecondaryDiagnosisValidFrom() {
            return secondaryDiagnosisValidFrom;
        }

        public void setSecondaryDiagnosisValidFrom(DateTime secondaryDiagnosisValidFrom) {
            this.secondaryDiagnosisValidFrom = secondaryDiagnosisValidFrom;
        }

        /**
         * As with the outer window, no ordering between valid-from and valid-until is enforced.
         */
        public DateTime getSecondaryDiagnosisValidUntil() {
            return secondaryDiagnosisValidUntil;
        }

        public void setSecondaryDiagnosisValidUntil(DateTime secondaryDiagnosisValidUntil) {
            this.secondaryDiagnosisValidUntil = secondaryDiagnosisValidUntil;
        }

        /**
         * The type is SecondaryDiagnosisStatus, not the outer Status. The two enums share the same
         * five strings but are distinct types, so copying between them has to go through value()
         * and fromValue.
         */
        public SecondaryDiagnosisStatus getSecondaryDiagnosisStatus() {
            return secondaryDiagnosisStatus;
        }

        public void setSecondaryDiagnosisStatus(SecondaryDiagnosisStatus secondaryDiagnosisStatus) {
            this.secondaryDiagnosisStatus = secondaryDiagnosisStatus;
        }

        public SecondaryDiagnosisLaterality getSecondaryDiagnosisLaterality() {
            return secondaryDiagnosisLaterality;
        }

        public void setSecondaryDiagnosisLaterality(SecondaryDiagnosisLaterality secondaryDiagnosisLaterality) {
            this.secondaryDiagnosisLaterality = secondaryDiagnosisLaterality;
        }

        /**
         * The value is a boxed Boolean with three states: true, false, or null for not stated.
         */
        public Boolean getSecondaryDiagnosisPermanent() {
            return secondaryDiagnosisPermanent;
        }

        public void setSecondaryDiagnosisPermanent(Boolean secondaryDiagnosisPermanent) {
            this.secondaryDiagnosisPermanent = secondaryDiagnosisPermanent;
        }

        public SecondaryDiagnosisMarker getSecondaryDiagnosisMarker() {
            return secondaryDiagnosisMarker;
        }

        public void setSecondaryDiagnosisMarker(SecondaryDiagnosisMarker secondaryDiagnosisMarker) {
            this.secondaryDiagnosisMarker = secondaryDiagnosisMarker;
        }

        /**
         * Two markers classify the secondary diagnosis; "MANIFESTATION" and "SPECIFICATION" are
         * the only strings accepted from JSON.
         */
        public enum SecondaryDiagnosisMarker {

            VALUE_MANIFESTATION("MANIFESTATION"),
            VALUE_SPECIFICATION("SPECIFICATION");
            /**
             * The deprecated aliases are static fields that refer to the same instances as the
             * VALUE_ constants, so == between MANIFESTATION and VALUE_MANIFESTATION is true.
             * values() still lists only the two real constants.
             */
            @Deprecated
            public final static SecondaryDiagnosisMarker MANIFESTATION = VALUE_MANIFESTATION;
            @Deprecated
            public final static SecondaryDiagnosisMarker SPECIFICATION = VALUE_SPECIFICATION;
            private final String value;

            SecondaryDiagnosisMarker (String value) {
                this.value = value;
            }

            @JsonValue
            public String value() {
                return this.value;
            }

            /**
             * Returns the first constant whose string equals the input exactly; for example,
             * "SPECIFICATION" gives VALUE_SPECIFICATION, while "Specification" or null finds no
             * match and throws.
             */
            @JsonCreator
            public static SecondaryDiagnosisMarker fromValue(String value) {
                SecondaryDiagnosisMarker constant = null;
                for (SecondaryDiagnosisMarker c: SecondaryDiagnosisMarker.values()) {
                    if (c.value().equals(value)) {
                        constant = c;
                        break;
                    }
                }
                if (constant == null) {
                    throw new IllegalArgumentException("Unknown enum constant " +value);
                } else {
                    return constant;
                }
            }

        }

        /**
         * The four constants mirror the outer Laterality enum string for string, but the two types
         * cannot be assigned to each other.
         */
        public enum SecondaryDiagnosisLaterality {

            VALUE_LEFT("LEFT"),
            VALUE_RIGHT("RIGHT"),
            VALUE_BILATERAL("BILATERAL"),
            VALUE_UNSPECIFIED("UNSPECIFIED");
            /**
             * Like the marker aliases, these deprecated names point at the VALUE_ instances and
             * add no extra entries to values().
             */
            @Deprecated
            public final static SecondaryDiagnosisLaterality LEFT = VALUE_LEFT;
            @Deprecated
            public final static SecondaryDiagnosisLaterality RIGHT = VALUE_RIGHT;
            @Deprecated
            public final static SecondaryDiagnosisLaterality BILATERAL = VALUE_BILATERAL;
            @Deprecated
            public final static SecondaryDiagnosisLaterality UNSPECIFIED = VALUE_UNSPECIFIED;
            private final String value;

            SecondaryDiagnosisLaterality (String value) {
                this.value = value;
            }

            @JsonValue
            public String value() {
                return this.value;
            }

            /**
             * Matching is case-sensitive and exact; "BILATERAL" maps to VALUE_BILATERAL, and a
             * blank or null input throws IllegalArgumentException.
             */
            @JsonCreator
            public static SecondaryDiagnosisLaterality fromValue(String value) {
                SecondaryDiagnosisLaterality constant = null;
                for (SecondaryDiagnosisLaterality c: SecondaryDiagnosisLaterality.values()) {
                    if (c.value().equals(value)) {
                        constant = c;
                        break;
                    }
                }
                if (constant == null) {
                    throw new IllegalArgumentException("Unknown enum constant " +value);
                } else {
                    return constant;
                }
            }

        }

        /**
         * The five status strings match the outer Status enum, which keeps the JSON form of
         * primary and secondary statuses identical.
         */
        public enum SecondaryDiagnosisStatus {

            VALUE_UNSPECIFIED("UNSPECIFIED"),
            VALUE_CONFIRMED("CONFIRMED"),
            VALUE_SUSPECTED("SUSPECTED"),
            VALUE_NOT_CONFIRMED("NOT_CONFIRMED"),
            VALUE_NO_SYMPTOMS("NO_SYMPTOMS");
            @Deprecated
            public final static SecondaryDiagnosisStatus UNSPECIFIED = VALUE_UNSPECIFIED;
            @Deprecated
            public final static SecondaryDiagnosisStatus CONFIRMED = VALUE_CONFIRMED;
            @Deprecated
            public final static SecondaryDiagnosisStatus SUSPECTED = VALUE_SUSPECTED;
            @Deprecated
            public final static SecondaryDiagnosisStatus NOT_CONFIRMED = VALUE_NOT_CONFIRMED;
            @Deprecated
            public final static SecondaryDiagnosisStatus NO_SYMPTOMS = VALUE_NO_SYMPTOMS;
            private final String value;

            SecondaryDiagnosisStatus (String value) {
                this.value = value;
            }

            @JsonValue
            public String value() {
                return this.value;
            }

            /**
             * Loops over all five constants and throws if none matches, so an empty string is
             * rejected rather than mapped to VALUE_UNSPECIFIED.
             */
            @JsonCreator
            public static SecondaryDiagnosisStatus fromValue(String value) {
                SecondaryDiagnosisStatus constant = null;
                for (SecondaryDiagnosisStatus c: SecondaryDiagnosisStatus.values()) {
                    if (c.value().equals(value)) {
                        constant = c;
                        break;
                    }
                }
                if (constant == null) {
                    throw new IllegalArgumentException("Unknown enum constant " +value);
                } else {
                    return constant;
                }
            }

        }

    }

    /**
     * Laterality of the primary diagnosis; VALUE_UNSPECIFIED is an explicit value, separate from
     * leaving the field null.
     */
    public enum Laterality {

        VALUE_LEFT("LEFT"),
        VALUE_RIGHT("RIGHT"),
        VALUE_BILATERAL("BILATERAL"),
        VALUE_UNSPECIFIED("UNSPECIFIED");
        /**
         * The deprecated aliases share identity with the VALUE_ constants, so code using either
         * name compares equal with ==.
         */
        @Deprecated
        public final static Laterality LEFT = VALUE_LEFT;
        @Deprecated
        public final static Laterality RIGHT = VALUE_RIGHT;
        @Deprecated
        public final static Laterality BILATERAL = VALUE_BILATERAL;
        @Deprecated
        public final static Laterality UNSPECIFIED = VALUE_UNSPECIFIED;
        private final String value;

        Laterality (String value) {
            this.value = value;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        /**
         * Reading "LEFT" yields VALUE_LEFT; the constant name "VALUE_LEFT" is not accepted,
         * because matching uses the stored string, not name().
         */
        @JsonCreator
        public static Laterality fromValue(String value) {
            Laterality constant = null;
            for (Laterality c: Laterality.values()) {
                if (c.value().equals(value)) {
                    constant = c;
                    break;
                }
            }
            if (constant == null) {
                throw new IllegalArgumentException("Unknown enum constant " +value);
            } else {
                return constant;
            }
        }

    }

    /**
     * Status of the primary diagnosis; its strings are the same five as SecondaryDiagnosisStatus.
     */
    public enum Status {

        VALUE_UNSPECIFIED("UNSPECIFIED"),
        VALUE_CONFIRMED("CONFIRMED"),
        VALUE_SUSPECTED("SUSPECTED"),
        VALUE_NOT_CONFIRMED("NOT_CONFIRMED"),
        VALUE_NO_SYMPTOMS("NO_SYMPTOMS");
        /**
         * These aliases resolve to the same five instances, so any switch or map built on the
         * VALUE_ constants also covers values obtained through them.
         */
        @Deprecated
        public final static Status UNSPECIFIED = VALUE_UNSPECIFIED;
        @Deprecated
        public final static Status CONFIRMED = VALUE_CONFIRMED;
        @Deprecated
        public final static Status SUSPECTED = VALUE_SUSPECTED;
        @Deprecated
        public final static Status NOT_CONFIRMED = VALUE_NOT_CONFIRMED;
        @Deprecated
        public final static Status NO_SYMPTOMS = VALUE_NO_SYMPTOMS;
        private final String value;

        Status (String value) {
            this.value = value;
        }

        @JsonValue
        public String value() {
            return this.value;
        }

        /**
         * Exact match only: "NOT_CONFIRMED" gives VALUE_NOT_CONFIRMED, while "not_confirmed" or
         * null throws IllegalArgumentException, which Jackson reports as a failed read of the
         * whole diagnosis.
         */
        @JsonCreator
        public static Status fromValue(String value) {
            Status constant = null;
            for (Status c: Status.values()) {
                if (c.value().equals(value)) {
                    constant = c;
                    break;
                }
            }
            if (constant == null) {
                throw new IllegalArgumentException("Unknown enum constant " +value);
            } else {
                return constant;
            }
        }

    }

}
