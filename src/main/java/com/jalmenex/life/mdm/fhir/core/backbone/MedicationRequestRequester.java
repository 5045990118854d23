/*
 * Names who initiated a medication request through two References: the acting agent and the
 * organization it acts for. Both are plain get/set pairs with no checks.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

/**
 * The person or organization who initiated the request and has responsibility for its activation.
 * 
 */
public class MedicationRequestRequester extends com.jalmenex.life.mdm.fhir.core.BackboneElement {

    private static final long serialVersionUID = 975020955L;

    public static final String TYPE_NAME = "/fhir/core/backbone/MedicationRequestRequester";

    /**
     * The device, practitioner, etc. who initiated the request.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.element.Reference agent;

    /**
     * Organization agent is acting for.
     * 
     */
    private com.jalmenex.life.mdm.fhir.core.element.Reference onBehalfOf;

    public com.jalmenex.life.mdm.fhir.core.element.Reference getAgent() {
        return agent;
    }

    /**
     * Stores the Reference unchecked; setting the agent does not require onBehalfOf to be set.
     */
    public void setAgent(com.jalmenex.life.mdm.fhir.core.element.Reference agent) {
        this.agent = agent;
    }

    public com.jalmenex.life.mdm.fhir.core.element.Reference getOnBehalfOf() {
        return onBehalfOf;
    }

    /**
     * May stay null when the agent acts for no organization; the two References are not checked
     * against each other.
     */
    public void setOnBehalfOf(com.jalmenex.life.mdm.fhir.core.element.Reference onBehalfOf) {
        this.onBehalfOf = onBehalfOf;
    }
}
