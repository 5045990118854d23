/*
 * Wraps a result made of a list of BgLZElement entries, each naming a record by type, id and
 * version, alongside a list of OperationOutcomeElement entries. Both lists are stored and returned
 * by reference and are null until set.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import java.io.Serializable;

public class BgLZ implements Serializable
{

    /**
     * 类BgLZ的序列化版本号
     */
    private final static long serialVersionUID = 2261509327L;

    public final static String TYPE_NAME = "/fhir/core/resource/BgLZ";
    /**
     * Entries keep the order of the list passed in, and duplicates are not removed.
     */
    private java.util.List<BgLZElement> element;
    /**
     * 错误信息对象
     * 
     */
    private java.util.List<OperationOutcomeElement> operationOutcome;

    public java.util.List<BgLZElement> getElement() {
        return element;
    }

    public void setElement(java.util.List<BgLZElement> element) {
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
