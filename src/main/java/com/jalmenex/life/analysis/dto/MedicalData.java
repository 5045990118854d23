/*
 * Serializable bean for one analysis entry, holding an id, creator and owner identifiers, a type
 * string and a payload of any class.
 */
package com.jalmenex.life.analysis.dto;

import java.io.Serializable;

/**
 * Entry of the data analysis.
 */
public class MedicalData implements Serializable {

	private static final long serialVersionUID = 7481232775296300001L;

	private String id;
	private String creator;
	private String owner;
	private String type;
	/**
	 * Because the payload is typed only as Object, its runtime class must itself be serializable
	 * for Java serialization of the entry to succeed.
	 */
	private Object data;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
