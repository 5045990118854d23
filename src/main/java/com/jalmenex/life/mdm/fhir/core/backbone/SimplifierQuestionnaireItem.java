/*
 * Holds one questionnaire item as a plain mutable bean: each accessor pair reads or writes one
 * field directly, with no validation, defaults or derived values. Items nest through the item
 * list, so a whole questionnaire is a tree of these objects, with enableWhen and option hanging
 * conditions and answer choices off each node. Unset fields stay null. Setters keep the exact
 * object passed and getters return it, so lists are shared with the caller, not copied.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.element.Attachment;
import com.jalmenex.life.mdm.fhir.core.element.Coding;
import com.jalmenex.life.mdm.fhir.core.element.Quantity;
import com.jalmenex.life.mdm.fhir.core.element.Reference;

import java.math.BigDecimal;
import java.util.List;

public class SimplifierQuestionnaireItem extends BackboneElement{

	private static final long serialVersionUID = 3110900593L;

	/**
	 * Path-style constant naming this type; nothing in this class reads it.
	 */
	public final static String TYPE_NAME = "/fhir/core/backbone/SimplifierQuestionnaireItem";

	/**
	 * Stored as given, with no uniqueness or format check here.
	 */
	private String linkId;
	
	private String definition;
	
	private List<Coding> code;
	
	private String prefix;
	
	private String text;
	
	/**
	 * Free-form string; no allowed values are enforced, and it does not limit which initial field
	 * may be filled.
	 */
	private String type;
	
	private List<SimplifierQuestionnaireItemEnableWhen> enableWhen;
	
	/**
	 * Boxed like repeats and readOnly, so null means not given and differs from false; unboxing a
	 * null into a boolean throws NullPointerException.
	 */
	private Boolean required;
	
	private Boolean repeats;
	
	private Boolean readOnly;
	
	/**
	 * Null means no limit was given; there is no range check, so zero or negative values are kept
	 * as passed.
	 */
	private Integer maxLength;
	
	private List<QuestionnaireItemAnswerOption> option;
		
	/**
	 * The initial* fields are parallel typed slots for one starting value. Each is stored on its
	 * own, and nothing here checks that only one is set or that it matches type.
	 */
	private Boolean initialBoolean;
	
	private BigDecimal initialDecimal;
	
	private Integer initialInteger;
	
	/**
	 * Date, date-time and time values stay unparsed strings in whatever format the caller
	 * supplied.
	 */
	private String initialDate;
	
	private String initialDateTime;
	
	private String initialTime;
	
	private String initialString;
	
	private String initialUri;
	
	private Attachment initialAttachment;
	
	private Coding initialCoding;
	
	private Quantity initialQuantity;
	
	private Reference initialReference;
	
	/**
	 * Child items of this same class, which make the tree. Null and an empty list are distinct
	 * states. A list that contains this item or one of its ancestors would make a recursive walk
	 * never end.
	 */
	private List<SimplifierQuestionnaireItem> item;

	public String getLinkId() {
		return linkId;
	}

	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}

	public String getDefinition() {
		return definition;
	}

	public void setDefinition(String definition) {
		this.definition = definition;
	}

	public List<Coding> getCode() {
		return code;
	}

	/**
	 * Keeps the caller's list itself, so later changes on either side show through getCode; every
	 * list setter here behaves the same way.
	 */
	public void setCode(List<Coding> code) {
		this.code = code;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<SimplifierQuestionnaireItemEnableWhen> getEnableWhen() {
		return enableWhen;
	}

	public void setEnableWhen(List<SimplifierQuestionnaireItemEnableWhen> enableWhen) {
		this.enableWhen = enableWhen;
	}

	public Boolean getRequired() {
		return required;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}

	public Boolean getRepeats() {
		return repeats;
	}

	public void setRepeats(Boolean repeats) {
		this.repeats = repeats;
	}

	public Boolean getReadOnly() {
		return readOnly;
	}

	public void setReadOnly(Boolean readOnly) {
		this.readOnly = readOnly;
	}

	public Integer getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(Integer maxLength) {
		this.maxLength = maxLength;
	}

	public List<QuestionnaireItemAnswerOption> getOption() {
		return option;
	}

	public void setOption(List<QuestionnaireItemAnswerOption> option) {
		this.option = option;
	}

	public Boolean getInitialBoolean() {
		return initialBoolean;
	}

	public void setInitialBoolean(Boolean initialBoolean) {
		this.initialBoolean = initialBoolean;
	}

	public BigDecimal getInitialDecimal() {
		return initialDecimal;
	}

	public void setInitialDecimal(BigDecimal initialDecimal) {
		this.initialDecimal = initialDecimal;
	}

	public Integer getInitialInteger() {
		return initialInteger;
	}

	public void setInitialInteger(Integer initialInteger) {
		this.initialInteger = initialInteger;
	}

	public String getInitialDate() {
		return initialDate;
	}

	public void setInitialDate(String initialDate) {
		this.initialDate = initialDate;
	}

	public String getInitialDateTime() {
		return initialDateTime;
	}

	public void setInitialDateTime(String initialDateTime) {
		this.initialDateTime = initialDateTime;
	}

	public String getInitialTime() {
		return initialTime;
	}

	public void setInitialTime(String initialTime) {
		this.initialTime = initialTime;
	}

	public String getInitialString() {
		return initialString;
	}

	public void setInitialString(String initialString) {
		this.initialString = initialString;
	}

	public String getInitialUri() {
		return initialUri;
	}

	public void setInitialUri(String initialUri) {
		this.initialUri = initialUri;
	}

	public Attachment getInitialAttachment() {
		return initialAttachment;
	}

	public void setInitialAttachment(Attachment initialAttachment) {
		this.initialAttachment = initialAttachment;
	}

	public Coding getInitialCoding() {
		return initialCoding;
	}

	public void setInitialCoding(Coding initialCoding) {
		this.initialCoding = initialCoding;
	}

	public Quantity getInitialQuantity() {
		return initialQuantity;
	}

	public void setInitialQuantity(Quantity initialQuantity) {
		this.initialQuantity = initialQuantity;
	}

	public Reference getInitialReference() {
		return initialReference;
	}

	public void setInitialReference(Reference initialReference) {
		this.initialReference = initialReference;
	}

	/**
	 * Returns the live child list, so adding to it changes this item's children directly.
	 */
	public List<SimplifierQuestionnaireItem> getItem() {
		return item;
	}

	public void setItem(List<SimplifierQuestionnaireItem> item) {
		this.item = item;
	}
}
