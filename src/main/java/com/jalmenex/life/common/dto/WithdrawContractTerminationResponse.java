/*
 * Serializable result of withdrawing a contract termination for one module. It carries the module
 * id, an OperationStatus and, on failure, an error message. The two static factories are the usual
 * way to build one: failure copies message and status from a StatusException, and success sets
 * SUCCESS and leaves the message null.
 */
package com.jalmenex.life.common.dto;

import com.jalmenex.life.common.exceptions.OperationStatus;
import com.jalmenex.life.common.exceptions.StatusException;

import java.io.Serializable;

public class WithdrawContractTerminationResponse implements Serializable {
    private static final long serialVersionUID = 8754963715337021519L;
    private String contractModuleId;

    private String errorMessage;
    private OperationStatus status;

    /**
     * statusException must not be null, since its getters are called directly; whatever status it
     * carries is copied as is, even SUCCESS.
     */
    public static WithdrawContractTerminationResponse failure(String moduleId, StatusException statusException) {
        WithdrawContractTerminationResponse response = new WithdrawContractTerminationResponse();
        response.setContractModuleId(moduleId);
        response.setErrorMessage(statusException.getMessage());
        response.setStatus(statusException.getStatus());
        return response;
    }

    /**
     * errorMessage stays null, so callers tell the outcomes apart by status and not by the
     * message.
     */
    public static WithdrawContractTerminationResponse success(String moduleId) {
        WithdrawContractTerminationResponse response = new WithdrawContractTerminationResponse();
        response.setContractModuleId(moduleId);
        response.setStatus(OperationStatus.SUCCESS);
        return response;
    }

    public OperationStatus getStatus() {
        return status;
    }

    public void setStatus(OperationStatus status) {
        this.status = status;
    }

    /**
     * A static accessor for the serialization constant, not a bean property of the instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getContractModuleId() {
        return contractModuleId;
    }

    public void setContractModuleId(String contractModuleId) {
        this.contractModuleId = contractModuleId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
