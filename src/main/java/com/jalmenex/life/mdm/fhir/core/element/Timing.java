/*
 * Bean for a timing value: a list of event time strings, their Element partners in a separate
 * list, and one TimingRepeat. Unlike its siblings it implements Serializable directly rather than
 * extending Element.
 */
package com.jalmenex.life.mdm.fhir.core.element;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.TimingRepeat;

import java.io.Serializable;
import java.util.List;

public class Timing implements Serializable {

	/**
	 * Changing this makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 5737696L;
	public static final String TYPE_NAME = "/fhir/core/element/Timing";

	private List<Element> _event;
	
	private List<String> event;
	private TimingRepeat repeat;

	public List<Element> get_event() {
		return _event;
	}

	public void set_event(List<Element> _event) {
		this._event = _event;
	}

	public List<String> getEvent() {
		return event;
	}

	public void setEvent(List<String> event) {
		this.event = event;
	}

	public TimingRepeat getRepeat() {
		return repeat;
	}

	public void setRepeat(TimingRepeat repeat) {
		this.repeat = repeat;
	}

}
