/*
 * Carries the outcome of a one time password login: a cgmUid, a map of optional string data and
 * two failure flags, each stored and returned unchanged.
 */
package com.jalmenex.life.client.data;

import java.io.Serializable;
import java.util.Map;

/**
 * Result of a login with a one time password.
 */
public class OneTimeLoginResult implements Serializable {

    private static final long serialVersionUID = -2697188728711754902L;

    private String cgmUid;
    /**
     * Kept by reference, so callers share one map with this object.
     */
    private Map<String, String> optionalData;
    /**
     * Both flags are boxed Booleans, so null is possible besides true and false;
     * Boolean.TRUE.equals(flag) tests them without risking a NullPointerException.
     */
    private Boolean workflowCheckFailed;
    private Boolean otpLoginFailed;

    public String getCgmUid() {
        return cgmUid;
    }

    public void setCgmUid(String cgmUid) {
        this.cgmUid = cgmUid;
    }

    public Map<String, String> getOptionalData() {
        return optionalData;
    }

    public void setOptionalData(Map<String, String> optionalData) {
        this.optionalData = optionalData;
    }

    public Boolean getWorkflowCheckFailed() {
        return workflowCheckFailed;
    }

    public void setWorkflowCheckFailed(Boolean workflowCheckFailed) {
        this.workflowCheckFailed = workflowCheckFailed;
    }

    public Boolean getOtpLoginFailed() {
        return otpLoginFailed;
    }

    public void setOtpLoginFailed(Boolean otpLoginFailed) {
        this.otpLoginFailed = otpLoginFailed;
    }
}
