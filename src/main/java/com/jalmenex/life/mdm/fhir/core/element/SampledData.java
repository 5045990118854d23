/*
 * Holds the fields of a sampled-data value as plain bean properties: decimal settings in
 * BigDecimal, the sample string in data, and an origin Quantity. Each primitive field has an
 * underscore-prefixed Element partner of the same name, with its own getter and setter. No method
 * links a value to its partner or checks any field. Every setter simply stores the reference it is
 * given, null included.
 */
package com.jalmenex.life.mdm.fhir.core.element;

import com.jalmenex.life.mdm.fhir.core.Element;

import java.math.BigDecimal;

public class SampledData extends Element {

	private static final long serialVersionUID = 992012270L;
	public static final String TYPE_NAME = "/fhir/core/element/SampledData";

	/**
	 * Partners of the primitive fields below; origin is complex and has none.
	 */
	private Element _period;
	private Element _factor;
	private Element _lowerLimit;
	private Element _upperLimit;
	private Element _dimensions;
	private Element _data;
	
	private Quantity origin;
	/**
	 * BigDecimal keeps the exact digits and scale given, so 0.10 stays 0.10 instead of becoming
	 * the binary double 0.1.
	 */
	private BigDecimal period;
	private BigDecimal factor;
	private BigDecimal lowerLimit;
	private BigDecimal upperLimit;
	private BigDecimal dimensions;
	/**
	 * Kept as one unparsed string; nothing here splits it into samples.
	 */
	private String data;

	public Element get_period() {
		return _period;
	}

	public void set_period(Element _period) {
		this._period = _period;
	}

	public Element get_factor() {
		return _factor;
	}

	public void set_factor(Element _factor) {
		this._factor = _factor;
	}

	public Element get_lowerLimit() {
		return _lowerLimit;
	}

	public void set_lowerLimit(Element _lowerLimit) {
		this._lowerLimit = _lowerLimit;
	}

	public Element get_upperLimit() {
		return _upperLimit;
	}

	public void set_upperLimit(Element _upperLimit) {
		this._upperLimit = _upperLimit;
	}

	public Element get_dimensions() {
		return _dimensions;
	}

	public void set_dimensions(Element _dimensions) {
		this._dimensions = _dimensions;
	}

	public Element get_data() {
		return _data;
	}

	public void set_data(Element _data) {
		this._data = _data;
	}

	public Quantity getOrigin() {
		return origin;
	}

	public void setOrigin(Quantity origin) {
		this.origin = origin;
	}

	public BigDecimal getPeriod() {
		return period;
	}

	public void setPeriod(BigDecimal period) {
		this.period = period;
	}

	public BigDecimal getFactor() {
		return factor;
	}
	
	public void setFactor(BigDecimal factor) {
		this.factor = factor;
	}

	public BigDecimal getLowerLimit() {
		return lowerLimit;
	}

	public void setLowerLimit(BigDecimal lowerLimit) {
		this.lowerLimit = lowerLimit;
	}

	public BigDecimal getUpperLimit() {
		return upperLimit;
	}

	public void setUpperLimit(BigDecimal upperLimit) {
		this.upperLimit = upperLimit;
	}

	public BigDecimal getDimensions() {
		return dimensions;
	}

	public void setDimensions(BigDecimal dimensions) {
		this.dimensions = dimensions;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

}
