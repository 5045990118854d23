/*
 * Element type for a time period: a start and an end, each a FHIR dateTime kept as text.
 */
package com.jalmenex.life.mdm.fhir.core.element;

import com.jalmenex.life.mdm.fhir.core.Element;

public class Period extends Element {

	private static final long serialVersionUID = 3932754362L;
	public static final String TYPE_NAME = "/fhir/core/element/Period";

	private String start;

	private String end;

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}
}
