/*
 * Records who requested a procedure as two References: the requesting agent and the organization
 * it acts for. Both are nullable and set independently.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.element.Reference;

/**
 * 定义一个复杂类型，用于包装Java起始到JSON。这种抽象存在于每种资源类型中
 */
public class ProcedureRequestRequester extends BackboneElement {
    public static final String TYPE_NAME="/fhir/core/backbone/ProcedureRequestRequester";
    private static final long serialVersionUID = 2855992769L;
    /**
     * 请求程序的人或组织
     */
    private Reference agent;
    /**
     * 代表其请求程序的组织
     */
    private Reference onBehalfOf;

    public Reference getAgent() {
        return agent;
    }

    public void setAgent(Reference agent) {
        this.agent = agent;
    }

    public Reference getOnBehalfOf() {
        return onBehalfOf;
    }

    /**
     * Nothing ties onBehalfOf to agent; it may be set while agent is null.
     */
    public void setOnBehalfOf(Reference onBehalfOf) {
        this.onBehalfOf = onBehalfOf;
    }
}
