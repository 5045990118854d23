/*
 * Abstract base for events that Jackson reads and writes polymorphically. The JSON property "type"
 * carries a name that selects one of the three subclasses listed here. Each subclass adds its own
 * fields, and the base keeps only a ClickdocEventType value.
 */
package com.jalmenex.life.clickdoceventing.dto;

import com.jalmenex.life.clickdoceventing.dto.onlinepayment.StripePaymentEvent;
import com.jalmenex.life.clickdoceventing.dto.questionnaire.QuestionnairePlatformEvent;
import com.jalmenex.life.clickdoceventing.dto.teleconsultation.ElViAccountChangedEvent;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        property = "type")
@JsonSubTypes({
        // Jackson maps each name to its subclass when reading, and rejects a "type" name that is
        // not listed here.
        @JsonSubTypes.Type(value = StripePaymentEvent.class, name = "STRIPE_PAYMENT_EVENT"),
        @JsonSubTypes.Type(value = ElViAccountChangedEvent.class, name = "ELVI_ACCOUNT_CHANGED_EVENT"),
        @JsonSubTypes.Type(value = QuestionnairePlatformEvent.class, name = "QUESTIONNAIRE_PLATFORM_EVENT")
})
public abstract class ClickdocEvent implements Serializable {
    private static final long serialVersionUID = 1840732718343333133L;
    // Kept apart from the Jackson type id and set only through setType, so it stays null after
    // construction unless a caller sets it.
    private ClickdocEventType type;

    public ClickdocEvent() {

    }

    public ClickdocEventType getType() {
        return type;
    }

    public void setType(ClickdocEventType type) {
        this.type = type;
    }
}
