/*
 * Holds limits on how a task may be carried out: a Period, a repetition count and a list of
 * recipient References, all plain fields behind unchecked accessors.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.jalmenex.life.mdm.fhir.core.element.Reference;

import java.math.BigDecimal;
import java.util.List;

public class TaskRestriction extends BackboneElement {
	
	private static final long serialVersionUID = 2252381544L;
	public static final String TYPE_NAME = "/fhir/core/backbone/TaskRestriction";
	private Period period;
	/**
	 * A count held as BigDecimal; nothing here rejects a fraction or a negative value.
	 */
	private BigDecimal repetitions;
	private Element _valueRepetitions;
	private List<Reference> recipient;
	
	public Period getPeriod() {
		return period;
	}
	public void setPeriod(Period period) {
		this.period = period;
	}
	public BigDecimal getRepetitions() {
		return repetitions;
	}
	public void setRepetitions(BigDecimal repetitions) {
		this.repetitions = repetitions;
	}
	public Element get_valueRepetitions() {
		return _valueRepetitions;
	}
	public void set_valueRepetitions(Element _valueRepetitions) {
		this._valueRepetitions = _valueRepetitions;
	}
	public List<Reference> getRecipient() {
		return recipient;
	}
	/**
	 * Keeps the caller's list itself, so adding to it afterwards changes the recipients seen here;
	 * null is stored as given.
	 */
	public void setRecipient(List<Reference> recipient) {
		this.recipient = recipient;
	}

	

}
