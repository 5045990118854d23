/*
 * Event about a payment, which appears in JSON under the name STRIPE_PAYMENT_EVENT through the
 * subtype list on ClickdocEvent. It records a physician id, the id of the entity the payment is
 * attached to, a payment type and a payment status taken from the onlinepayment enums, and a
 * region string. It is built either field by field through the setters or in one step through the
 * full constructor.
 */
package com.jalmenex.life.clickdoceventing.dto.onlinepayment;

import com.jalmenex.life.clickdoceventing.dto.ClickdocEvent;
import com.jalmenex.life.onlinepayment.enums.PaymentStatus;
import com.jalmenex.life.onlinepayment.enums.PaymentType;

import java.io.Serializable;

/**
 * ClickdocEvent already implements Serializable, so the interface is repeated here. This class's
 * own serialVersionUID versions its serialized form apart from the base class.
 */
public class StripePaymentEvent extends ClickdocEvent implements Serializable {
    private static final long serialVersionUID = -2665823629961324215L;

    private String physicianId;
    private String attachedEntityId;
    private PaymentType paymentType;
    private PaymentStatus paymentStatus;
    private String region;

    /**
     * Jackson needs this constructor: it builds the object with it and then fills the fields
     * through the setters.
     */
    public StripePaymentEvent() {
    }

    /**
     * Sets the five fields of this class but leaves the inherited type unset, so a caller that
     * needs it must call setType afterwards.
     */
    public StripePaymentEvent(String physicianId, String attachedEntityId, PaymentType paymentType, PaymentStatus paymentStatus, String region) {
        this.physicianId = physicianId;
        this.attachedEntityId = attachedEntityId;
        this.paymentType = paymentType;
        this.paymentStatus = paymentStatus;
        this.region = region;
    }

    public String getPhysicianId() {
        return physicianId;
    }

    public void setPhysicianId(String physicianId) {
        this.physicianId = physicianId;
    }

    public String getAttachedEntityId() {
        return attachedEntityId;
    }

    public void setAttachedEntityId(String attachedEntityId) {
        this.attachedEntityId = attachedEntityId;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public PaymentStatus getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(PaymentStatus paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Prints only the fields of this class; the inherited type is left out.
     */
    @Override
    public String toString() {
        return "StripePaymentEvent{" +
                "physicianId='" + physicianId + '\'' +
                ", attachedEntityId='" + attachedEntityId + '\'' +
                ", paymentType=" + paymentType +
                ", paymentStatus=" + paymentStatus +
                ", region='" + region + '\'' +
                '}';
    }
}
