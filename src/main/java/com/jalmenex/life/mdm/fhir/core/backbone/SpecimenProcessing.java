/*
 * Holds one processing step applied to a specimen as a mutable bean whose accessors read and write
 * fields directly, with no checks. As with collection, the time can be a date-time string or a
 * Period, stored independently, with nothing checking that only one is set.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.jalmenex.life.mdm.fhir.core.element.Reference;

import java.util.List;

public class SpecimenProcessing extends BackboneElement {

	private static final long serialVersionUID = 3642765370L;

	public static final String TYPE_NAME = "/fhir/core/backbone/SpecimenProcessing";

	private String description;
	
    /**
     * Underscore companion to description, carrying its id and extensions in the FHIR JSON style;
     * it can be set without the string.
     */
    private Element _description;
	
	private CodeableConcept procedure;
	
	/**
	 * The list passed in is stored as is and shared with the caller. Null and an empty list are
	 * distinct states.
	 */
	private List<Reference> additive;
	
	/**
	 * Unparsed string, paired with the _timeDateTime element below.
	 */
	private String timeDateTime;
    
    private Element _timeDateTime;
	
	private Period timePeriod;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Element get_description() {
		return _description;
	}

	public void set_description(Element _description) {
		this._description = _description;
	}

	public CodeableConcept getProcedure() {
		return procedure;
	}

	public void setProcedure(CodeableConcept procedure) {
		this.procedure = procedure;
	}

	public List<Reference> getAdditive() {
		return additive;
	}

	public void setAdditive(List<Reference> additive) {
		this.additive = additive;
	}

	public String getTimeDateTime() {
		return timeDateTime;
	}

	public void setTimeDateTime(String timeDateTime) {
		this.timeDateTime = timeDateTime;
	}

	public Element get_timeDateTime() {
		return _timeDateTime;
	}

	public void set_timeDateTime(Element _timeDateTime) {
		this._timeDateTime = _timeDateTime;
	}

	public Period getTimePeriod() {
		return timePeriod;
	}

	public void setTimePeriod(Period timePeriod) {
		this.timePeriod = timePeriod;
	}
}
