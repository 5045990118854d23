/*
 * Holds one input of a task as a plain data bean that extends BackboneElement: a type concept
 * naming the input, plus one field for each allowed value[x] choice. Primitive choices are stored
 * as Java strings, BigDecimal numbers, a Boolean or a byte array. Each primitive sits beside an
 * underscore-prefixed field that carries its element-level data, following the FHIR JSON split of
 * a value from its "_"-named companion. Complex choices are held as their own element types and
 * have no companion. Every accessor reads or writes exactly one field, with no validation, copying
 * or cross-field logic, so callers and serializers decide which choice is filled in.
 */
package com.jalmenex.life.mdm.fhir.core.backbone;

import com.jalmenex.life.mdm.fhir.core.BackboneElement;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.ExtensionInnerElement;
import com.jalmenex.life.mdm.fhir.core.element.Address;
import com.jalmenex.life.mdm.fhir.core.element.Annotation;
import com.jalmenex.life.mdm.fhir.core.element.Attachment;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Coding;
import com.jalmenex.life.mdm.fhir.core.element.ContactPoint;
import com.jalmenex.life.mdm.fhir.core.element.HumanName;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Meta;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.jalmenex.life.mdm.fhir.core.element.Quantity;
import com.jalmenex.life.mdm.fhir.core.element.Range;
import com.jalmenex.life.mdm.fhir.core.element.Ratio;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.jalmenex.life.mdm.fhir.core.element.SampledData;
import com.jalmenex.life.mdm.fhir.core.element.Signature;
import com.jalmenex.life.mdm.fhir.core.element.Timing;
import com.jalmenex.life.mdm.fhir.core.element.quantity.Age;
import com.jalmenex.life.mdm.fhir.core.element.quantity.Count;
import com.jalmenex.life.mdm.fhir.core.element.quantity.Distance;
import com.jalmenex.life.mdm.fhir.core.element.quantity.Duration;
import com.jalmenex.life.mdm.fhir.core.element.quantity.Money;

import java.math.BigDecimal;

/**
 * Every field starts null, and nothing here keeps the value choices exclusive. Calling
 * setValueString after setValueCode leaves both filled in, so code that switches kinds must null
 * the old field itself.
 */
public class TaskInput extends BackboneElement {

	/**
	 * If instances go through Java serialization, changing this number makes objects serialized
	 * before the change unreadable. Keep it when fields are added or removed unless old forms
	 * should be refused.
	 */
	private static final long serialVersionUID = 1499874918L;

	/**
	 * The segments of this string match the tail of the class's package plus its simple name.
	 * Moving or renaming the class leaves the string as it is unless it is edited too.
	 */
	public static final String TYPE_NAME = "/fhir/core/backbone/TaskInput";

	/**
	 * The kind of parameter or input.
	 */
	private CodeableConcept type;

	// value[x] choices, each primitive with its extension element
	private byte[] valueBase64Binary;
	/**
	 * Companion to valueBase64Binary, and the pairs below follow the same pattern. Either half of
	 * a pair may be set without the other, for example an extension with no value.
	 */
	private ExtensionInnerElement _valueBase64Binary;
	private Boolean valueBoolean;
	private ExtensionInnerElement _valueBoolean;
	private String valueCode;
	private ExtensionInnerElement _valueCode;
	private String valueDate;
	private ExtensionInnerElement _valueDate;
	private String valueDateTime;
	private ExtensionInnerElement _valueDateTime;
	/**
	 * Decimals are kept as BigDecimal, so a value such as 0.10 keeps its scale of two rather than
	 * becoming the double 0.1.
	 */
	private BigDecimal valueDecimal;
	private ExtensionInnerElement _valueDecimal;
	private String valueId;
	private ExtensionInnerElement _valueId;
	private String valueInstant;
	private ExtensionInnerElement _valueInstant;
	/**
	 * Whole-number kinds use BigDecimal too, and their setters take any BigDecimal. A value of 2.5
	 * or -1 is stored as given, so range and whole-number checks belong to callers.
	 */
	private BigDecimal valueInteger;
	private ExtensionInnerElement _valueInteger;
	private String valueMarkdown;
	private ExtensionInnerElement _valueMarkdown;
	private String valueOid;
	private ExtensionInnerElement _valueOid;
	private BigDecimal valuePositiveInt;
	private ExtensionInnerElement _valuePositiveInt;
	private String valueString;
	private ExtensionInnerElement _valueString;
	private String valueTime;
	/**
	 * Unlike its neighbours, this companion is typed as the broader Element, so its getter and
	 * setter use Element rather than ExtensionInnerElement.
	 */
	private Element _valueTime;
	/**
	 * Unlike the BigDecimal integers above, this unsigned integer is held as a String, so its
	 * digits are stored and returned as text without parsing.
	 */
	private String valueUnsignedInt;
	private ExtensionInnerElement _valueUnsignedInt;

	/**
	 * Declared ahead of valueUri, the reverse of the other pairs, and its accessors come first as
	 * well. The order has no effect on behaviour.
	 */
	private ExtensionInnerElement _valueUri;
	private String valueUri;

	/**
	 * Complex choices carry their own element structure, so none of them has an underscore
	 * companion.
	 */
	private Address valueAddress;
	/**
	 * Age, Count, Distance, Duration and Money come from the quantity subpackage and each gets its
	 * own field, separate from valueQuantity.
	 */
	private Age valueAge;
	private Annotation valueAnnotation;
	private Attachment valueAttachment;
	private CodeableConcept valueCodeableConcept;
	private Coding valueCoding;
	private ContactPoint valueContactPoint;
	private Count valueCount;
	private Distance valueDistance;
	private Duration valueDuration;
	private HumanName valueHumanName;
	private Identifier valueIdentifier;
	private Money valueMoney;
	private Period valuePeriod;
	private Quantity valueQuantity;
	private Range valueRange;
	private Ratio valueRatio;
	private SampledData valueSampledData;
	private Signature valueSignature;
	private Timing valueTiming;
	private Meta valueMeta;
	private Reference valueReference;

	/**
	 * Returns the stored reference itself, so changes made to the returned concept show up in this
	 * input.
	 */
	public CodeableConcept getType() {
		return type;
	}

	public void setType(CodeableConcept type) {
		this.type = type;
	}

	/**
	 * Hands out the stored array, not a copy, so writing into the returned bytes changes this
	 * input's value.
	 */
	public byte[] getValueBase64Binary() {
		return valueBase64Binary;
	}

	/**
	 * Keeps the caller's array as it is, so later writes made through the caller's own reference
	 * show up here too.
	 */
	public void setValueBase64Binary(byte[] valueBase64Binary) {
		this.valueBase64Binary = valueBase64Binary;
	}

	public ExtensionInnerElement get_valueBase64Binary() {
		return _valueBase64Binary;
	}

	/**
	 * The parameter shares its name with the primitive field and shadows it inside this method.
	 * The body writes only the underscore field, and the same holds for every companion setter
	 * below.
	 */
	public void set_valueBase64Binary(ExtensionInnerElement valueBase64Binary) {
		this._valueBase64Binary = valueBase64Binary;
	}

	/**
	 * Boxed Boolean, so null means no value was set and stays distinct from false.
	 */
	public Boolean getValueBoolean() {
		return valueBoolean;
	}

	public void setValueBoolean(Boolean valueBoolean) {
		this.valueBoolean = valueBoolean;
	}

	public ExtensionInnerElement get_valueBoolean() {
		return _valueBoolean;
	}

	public void set_valueBoolean(ExtensionInnerElement valueBoolean) {
		this._valueBoolean = valueBoolean;
	}

	public String getValueCode() {
		return valueCode;
	}

	public void setValueCode(String valueCode) {
		this.valueCode = valueCode;
	}

	public ExtensionInnerElement get_valueCode() {
		return _valueCode;
	}

	public void set_valueCode(ExtensionInnerElement valueCode) {
		this._valueCode = valueCode;
	}

	public String getValueDate() {
		return valueDate;
	}

	/**
	 * Dates are kept as text and the setter does not parse them, so a malformed date is stored and
	 * returned unchanged. The same applies to dateTime, instant and time.
	 */
	public void setValueDate(String valueDate) {
		this.valueDate = valueDate;
	}

	public ExtensionInnerElement get_valueDate() {
		return _valueDate;
	}

	public void set_valueDate(ExtensionInnerElement valueDate) {
		this._valueDate = valueDate;
	}

	public String getValueDateTime() {
		return valueDateTime;
	}

	public void setValueDateTime(String valueDateTime) {
		this.valueDateTime = valueDateTime;
	}

	public ExtensionInnerElement get_valueDateTime() {
		return _valueDateTime;
	}

	public void set_valueDateTime(ExtensionInnerElement valueDateTime) {
		this._valueDateTime = valueDateTime;
	}

	public BigDecimal getValueDecimal() {
		return valueDecimal;
	}

	public void setValueDecimal(BigDecimal valueDecimal) {
		this.valueDecimal = valueDecimal;
	}

	public ExtensionInnerElement get_valueDecimal() {
		return _valueDecimal;
	}

	public void set_valueDecimal(ExtensionInnerElement valueDecimal) {
		this._valueDecimal = valueDecimal;
	}

	public String getValueId() {
		return valueId;
	}

	public void setValueId(String valueId) {
		this.valueId = valueId;
	}

	public ExtensionInnerElement get_valueId() {
		return _valueId;
	}

	public void set_valueId(ExtensionInnerElement valueId) {
		this._valueId = valueId;
	}

	public String getValueInstant() {
		return valueInstant;
	}

	public void setValueInstant(String valueInstant) {
		this.valueInstant = valueInstant;
	}

	public ExtensionInnerElement get_valueInstant() {
		return _valueInstant;
	}

	public void set_valueInstant(ExtensionInnerElement valueInstant) {
		this._valueInstant = valueInstant;
	}

	public BigDecimal getValueInteger() {
		return valueInteger;
	}

	/**
	 * Stores the BigDecimal as given, so new BigDecimal("3.0") stays 3.0 and is not reduced to 3.
	 */
	public void setValueInteger(BigDecimal valueInteger) {
		this.valueInteger = valueInteger;
	}

	public ExtensionInnerElement get_valueInteger() {
		return _valueInteger;
	}

	public void set_valueInteger(ExtensionInnerElement valueInteger) {
		this._valueInteger = valueInteger;
	}

	public String getValueMarkdown() {
		return valueMarkdown;
	}

	public void setValueMarkdown(String valueMarkdown) {
		this.valueMarkdown = valueMarkdown;
	}

	public ExtensionInnerElement get_valueMarkdown() {
		return _valueMarkdown;
	}

	public void set_valueMarkdown(ExtensionInnerElement valueMarkdown) {
		this._valueMarkdown = valueMarkdown;
	}

	public String getValueOid() {
		return valueOid;
	}

	public void setValueOid(String valueOid) {
		this.valueOid = valueOid;
	}

	public ExtensionInnerElement get_valueOid() {
		return _valueOid;
	}

	public void set_valueOid(ExtensionInnerElement valueOid) {
		this._valueOid = valueOid;
	}

	public BigDecimal getValuePositiveInt() {
		return valuePositiveInt;
	}

	/**
	 * There is no positivity check, so zero or a negative BigDecimal is stored unchanged.
	 */
	public void setValuePositiveInt(BigDecimal valuePositiveInt) {
		this.valuePositiveInt = valuePositiveInt;
	}

	public ExtensionInnerElement get_valuePositiveInt() {
		return _valuePositiveInt;
	}

	public void set_valuePositiveInt(ExtensionInnerElement valuePositiveInt) {
		this._valuePositiveInt = valuePositiveInt;
	}

	public String getValueString() {
		return valueString;
	}

	public void setValueString(String valueString) {
		this.valueString = valueString;
	}

	public ExtensionInnerElement get_valueString() {
		return _valueString;
	}

	public void set_valueString(ExtensionInnerElement valueString) {
		this._valueString = valueString;
	}

	public String getValueTime() {
		return valueTime;
	}

	public void setValueTime(String valueTime) {
		this.valueTime = valueTime;
	}

	public Element get_valueTime() {
		return _valueTime;
	}

	/**
	 * Accepts any Element, not only an ExtensionInnerElement, so code copying companions between
	 * fields must allow for the wider type here.
	 */
	public void set_valueTime(Element valueTime) {
		this._valueTime = valueTime;
	}

	public String getValueUnsignedInt() {
		return valueUnsignedInt;
	}

	/**
	 * Any string is accepted, and nothing checks that it holds only digits or fits an unsigned
	 * range.
	 */
	public void setValueUnsignedInt(String valueUnsignedInt) {
		this.valueUnsignedInt = valueUnsignedInt;
	}

	public ExtensionInnerElement get_valueUnsignedInt() {
		return _valueUnsignedInt;
	}

	public void set_valueUnsignedInt(ExtensionInnerElement valueUnsignedInt) {
		this._valueUnsignedInt = valueUnsignedInt;
	}

	public ExtensionInnerElement get_valueUri() {
		return _valueUri;
	}

	public void set_valueUri(ExtensionInnerElement valueUri) {
		this._valueUri = valueUri;
	}

	public String getValueUri() {
		return valueUri;
	}

	public void setValueUri(String valueUri) {
		this.valueUri = valueUri;
	}

	/**
	 * From here on the complex-type accessors store and return references as they are, and no
	 * defensive copies are made.
	 */
	public Address getValueAddress() {
		return valueAddress;
	}

	public void setValueAddress(Address valueAddress) {
		this.valueAddress = valueAddress;
	}

	public Age getValueAge() {
		return valueAge;
	}

	public void setValueAge(Age valueAge) {
		this.valueAge = valueAge;
	}

	public Annotation getValueAnnotation() {
		return valueAnnotation;
	}

	public void setValueAnnotation(Annotation valueAnnotation) {
		this.valueAnnotation = valueAnnotation;
	}

	public Attachment getValueAttachment() {
		return valueAttachment;
	}

	public void setValueAttachment(Attachment valueAttachment) {
		this.valueAttachment = valueAttachment;
	}

	public CodeableConcept getValueCodeableConcept() {
		return valueCodeableConcept;
	}

	public void setValueCodeableConcept(CodeableConcept valueCodeableConcept) {
		this.valueCodeableConcept = valueCodeableConcept;
	}

	public Coding getValueCoding() {
		return valueCoding;
	}

	public void setValueCoding(Coding valueCoding) {
		this.valueCoding = valueCoding;
	}

	public ContactPoint getValueContactPoint() {
		return valueContactPoint;
	}

	public void setValueContactPoint(ContactPoint valueContactPoint) {
		this.valueContactPoint = valueContactPoint;
	}

	public Count getValueCount() {
		return valueCount;
	}

	public void setValueCount(Count valueCount) {
		this.valueCount = valueCount;
	}

	public Distance getValueDistance() {
		return valueDistance;
	}

	public void setValueDistance(Distance valueDistance) {
		this.valueDistance = valueDistance;
	}

	public Duration getValueDuration() {
		return valueDuration;
	}

	public void setValueDuration(Duration valueDuration) {
		this.valueDuration = valueDuration;
	}

	public HumanName getValueHumanName() {
		return valueHumanName;
	}

	public void setValueHumanName(HumanName valueHumanName) {
		this.valueHumanName = valueHumanName;
	}

	public Identifier getValueIdentifier() {
		return valueIdentifier;
	}

	public void setValueIdentifier(Identifier valueIdentifier) {
		this.valueIdentifier = valueIdentifier;
	}

	public Money getValueMoney() {
		return valueMoney;
	}

	public void setValueMoney(Money valueMoney) {
		this.valueMoney = valueMoney;
	}

	public Period getValuePeriod() {
		return valuePeriod;
	}

	public void setValuePeriod(Period valuePeriod) {
		this.valuePeriod = valuePeriod;
	}

	public Quantity getValueQuantity() {
		return valueQuantity;
	}

	public void setValueQuantity(Quantity valueQuantity) {
		this.valueQuantity = valueQuantity;
	}

	public Range getValueRange() {
		return valueRange;
	}

	public void setValueRange(Range valueRange) {
		this.valueRange = valueRange;
	}

	public Ratio getValueRatio() {
		return valueRatio;
	}

	public void setValueRatio(Ratio valueRatio) {
		this.valueRatio = valueRatio;
	}

	public SampledData getValueSampledData() {
		return valueSampledData;
	}

	public void setValueSampledData(SampledData valueSampledData) {
		this.valueSampledData = valueSampledData;
	}

	public Signature getValueSignature() {
		return valueSignature;
	}

	public void setValueSignature(Signature valueSignature) {
		this.valueSignature = valueSignature;
	}

	public Timing getValueTiming() {
		return valueTiming;
	}

	public void setValueTiming(Timing valueTiming) {
		this.valueTiming = valueTiming;
	}

	public Meta getValueMeta() {
		return valueMeta;
	}

	public void setValueMeta(Meta valueMeta) {
		this.valueMeta = valueMeta;
	}

	public Reference getValueReference() {
		return valueReference;
	}

	/**
	 * Last of the choices, and like the rest it leaves the other value fields untouched. Setting a
	 * reference does not clear, say, valueString or valueCoding.
	 */
	public void setValueReference(Reference valueReference) {
		this.valueReference = valueReference;
	}
}
