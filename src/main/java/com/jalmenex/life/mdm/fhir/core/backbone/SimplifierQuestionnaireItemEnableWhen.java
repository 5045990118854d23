/*
 * Holds one enableWhen entry of a questionnaire item as a plain mutable bean: a question string,
 * an optional hasAnswer flag and a set of typed answer slots. Each accessor pair reads or writes
 * one field with no checks, so the caller decides which fields to fill and how to read them. Unset
 * fields stay null, and objects passed in are kept by reference, not copied.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.element.Attachment;
import com.jalmenex.life.mdm.fhir.core.element.Coding;
import com.jalmenex.life.mdm.fhir.core.element.Quantity;
import com.jalmenex.life.mdm.fhir.core.element.Reference;

import java.math.BigDecimal;

public class SimplifierQuestionnaireItemEnableWhen extends BackboneElement {

	private static final long serialVersionUID = 3585040814L;

	public final static String TYPE_NAME = "/fhir/core/backbone/SimplifierQuestionnaireItemEnableWhen";

	/**
	 * Stored as given; nothing here checks it against any item's linkId.
	 */
	private String question;
	
	/**
	 * Boxed, so null means not given and differs from false; unboxing a null throws
	 * NullPointerException.
	 */
	private Boolean hasAnswer;

	/**
	 * The answer* fields are parallel typed slots for one comparison value. They are independent,
	 * so several can be set at once, or none, and nothing here ties them to hasAnswer.
	 */
	private Boolean answerBoolean;
	
	private BigDecimal answerDecimal;
	
	private Integer answerInteger;
	
	/**
	 * Date, date-time and time answers stay unparsed strings in whatever format the caller passed.
	 */
	private String answerDate;
	
	private String answerDateTime;
	
	private String answerTime;
	
	private String answerString;
	
	private String answerUri;
	
	/**
	 * Complex answers are held by reference, and the getter returns the same object, so changes to
	 * it change this condition.
	 */
	private Attachment answerAttachment;
	
	private Coding answerCoding;
	
	private Quantity answerQuantity;
	
	private Reference answerReference;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public Boolean getHasAnswer() {
		return hasAnswer;
	}

	public void setHasAnswer(Boolean hasAnswer) {
		this.hasAnswer = hasAnswer;
	}

	public Boolean getAnswerBoolean() {
		return answerBoolean;
	}

	public void setAnswerBoolean(Boolean answerBoolean) {
		this.answerBoolean = answerBoolean;
	}

	public BigDecimal getAnswerDecimal() {
		return answerDecimal;
	}

	public void setAnswerDecimal(BigDecimal answerDecimal) {
		this.answerDecimal = answerDecimal;
	}

	public Integer getAnswerInteger() {
		return answerInteger;
	}

	public void setAnswerInteger(Integer answerInteger) {
		this.answerInteger = answerInteger;
	}

	public String getAnswerDate() {
		return answerDate;
	}

	public void setAnswerDate(String answerDate) {
		this.answerDate = answerDate;
	}

	public String getAnswerDateTime() {
		return answerDateTime;
	}

	public void setAnswerDateTime(String answerDateTime) {
		this.answerDateTime = answerDateTime;
	}

	public String getAnswerTime() {
		return answerTime;
	}

	public void setAnswerTime(String answerTime) {
		this.answerTime = answerTime;
	}

	public String getAnswerString() {
		return answerString;
	}

	public void setAnswerString(String answerString) {
		this.answerString = answerString;
	}

	public String getAnswerUri() {
		return answerUri;
	}

	public void setAnswerUri(String answerUri) {
		this.answerUri = answerUri;
	}

	public Attachment getAnswerAttachment() {
		return answerAttachment;
	}

	public void setAnswerAttachment(Attachment answerAttachment) {
		this.answerAttachment = answerAttachment;
	}

	public Coding getAnswerCoding() {
		return answerCoding;
	}

	public void setAnswerCoding(Coding answerCoding) {
		this.answerCoding = answerCoding;
	}

	public Quantity getAnswerQuantity() {
		return answerQuantity;
	}

	public void setAnswerQuantity(Quantity answerQuantity) {
		this.answerQuantity = answerQuantity;
	}

	public Reference getAnswerReference() {
		return answerReference;
	}

	public void setAnswerReference(Reference answerReference) {
		this.answerReference = answerReference;
	}	
}
