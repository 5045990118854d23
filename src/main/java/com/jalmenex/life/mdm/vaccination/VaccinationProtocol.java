/*
 * Describes one vaccination protocol as a serializable bean: a coded protocol and scheme, a dose
 * count, a free-text description and comment, the immunizations performed under it, and a status.
 * The nested Status enum maps each constant to a fixed string. Jackson emits that string through
 * value() and resolves it through fromValue(). The setters store values without checks, so the
 * dose count and the size of the performed list are not kept in step.
 */
package com.jalmenex.life.mdm.vaccination;

import com.jalmenex.life.mdm.core.CodedEntry;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class VaccinationProtocol implements Serializable {

    private static final long serialVersionUID = 145916828L;

    public static final String TYPE_NAME = "/vaccination/VaccinationProtocol";

    private CodedEntry code;

    /**
     * A BigDecimal, so fractional, zero or negative counts are not rejected here, and nothing
     * compares it with performedImmunizations.
     */
    private BigDecimal numberOfDoses;

    private String protocolApplied;

    private CodedEntry applicableScheme;

    /**
     * Stored by reference and null until set; an empty list and null are distinct states.
     */
    private List<VaccinationElement> performedImmunizations;

    /**
     * Null until set; a JSON status string outside the seven known values fails in fromValue and
     * never reaches this field.
     */
    private VaccinationProtocol.Status status;

    private String comment;

    public VaccinationProtocol() {
    }

    /**
     * Code of the protocol
     * 
     * @return
     *     The code
     */
    public CodedEntry getCode() {
        return code;
    }

    /**
     * Code of the protocol
     * 
     * @param code
     *     The code
     */
    public void setCode(CodedEntry code) {
        this.code = code;
    }

    /**
     * Number of doses
     * 
     * @return
     *     The numberOfDoses
     */
    public BigDecimal getNumberOfDoses() {
        return numberOfDoses;
    }

    /**
     * Number of doses
     * 
     * @param numberOfDoses
     *     The numberOfDoses
     */
    public void setNumberOfDoses(BigDecimal numberOfDoses) {
        this.numberOfDoses = numberOfDoses;
    }

    /**
     * Description of the applied protocol
     * 
     * @return
     *     The protocolApplied
     */
    public String getProtocolApplied() {
        return protocolApplied;
    }

    /**
     * Description of the applied protocol
     * 
     * @param protocolApplied
     *     The protocolApplied
     */
    public void setProtocolApplied(String protocolApplied) {
        this.protocolApplied = protocolApplied;
    }

    /**
     * The applicable vaccination scheme
     * 
     * @return
     *     The applicableScheme
     */
    public CodedEntry getApplicableScheme() {
        return applicableScheme;
    }

    /**
     * The applicable vaccination scheme
     * 
     * @param applicableScheme
     *     The applicableScheme
     */
    public void setApplicableScheme(CodedEntry applicableScheme) {
        this.applicableScheme = applicableScheme;
    }

    /**
     * The performed immunizations, represented as VaccinationElements.
     * 
     * @return
     *     The performedImmunizations
     */
    public List<VaccinationElement> getPerformedImmunizations() {
        return performedImmunizations;
    }

    /**
     * The performed immunizations, represented as VaccinationElements.
     * 
     * @param performedImmunizations
     *     The performedImmunizations
     */
    public void setPerformedImmunizations(List<VaccinationElement> performedImmunizations) {
        this.performedImmunizations = performedImmunizations;
    }

    /**
     * Protocol status
     * 
     * @return
     *     The status
     */
    public VaccinationProtocol.Status getStatus() {
        return status;
    }

    /**
     * Protocol status
     * 
     * @param status
     *     The status
     */
    public void setStatus(VaccinationProtocol.Status status) {
        this.status = status;
    }

    /**
     * Comment
     * 
     * @return
     *     The comment
     */
    public String getComment() {
        return comment;
    }

    /**
     * Comment
     * 
     * @param comment
     *     The comment
     */
    public void setComment(String comment) {
        this.comment = comment;
    }


    /**
     * Seven constants; each wire string equals the name without the VALUE_ prefix, so
     * VALUE_TEMPORARILY_INTERRUPTED carries "TEMPORARILY_INTERRUPTED".
     */
    public enum Status {

        VALUE_STARTED("STARTED"),
        VALUE_COMPLETE("COMPLETE"),
        VALUE_CANCELED("CANCELED"),
        VALUE_PROTECTED_WITH_EXISTING_VACCINATIONS("PROTECTED_WITH_EXISTING_VACCINATIONS"),
        VALUE_NO_FURTHER_VACCINATIONS_REQUIRED("NO_FURTHER_VACCINATIONS_REQUIRED"),
        VALUE_PERMANENTLY_CONTRAINDICATED("PERMANENTLY_CONTRAINDICATED"),
        VALUE_TEMPORARILY_INTERRUPTED("TEMPORARILY_INTERRUPTED");
        private final String value;
        /**
         * The deprecated aliases below reference the same instances, so comparisons with == give
         * the same result either way, and values() still lists seven entries.
         */
        @Deprecated
        public static final VaccinationProtocol.Status STARTED = VALUE_STARTED;

        @Deprecated
        public static final VaccinationProtocol.Status COMPLETE = VALUE_COMPLETE;

        @Deprecated
        public static final VaccinationProtocol.Status CANCELED = VALUE_CANCELED;

        @Deprecated
        public static final VaccinationProtocol.Status PROTECTED_WITH_EXISTING_VACCINATIONS = VALUE_PROTECTED_WITH_EXISTING_VACCINATIONS;

        @Deprecated
        public static final VaccinationProtocol.Status NO_FURTHER_VACCINATIONS_REQUIRED = VALUE_NO_FURTHER_VACCINATIONS_REQUIRED;

        @Deprecated
        public static final VaccinationProtocol.Status PERMANENTLY_CONTRAINDICATED = VALUE_PERMANENTLY_CONTRAINDICATED;

        @Deprecated
        public static final VaccinationProtocol.Status TEMPORARILY_INTERRUPTED = VALUE_TEMPORARILY_INTERRUPTED;

        private Status(String value) {
            this.value = value;
        }

        /**
         * The wire form is this string, not the Java constant name, so VALUE_CANCELED is written
         * as "CANCELED".
         */
        @JsonValue
        public String value() {
            return this.value;
        }

        @JsonCreator
        public static VaccinationProtocol.Status fromValue(String value) {
            // A linear scan in declaration order; for example, "COMPLETE" fails on VALUE_STARTED
            // and returns VALUE_COMPLETE on the second iteration.
            for (VaccinationProtocol.Status c : VaccinationProtocol.Status.values()) {
                // The match is exact and case-sensitive, and since the constant is the receiver, a
                // null argument simply fails each comparison.
                if (c.value().equals(value)) {
                    return c;
                }
            }
            // Unknown, differently cased or null strings end here, so deserialization of the
            // status fails.
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }

    }

}
