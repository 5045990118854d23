/*
 * Holds a Coverage resource as a mutable bean that Jackson reads and writes through its public
 * getters and setters, with no logic beyond field access. Coded values go through the nested
 * Status enum, which maps each constant to its exact wire string in both directions. Each
 * primitive-valued property, such as subscriberId, dependent, sequence, order and network, has a
 * twin Element property whose JSON name starts with an underscore. That twin carries the id and
 * extensions that the FHIR JSON format places beside a primitive. Setters store whatever list or
 * object they are given, so the caller and this instance share it.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.CoverageGrouping;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.math.BigDecimal;

public class Coverage extends DomainResource {

    /**
     * Java serialization compares this number with the one recorded in a stream, so changing it
     * makes instances written before the change unreadable.
     */
    private static final long serialVersionUID = 422429732L;
    /**
     * Path-style name of this resource type, fixed per class; Device, DeviceRequest and
     * DeviceUseStatement each carry their own.
     */
    public static final String TYPE_NAME = "/fhir/core/resource/Coverage";

    public java.util.List<Identifier> getIdentifier() { return identifier; }
    public void setIdentifier(java.util.List<Identifier> identifier) { this.identifier = identifier; }
    private java.util.List<Identifier> identifier;
    public static enum Status{
        /**
        * The resource instance is currently in-force.
        */
        VALUE_ACTIVE("active"),
        /**
        * The resource instance is withdrawn, rescinded or reversed.
        */
        VALUE_CANCELLED("cancelled"),
        /**
        * A new resource instance the contents of which is not complete.
        */
        VALUE_DRAFT("draft"),
        /**
        * The resource instance was entered in error.
        */
        VALUE_ENTERED_IN_ERROR("entered-in-error");

        /**
         * Exact string written to and read from JSON; it is never null, since every constant
         * passes a literal.
         */
        private final String value;

        Status(String value) {
            this.value = value;
        }

        /**
         * Jackson writes a Status as this string instead of the constant name, so
         * VALUE_ENTERED_IN_ERROR becomes entered-in-error.
         */
        @JsonValue
        public String value() {
            return this.value;
        }

        /**
         * Does a linear scan over the four constants with a case-sensitive equals, so cancelled
         * maps to VALUE_CANCELLED. Cancelled, an unlisted code or null all reach the throw, so a
         * document with such a status fails to load instead of leaving status null.
         */
        @JsonCreator
        public static Status fromValue(String value) {
            for (Status status : Status.values()) {
                if (status.value().equals(value)) {
                    return status;
                }
            }
            throw new IllegalArgumentException("Unknown enum constant " + value);
        }
    }
    public Status getStatus() { return status; }
    public void setStatus(Status status) { this.status = status; }
    private Status status;
    /**
     * Jackson names this property _status after the getter, matching the FHIR JSON companion of
     * status; it is independent of status and either may be set alone.
     */
    public Element get_status() { return _status; }
    public void set_status(Element _status) { this._status = _status; }
    private Element _status;
    public CodeableConcept getType() { return type; }
    public void setType(CodeableConcept type) { this.type = type; }
    private CodeableConcept type;
    public Reference getPolicyHolder() { return policyHolder; }
    public void setPolicyHolder(Reference policyHolder) { this.policyHolder = policyHolder; }
    private Reference policyHolder;
    public Reference getSubscriber() { return subscriber; }
    public void setSubscriber(Reference subscriber) { this.subscriber = subscriber; }
    private Reference subscriber;
    public String getSubscriberId() { return subscriberId; }
    public void setSubscriberId(String subscriberId) { this.subscriberId = subscriberId; }
    private String subscriberId;
    public Element get_subscriberId() { return _subscriberId; }
    public void set_subscriberId(Element _subscriberId) { this._subscriberId = _subscriberId; }
    private Element _subscriberId;
    public Reference getBeneficiary() { return beneficiary; }
    public void setBeneficiary(Reference beneficiary) { this.beneficiary = beneficiary; }
    private Reference beneficiary;
    public CodeableConcept getRelationship() { return relationship; }
    public void setRelationship(CodeableConcept relationship) { this.relationship = relationship; }
    private CodeableConcept relationship;
    public Period getPeriod() { return period; }
    public void setPeriod(Period period) { this.period = period; }
    private Period period;
    public java.util.List<Reference> getPayor() { return payor; }
    public void setPayor(java.util.List<Reference> payor) { this.payor = payor; }
    private java.util.List<Reference> payor;
    public CoverageGrouping getGrouping() { return grouping; }
    public void setGrouping(CoverageGrouping grouping) { this.grouping = grouping; }
    private CoverageGrouping grouping;
    public String getDependent() { return dependent; }
    public void setDependent(String dependent) { this.dependent = dependent; }
    private String dependent;
    public Element get_dependent() { return _dependent; }
    public void set_dependent(Element _dependent) { this._dependent = _dependent; }
    private Element _dependent;
    public String getSequence() { return sequence; }
    public void setSequence(String sequence) { this.sequence = sequence; }
    private String sequence;
    public Element get_sequence() { return _sequence; }
    public void set_sequence(Element _sequence) { this._sequence = _sequence; }
    private Element _sequence;
    /**
     * BigDecimal keeps the decimal exactly as written, so 1.50 reads back with its scale of two
     * rather than as a rounded double.
     */
    public BigDecimal getOrder() { return order; }
    public void setOrder(BigDecimal order) { this.order = order; }
    private BigDecimal order;
    public Element get_order() { return _order; }
    public void set_order(Element _order) { this._order = _order; }
    private Element _order;
    public String getNetwork() { return network; }
    public void setNetwork(String network) { this.network = network; }
    private String network;
    public Element get_network() { return _network; }
    public void set_network(Element _network) { this._network = _network; }
    private Element _network;
    public java.util.List<Reference> getContract() { return contract; }
    public void setContract(java.util.List<Reference> contract) { this.contract = contract; }
    private java.util.List<Reference> contract;
}
