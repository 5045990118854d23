/*
 * Holds one issued form as a plain serializable bean: its date and time, who wrote it and which
 * organisation issued it, the patient profile, the form content and signature as strings, an
 * archive flag and a comment. Each getter returns the reference its setter last stored, with no
 * checks, so every field is null until set.
 */
package com.jalmenex.life.mdm.core.forms;

import com.jalmenex.life.mdm.core.Author;
import com.jalmenex.life.mdm.core.personal.Profile;

import java.io.Serializable;

import org.joda.time.DateTime;

public class Form implements Serializable {

	/**
	 * Fixed serialization version; changing it makes forms serialized earlier fail to deserialize
	 * into this class.
	 */
	private static final long serialVersionUID = 882371034L;
	public final static String TYPE_NAME = "/core/forms/Form";

	private DateTime date;

	private Author originator;

	private Author issuingOrganisation;

	private Profile patient;

	private String formData;

	private String signature;

	/**
	 * Boxed, so an unset flag reads as null, not false; unboxing it straight into a boolean throws
	 * NullPointerException.
	 */
	private Boolean archived;

	private String comment;

	public DateTime getDate() {
		return this.date;
	}

	public void setDate(DateTime date) {
		this.date = date;
	}

	public Author getOriginator() {
		return this.originator;
	}

	public void setOriginator(Author originator) {
		this.originator = originator;
	}

	public Author getIssuingOrganisation() {
		return this.issuingOrganisation;
	}

	public void setIssuingOrganisation(Author issuingOrganisation) {
		this.issuingOrganisation = issuingOrganisation;
	}

	public Profile getPatient() {
		return this.patient;
	}

	public void setPatient(Profile patient) {
		this.patient = patient;
	}

	/**
	 * contains information of the concrete instance of this form that was issued
	 * once
	 * 
	 * @return
	 */
	public String getFormData() {
		return this.formData;
	}

	public void setFormData(String formData) {
		this.formData = formData;
	}

	/**
	 * contains blob information of signature
	 * 
	 * @return
	 */
	public String getSignature() {
		return this.signature;
	}

	/**
	 * 
	 * @param signature
	 *            blob information of signature
	 */
	public void setSignature(String signature) {
		this.signature = signature;
	}

	/**
	 * mark whether this certificate is archived
	 * 
	 * @return
	 */
	public Boolean getArchived() {
		return this.archived;
	}

	public void setArchived(Boolean archived) {
		this.archived = archived;
	}

	public String getComment() {
		return this.comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

}
