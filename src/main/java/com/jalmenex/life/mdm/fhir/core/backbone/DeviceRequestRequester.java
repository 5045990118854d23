/*
 * Pairs a Reference to whoever made a device request with an optional Reference to the party it
 * acted for. Both are plain fields that are read and replaced whole, and null means unset.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.element.Reference;

public class DeviceRequestRequester extends BackboneElement {

    private static final long serialVersionUID = 3551355042L;

    public static final String TYPE_NAME = "/fhir/core/backbone/DeviceRequestRequester";

    /**
     * The device, practitioner, etc. who initiated the request.
     */
    private Reference agent;

    /**
     * The organization the device or practitioner was acting on behalf of.
     */
    private Reference onBehalfOf;

    public Reference getAgent() {
        return agent;
    }

    /**
     * Stores the Reference as given, without a copy, so later edits to that object show through
     * getAgent.
     */
    public void setAgent(Reference agent) {
        this.agent = agent;
    }

    public Reference getOnBehalfOf() {
        return onBehalfOf;
    }

    public void setOnBehalfOf(Reference onBehalfOf) {
        this.onBehalfOf = onBehalfOf;
    }

}
