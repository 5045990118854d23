/*
 * Holds the collection details of a specimen as a mutable bean whose accessors read and write
 * fields directly, with no checks. The collection time can come as a date-time string or as a
 * Period. The two are stored independently, and nothing here checks that only one is set.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.jalmenex.life.mdm.fhir.core.element.Quantity;
import com.jalmenex.life.mdm.fhir.core.element.Reference;

public class SpecimenCollection extends BackboneElement {

	private static final long serialVersionUID = 1479258053L;

	public static final String TYPE_NAME = "/fhir/core/backbone/SpecimenCollection";

	private Reference collector;
	
    /**
     * Kept as an unparsed string in whatever format the caller supplied.
     */
    private String collectedDateTime;
    
    /**
     * Companion Element paired with collectedDateTime by name, after the FHIR JSON convention
     * where an underscore property carries id and extensions for the primitive of the same name.
     * Either one can be set without the other.
     */
    private Element _collectedDateTime;
	
	private Period collectedPeriod;
	
	private Quantity quantity;
	
	private CodeableConcept method;
	
	private CodeableConcept bodySite;

	public Reference getCollector() {
		return collector;
	}

	public void setCollector(Reference collector) {
		this.collector = collector;
	}

	public String getCollectedDateTime() {
		return collectedDateTime;
	}

	public void setCollectedDateTime(String collectedDateTime) {
		this.collectedDateTime = collectedDateTime;
	}

	public Element get_collectedDateTime() {
		return _collectedDateTime;
	}

	public void set_collectedDateTime(Element _collectedDateTime) {
		this._collectedDateTime = _collectedDateTime;
	}

	public Period getCollectedPeriod() {
		return collectedPeriod;
	}

	public void setCollectedPeriod(Period collectedPeriod) {
		this.collectedPeriod = collectedPeriod;
	}

	public Quantity getQuantity() {
		return quantity;
	}

	public void setQuantity(Quantity quantity) {
		this.quantity = quantity;
	}

	public CodeableConcept getMethod() {
		return method;
	}

	public void setMethod(CodeableConcept method) {
		this.method = method;
	}

	public CodeableConcept getBodySite() {
		return bodySite;
	}

	public void setBodySite(CodeableConcept bodySite) {
		this.bodySite = bodySite;
	}
}
