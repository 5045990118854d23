/*
 * Holds one extension: a url string plus candidate value fields, one per supported data type,
 * ranging from booleans, numbers and text to complex elements such as Address, Coding, Quantity
 * and Reference. The url and each simple value field have an underscore-named
 * ExtensionInnerElement companion, stored in its own field with its own accessor pair. The complex
 * value fields have no companion. Getters and setters read and write the fields directly, with no
 * checks, conversion or copying. The class therefore does not enforce that only one value is
 * filled; the caller chooses which value field to set and reads that same one back.
 */
package com.jalmenex.life.mdm.fhir.core;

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

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An Extension
 */
public class Extension implements Serializable
{

    /**
     * Java serialization compares this fixed number when reading a stream, so changing it makes
     * previously serialized Extension objects fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 35079259L;

    /**
     * The type path name of the Extension.
     */
    public static final String TYPE_NAME = "/fhir/core/Extension";

    /**
     * Inner Element of the <T>url</T> if is not null.
     */
    private ExtensionInnerElement _url;
    
    /**
     * Source of the definition for the <T>extension</T> it's the uri of the structured definition
     * 
     * source can be identified by a canonical uri, or a logical id
     */
    private String url;

    /**
     * Inner Element of the <T>valueBase64Binary</T> if is not null.
     */
    private ExtensionInnerElement _valueBase64Binary;    
    
    /**
     * The content of the <T>valueBase64Binary</T> in a base64 string form.
     */
    private byte[] valueBase64Binary;

    /**
     * Inner Element of the <T>valueBoolean</T> if is not null.
     */
    private ExtensionInnerElement _valueBoolean;
    
    /**
     * The content of the <T>valueBoolean</T>.
     */
    private Boolean valueBoolean;
    
    /**
     * Inner Element of the <T>valueInteger</T> if is not null.
     */
    private ExtensionInnerElement _valueInteger;
    
    /**
     * The content of the <T>valueInteger</T>.
     */
    private BigDecimal valueInteger;

    /**
     * Inner Element of the <T>valueDecimal</T> if is not null.
     */
    private ExtensionInnerElement _valueDecimal;

    /**
     * The content of the <T>valueDecimal</T>.
     */
    private BigDecimal valueDecimal;
    
    /**
     * Inner Element of the <T>valueInstant</T> if is not null.
     */
    private ExtensionInnerElement _valueInstant;
    
    /**
     * The content of the <T>valueInstant</T>.
     */
    private String valueInstant;
    
    /**
     * Inner Element of the <T>valueString</T> if is not null.
     */
    private ExtensionInnerElement _valueString;
    
    /**
     * The content of the <T>valueString</T>.
     */
    private String valueString;

    /**
     * Inner Element of the <T>valueUri</T> if is not null.
     */
    private ExtensionInnerElement _valueUri;

    /**
     * The content of the <T>valueUri</T>.
     */
    private String valueUri;

    /**
     * Inner Element of the <T>valueDate</T> if is not null.
     */
    private ExtensionInnerElement _valueDate;

    /**
     * The content of the <T>valueDate</T>.
     */
    private String valueDate;

    /**
     * Inner Element of the <T>valueDateTime</T> if is not null.
     */
    private ExtensionInnerElement _valueDateTime;

    /**
     * The content of the <T>valueDateTime</T>.
     */
    private String valueDateTime;

    /**
     * Inner Element of the <T>valueCode</T> if is not null.
     */
    private ExtensionInnerElement _valueCode;

    /**
     * The content of the <T>valueCode</T>.
     */
    private String valueCode;

    /**
     * Inner Element of the <T>valueOid</T> if is not null.
     */
    private ExtensionInnerElement _valueOid;

    /**
     * The content of the <T>valueOid</T>.
     */
    private String valueOid;

    /**
     * Inner Element of the <T>valueUuid</T> if is not null.
     */
    private ExtensionInnerElement _valueUuid;

    /**
     * The content of the <T>valueUuid</T>.
     */
    private String valueUuid;

    /**
     * Inner Element of the <T>valueTime</T> if is not null.
     */
    private ExtensionInnerElement _valueTime;

    /**
     * The content of the <T>valueTime</T>.
     */
    private String valueTime;

    /**
     * Inner Element of the <T>valueId</T> if is not null.
     */
    private ExtensionInnerElement _valueId;

    /**
     * The value of the <T>valueId</T>.
     */
    private String valueId;

    /**
     * Inner Element of the <T>valueUnsignedInt</T> if is not null.
     */
    private ExtensionInnerElement _valueUnsignedInt;

    /**
     * The value of the <T>valueUnsignedInt</T>.
     */
    private String valueUnsignedInt;

    /**
     * Inner Element of the <T>valuePositiveInt</T> if is not null.
     */
    private ExtensionInnerElement _valuePositiveInt;
    
    /**
     * The content of the <T>valuePositiveInt</T>.
     */
    private BigDecimal valuePositiveInt;

    /**
     * Inner Element of the <T>valueMarkdown</T> if is not null.
     */
    private ExtensionInnerElement _valueMarkdown;
    
    /**
     * The value of the <T>valueMarkdown</T>.
     */
    private String valueMarkdown;

    /**
     * From here to the end of the fields, each value is a complex element object held by
     * reference. None of these fields has an underscore-named companion, unlike the simple values
     * above.
     */
    private Address valueAddress;

    /**
     * Age, Count, Distance, Duration and Money come from the quantity subpackage and each has its
     * own field, separate from valueQuantity. Filling one of them leaves the others null.
     */
    private Age valueAge;

    private Annotation valueAnnotation;

    private Attachment valueAttachment;

    /**
     * valueCodeableConcept and valueCoding are independent fields, so a caller holding a Coding
     * must use setValueCoding; nothing wraps it into a CodeableConcept.
     */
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

    /**
     * The general Quantity slot, distinct from the specific quantity fields declared above, which
     * are read through their own getters.
     */
    private Quantity valueQuantity;

    private Range valueRange;

    private Ratio valueRatio;

    /**
     * SampledData, Signature, Timing, Meta and Reference complete the complex choices. Each is
     * read only through its own getter.
     */
    private SampledData valueSampledData;

    private Signature valueSignature;

    private Timing valueTiming;

    private Meta valueMeta;

    /**
     * Last value field. A new value type needs its own field here plus a getter and setter pair
     * below, because no generic accessor exists.
     */
    private Reference valueReference;

    /**
     * Returns the url's companion element, which is null until set_url is called. It is unrelated
     * to getUrl, so either may be set without the other.
     */
    public ExtensionInnerElement get_url() {
        return _url;
    }

    /**
     * Stores the given object, or null, as the url companion. The url string itself is not
     * touched.
     */
    public void set_url(ExtensionInnerElement _url) {
        this._url = _url;
    }

    /**
     * Every underscore accessor pair from here to set_valueMarkdown follows the same pattern: a
     * plain read or write of the companion field, independent of the matching value field.
     */
    public ExtensionInnerElement get_valueBoolean() {
        return _valueBoolean;
    }

    public void set_valueBoolean(ExtensionInnerElement _valueBoolean) {
        this._valueBoolean = _valueBoolean;
    }

    public ExtensionInnerElement get_valueInteger() {
        return _valueInteger;
    }

    public void set_valueInteger(ExtensionInnerElement _valueInteger) {
        this._valueInteger = _valueInteger;
    }

    public ExtensionInnerElement get_valueDecimal() {
        return _valueDecimal;
    }

    public void set_valueDecimal(ExtensionInnerElement _valueDecimal) {
        this._valueDecimal = _valueDecimal;
    }

    /**
     * The base64 companion pair sits after decimal rather than first, but it still reads only
     * _valueBase64Binary.
     */
    public ExtensionInnerElement get_valueBase64Binary() {
        return _valueBase64Binary;
    }

    public void set_valueBase64Binary(ExtensionInnerElement _valueBase64Binary) {
        this._valueBase64Binary = _valueBase64Binary;
    }

    public ExtensionInnerElement get_valueInstant() {
        return _valueInstant;
    }

    public void set_valueInstant(ExtensionInnerElement _valueInstant) {
        this._valueInstant = _valueInstant;
    }

    public ExtensionInnerElement get_valueString() {
        return _valueString;
    }

    public void set_valueString(ExtensionInnerElement _valueString) {
        this._valueString = _valueString;
    }

    public ExtensionInnerElement get_valueUri() {
        return _valueUri;
    }

    public void set_valueUri(ExtensionInnerElement _valueUri) {
        this._valueUri = _valueUri;
    }

    public ExtensionInnerElement get_valueDate() {
        return _valueDate;
    }

    public void set_valueDate(ExtensionInnerElement _valueDate) {
        this._valueDate = _valueDate;
    }

    public ExtensionInnerElement get_valueDateTime() {
        return _valueDateTime;
    }

    public void set_valueDateTime(ExtensionInnerElement _valueDateTime) {
        this._valueDateTime = _valueDateTime;
    }

    public ExtensionInnerElement get_valueCode() {
        return _valueCode;
    }

    public void set_valueCode(ExtensionInnerElement _valueCode) {
        this._valueCode = _valueCode;
    }

    public ExtensionInnerElement get_valueOid() {
        return _valueOid;
    }

    public void set_valueOid(ExtensionInnerElement _valueOid) {
        this._valueOid = _valueOid;
    }

    public ExtensionInnerElement get_valueUuid() {
        return _valueUuid;
    }

    public void set_valueUuid(ExtensionInnerElement _valueUuid) {
        this._valueUuid = _valueUuid;
    }

    public ExtensionInnerElement get_valueTime() {
        return _valueTime;
    }

    public void set_valueTime(ExtensionInnerElement _valueTime) {
        this._valueTime = _valueTime;
    }

    public ExtensionInnerElement get_valueId() {
        return _valueId;
    }

    public void set_valueId(ExtensionInnerElement _valueId) {
        this._valueId = _valueId;
    }

    /**
     * Companion of the text-typed unsigned integer value. It carries no numeric content of its
     * own.
     */
    public ExtensionInnerElement get_valueUnsignedInt() {
        return _valueUnsignedInt;
    }

    public void set_valueUnsignedInt(ExtensionInnerElement _valueUnsignedInt) {
        this._valueUnsignedInt = _valueUnsignedInt;
    }

    /**
     * Companion of the BigDecimal positive integer value, kept apart from the number itself.
     */
    public ExtensionInnerElement get_valuePositiveInt() {
        return _valuePositiveInt;
    }

    public void set_valuePositiveInt(ExtensionInnerElement _valuePositiveInt) {
        this._valuePositiveInt = _valuePositiveInt;
    }

    public ExtensionInnerElement get_valueMarkdown() {
        return _valueMarkdown;
    }

    /**
     * Last companion setter. The complex value fields have no counterpart of this kind.
     */
    public void set_valueMarkdown(ExtensionInnerElement _valueMarkdown) {
        this._valueMarkdown = _valueMarkdown;
    }

    /**
     * Returns the url exactly as stored, which may be null or empty, since setUrl performs no
     * checks.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Accepts any string, including null, with no format check. Clearing the url does not clear
     * any value field.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the stored array itself, not a copy, so changes a caller makes to its bytes alter
     * this Extension.
     */
    public byte[] getValueBase64Binary() {
        return valueBase64Binary;
    }

    /**
     * Keeps a reference to the caller's array, so later writes into that array show up here. The
     * bytes are kept raw; no base64 encoding or decoding happens in this class.
     */
    public void setValueBase64Binary(byte[] valueBase64Binary) {
        this.valueBase64Binary = valueBase64Binary;
    }

    /**
     * The Boolean wrapper returns null when unset. Unboxing that null into a primitive boolean
     * throws a NullPointerException.
     */
    public Boolean getValueBoolean() {
        return valueBoolean;
    }

    public void setValueBoolean(Boolean valueBoolean) {
        this.valueBoolean = valueBoolean;
    }

    public String getValueCode() {
        return valueCode;
    }

    public void setValueCode(String valueCode) {
        this.valueCode = valueCode;
    }

    /**
     * Dates, date-times, instants and times are plain strings here. Nothing parses them, so a
     * malformed text such as "2020-13-99" is stored and returned unchanged.
     */
    public String getValueDate() {
        return valueDate;
    }

    public void setValueDate(String valueDate) {
        this.valueDate = valueDate;
    }

    public String getValueDateTime() {
        return valueDateTime;
    }

    public void setValueDateTime(String valueDateTime) {
        this.valueDateTime = valueDateTime;
    }

    /**
     * The decimal value is held as a BigDecimal with its scale as given: 1.50 and 1.5 are distinct
     * under equals.
     */
    public BigDecimal getValueDecimal() {
        return valueDecimal;
    }

    public void setValueDecimal(BigDecimal valueDecimal) {
        this.valueDecimal = valueDecimal;
    }

    public String getValueId() {
        return valueId;
    }

    public void setValueId(String valueId) {
        this.valueId = valueId;
    }

    public String getValueInstant() {
        return valueInstant;
    }

    public void setValueInstant(String valueInstant) {
        this.valueInstant = valueInstant;
    }

    /**
     * The integer value is a BigDecimal with no integral check, so a value such as 2.5 is accepted
     * and returned as is.
     */
    public BigDecimal getValueInteger() {
        return valueInteger;
    }

    /**
     * Stores the given BigDecimal reference, or null, without range or scale checks.
     */
    public void setValueInteger(BigDecimal valueInteger) {
        this.valueInteger = valueInteger;
    }

    public String getValueMarkdown() {
        return valueMarkdown;
    }

    public void setValueMarkdown(String valueMarkdown) {
        this.valueMarkdown = valueMarkdown;
    }

    public String getValueOid() {
        return valueOid;
    }

    public void setValueOid(String valueOid) {
        this.valueOid = valueOid;
    }

    public String getValueUuid() {
        return valueUuid;
    }

    public void setValueUuid(String valueUuid) {
        this.valueUuid = valueUuid;
    }

    /**
     * Positive int is also a BigDecimal with no positivity check: 0 or -3 are stored the same way
     * as 7.
     */
    public BigDecimal getValuePositiveInt() {
        return valuePositiveInt;
    }

    public void setValuePositiveInt(BigDecimal valuePositiveInt) {
        this.valuePositiveInt = valuePositiveInt;
    }

    public String getValueString() {
        return valueString;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }

    public String getValueTime() {
        return valueTime;
    }

    public void setValueTime(String valueTime) {
        this.valueTime = valueTime;
    }

    /**
     * Unlike positive int, the unsigned int value is a String, so callers parse it themselves; for
     * example "42" must be converted before any arithmetic.
     */
    public String getValueUnsignedInt() {
        return valueUnsignedInt;
    }

    /**
     * No validation: a negative or non-numeric text such as "-1" or "abc" is stored as given.
     */
    public void setValueUnsignedInt(String valueUnsignedInt) {
        this.valueUnsignedInt = valueUnsignedInt;
    }

    public String getValueUri() {
        return valueUri;
    }

    public void setValueUri(String valueUri) {
        this.valueUri = valueUri;
    }

    /**
     * Returns the stored Address object itself, so edits made through the returned object change
     * this Extension.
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

    /**
     * Only valueAge changes; valueQuantity and the other quantity fields keep whatever they held
     * before.
     */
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

    /**
     * Returns null unless setValueCodeableConcept was called. A value stored through
     * setValueCoding is not seen here.
     */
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

    /**
     * Money is read only here. getValueQuantity does not return it even though both are
     * quantity-like values.
     */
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

    /**
     * Returns only what setValueQuantity stored; the specific quantity fields are not consulted.
     */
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

    /**
     * Reference is the last value getter; like the others, it returns the stored object or null.
     */
    public Reference getValueReference() {
        return valueReference;
    }

    /**
     * Stores the reference as given and leaves every other value field unchanged, so a previously
     * set value remains alongside it.
     */
    public void setValueReference(Reference valueReference) {
        this.valueReference = valueReference;
    }

} // Extension end
