/*
 * Records who requested a referral as two References: the requesting person or organization and
 * the organization it acts for. Both are nullable and set independently.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.element.Reference;

/**
 * 定义一个复杂类型，用于包装Java起始到JSON。这种抽象存在于每种资源类型中
 */
public class ReferralRequestRequester extends BackboneElement {
    public static final String TYPE_NAME="/fhir/core/backbone/ReferralRequestRequester";
    private static final long serialVersionUID = 653798441L;
    /**
     * 请求转诊的人或机构
     */
    private Reference agent;
    /**
     * 代表其请求转诊的组织
     */
    private Reference onBehalfOf;

    /**
     * Returns the stored Reference itself, not a copy, so changes made through it alter this
     * record.
     */
    public Reference getAgent() {
        return agent;
    }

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
