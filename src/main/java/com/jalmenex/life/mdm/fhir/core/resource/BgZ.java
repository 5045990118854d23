/*
 * Wraps a result made of a list of BgZElement entries alongside a list of OperationOutcomeElement
 * entries, with the same shape as BgLZ. Both lists are stored and returned by reference and remain
 * null until set.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import java.io.Serializable;

public class BgZ implements Serializable
{

    /**
     * 类BgZ的序列化版本号
     */
    private final static long serialVersionUID = 211499257L;

    public final static String TYPE_NAME = "/fhir/core/resource/BgZ";
    /**
     * Entries keep the order of the list passed in, and duplicates are not removed.
     */
    private java.util.List<BgZElement> element;
    /**
     * 错误信息对象
     * 
     */
    private java.util.List<OperationOutcomeElement> operationOutcome;

    public java.util.List<BgZElement> getElement() {
        return element;
    }

    public void setElement(java.util.List<BgZElement> element) {
        this.element = element;
    }

    /**
     * 错误信息对象
     * 
     */
    public java.util.List<OperationOutcomeElement> getOperationOutcome() {
        return operationOutcome;
    }

    /**
     * 错误信息对象
     * 
     */
    public void setOperationOutcome(java.util.List<OperationOutcomeElement> operationOutcome) {
        this.operationOutcome = operationOutcome;
    }

}
