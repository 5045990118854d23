/*
 * Models a questionnaire response as a mutable bean on DomainResource, with plain accessors over
 * nullable fields and a Status enum that Jackson writes and reads by its lowercase, sometimes
 * hyphenated, text. Unlike ReferralRequest, it has a single Identifier and no underscore companion
 * Elements, and it holds its answers as a list of QuestionnaireResponseItem objects.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.backbone.QuestionnaireResponseItem;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public class SimplifierQuestionnaireResponse extends DomainResource {

	/**
	 * Fixed stream version for Java serialization.
	 */
	private static final long serialVersionUID = 358404482L;
	public static final String TYPE_NAME = "/fhir/core/resource/SimplifierQuestionnaireResponse";

	/**
	 * A single Identifier, not a list as in the other resources here.
	 */
	private Identifier identifier;
	private java.util.List<Reference> basedOn;
	private Reference questionnaire;
	private Status status;
	private Reference subject;
	/**
	 * Timestamp kept as raw text, with no parsing or format check.
	 */
	private String authored;
	private Reference author;
	private Reference source;
	/**
	 * Stored by reference and null until set; the setter shares the caller's list rather than
	 * copying it.
	 */
	private java.util.List<QuestionnaireResponseItem> item;

	/**
	 * All fields start null.
	 */
	public SimplifierQuestionnaireResponse() {
	}

	/**
	 * @return identifier
	 */
	public Identifier getIdentifier() {
		return this.identifier;
	}

	/**
	 * @param identifier
	 */
	public void setIdentifier(Identifier identifier) {
		this.identifier = identifier;
	}

	/**
	 * @return basedOn
	 */
	public java.util.List<Reference> getBasedOn() {
		return this.basedOn;
	}

	/**
	 * @param basedOn
	 */
	public void setBasedOn(java.util.List<Reference> basedOn) {
		this.basedOn = basedOn;
	}

	/**
	 * @return questionnaire
	 */
	public Reference getQuestionnaire() {
		return this.questionnaire;
	}

	/**
	 * @param questionnaire
	 */
	public void setQuestionnaire(Reference questionnaire) {
		this.questionnaire = questionnaire;
	}

	/**
	 * @return status
	 */
	public Status getStatus() {
		return this.status;
	}

	/**
	 * @param status
	 */
	public void setStatus(Status status) {
		this.status = status;
	}

	/**
	 * @return subject
	 */
	public Reference getSubject() {
		return this.subject;
	}

	/**
	 * @param subject
	 */
	public void setSubject(Reference subject) {
		this.subject = subject;
	}

	/**
	 * @return authored
	 */
	public String getAuthored() {
		return this.authored;
	}

	/**
	 * @param authored
	 */
	public void setAuthored(String authored) {
		this.authored = authored;
	}

	/**
	 * @return author
	 */
	public Reference getAuthor() {
		return this.author;
	}

	/**
	 * @param author
	 */
	public void setAuthor(Reference author) {
		this.author = author;
	}

	/**
	 * @return source
	 */
	public Reference getSource() {
		return this.source;
	}

	/**
	 * @param source
	 */
	public void setSource(Reference source) {
		this.source = source;
	}

	/**
	 * @return item
	 */
	public java.util.List<QuestionnaireResponseItem> getItem() {
		return this.item;
	}

	/**
	 * @param item
	 */
	public void setItem(java.util.List<QuestionnaireResponseItem> item) {
		this.item = item;
	}

	/**
	 * Response states. in-progress and entered-in-error use hyphens, so their text differs from
	 * the constant names, and conversion must go through value() and fromValue.
	 */
	public static enum Status {

		VALUE_IN_PROGRESS("in-progress"), 
		VALUE_COMPLETED("completed"),
		VALUE_AMENDED("amended"), 
		VALUE_ENTERED_IN_ERROR("entered-in-error"),
		VALUE_STOPPED("stopped");

		private final String value;

		Status(String value) {
			this.value = value;
		}

		@JsonValue()
		public String value() {
			return this.value;
		}

		@JsonCreator()
		public static SimplifierQuestionnaireResponse.Status fromValue(String value) {

			for (SimplifierQuestionnaireResponse.Status c : SimplifierQuestionnaireResponse.Status.values()) {
				if (c.value().equals(value)) {
					return c;
				}
			}
			throw new IllegalArgumentException("Unknown enum constant " + value);
		}

	}

}
