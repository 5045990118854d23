/*
 * Records who asked for a task as two References, the agent and the party it acted for, each read
 * and written by a plain accessor with no checks; either may be null.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.element.Reference;

public class TaskRequester extends BackboneElement{
	
	
	private static final long serialVersionUID = 3661027352L;
	public static final String TYPE_NAME = "/fhir/core/backbone/TaskRequester";
	private Reference agent;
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

	public void setOnBehalfOf(Reference onBehalfOf) {
		this.onBehalfOf = onBehalfOf;
	}

	

}
