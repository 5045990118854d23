/*
 * Holds the state of one workflow step instance as a mutable serializable bean without logic: its
 * ids, client, number, StepType, a string-to-string value map, two boolean flags and a StepStatus.
 */
package com.jalmenex.life.security.dto;

import com.jalmenex.life.serviceinformation.dto.StepType;

import java.io.Serializable;
import java.util.Map;

public class WorkflowStepInstance implements Serializable {

	private String id;
	private String workflowTemplateId;
	private String workflowStepTemplateId;
	private String client;
	/**
	 * The primitive int and booleans default to 0 and false, so an unset number cannot be told
	 * apart from step 0.
	 */
	private int number;
	private StepType type;
	/**
	 * The map is stored and returned by reference, and Java serialization writes it too, so any
	 * Map passed in must be Serializable whenever it is non-null.
	 */
	private Map<String, String> value;
	private boolean needsPersistence;
	private boolean returnPoint;
	private StepStatus state;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWorkflowTemplateId() {
		return workflowTemplateId;
	}

	public void setWorkflowTemplateId(String workflowTemplateId) {
		this.workflowTemplateId = workflowTemplateId;
	}

	public String getWorkflowStepTemplateId() {
		return workflowStepTemplateId;
	}

	public void setWorkflowStepTemplateId(String workflowStepTemplateId) {
		this.workflowStepTemplateId = workflowStepTemplateId;
	}

	/**
	 * Deprecated alias that reads and writes the same workflowStepTemplateId field as
	 * getWorkflowStepTemplateId, so a value set through either name is seen through both.
	 */
	@Deprecated
	public String getWorkflowStepTempateId() {
		return workflowStepTemplateId;
	}

	@Deprecated
	public void setWorkflowStepTempateId(String workflowStepTemplateId) {
		this.workflowStepTemplateId = workflowStepTemplateId;
	}

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public StepType getType() {
		return type;
	}

	public void setType(StepType type) {
		this.type = type;
	}

	public Map<String, String> getValue() {
		return value;
	}

	public void setValue(Map<String, String> value) {
		this.value = value;
	}

	public boolean isNeedsPersistence() {
		return needsPersistence;
	}

	public void setNeedsPersistence(boolean needsPersistence) {
		this.needsPersistence = needsPersistence;
	}

	public boolean isReturnPoint() {
		return returnPoint;
	}

	public void setReturnPoint(boolean returnPoint) {
		this.returnPoint = returnPoint;
	}

	public StepStatus getState() {
		return state;
	}

	public void setState(StepStatus state) {
		this.state = state;
	}


}
