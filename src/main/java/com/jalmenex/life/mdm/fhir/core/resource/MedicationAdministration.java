/*
 * Holds one medication administration record as mutable bean properties. Each private field has a
 * getter that returns it as stored and a setter that replaces it, with no validation, copying or
 * defaults, so unset values read as null. Unlike Medication and MedicationDispense, it extends
 * Resource directly and declares text, contained, extension, modifierExtension and resourceType
 * itself. Alternatives, such as the medication as a code or a reference and the effective time as
 * a string or a period, are separate fields with no rule tying them together. The nested Status
 * enum maps its constants to and from hyphenated strings through Jackson.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.ComplexExtension;
import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.Extension;
import com.jalmenex.life.mdm.fhir.core.Resource;
import com.jalmenex.life.mdm.fhir.core.backbone.MedicationAdministrationDosage;
import com.jalmenex.life.mdm.fhir.core.backbone.MedicationAdministrationPerformer;
import com.jalmenex.life.mdm.fhir.core.element.Annotation;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Narrative;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import java.util.List;

public class MedicationAdministration extends Resource
{
  private static final long serialVersionUID = 1499453257l;
  
  public final static String TYPE_NAME = "/fhir/core/resource/MedicationAdministration";
  
  public Narrative getText()
  {
    return this.text;
  }
  
  public void setText(Narrative value)
  {
    this.text = value;
  }
  private Narrative text;
  public List<Resource> getContained()
  {
    return this.contained;
  }
  
  public void setContained(List<Resource> value)
  {
    this.contained = value;
  }
  /**
   * The element type is the base Resource, so any resource subtype can be placed in this list, and
   * nothing here checks which.
   */
  private List<Resource> contained;
  public List<ComplexExtension> getExtension()
  {
    return this.extension;
  }
  
  public void setExtension(List<ComplexExtension> value)
  {
    this.extension = value;
  }
  /**
   * Typed as ComplexExtension, while modifierExtension below uses Extension; the two lists are
   * held and set independently.
   */
  private List<ComplexExtension> extension;
  public List<Extension> getModifierExtension()
  {
    return this.modifierExtension;
  }
  
  public void setModifierExtension(List<Extension> value)
  {
    this.modifierExtension = value;
  }
  private List<Extension> modifierExtension;
  public String getResourceType()
  {
    return this.resourceType;
  }
  
  public void setResourceType(String value)
  {
    this.resourceType = value;
  }
  /**
   * A free string that nothing in this class sets or compares with TYPE_NAME, so it stays null
   * until setResourceType is called.
   */
  private String resourceType;
  /**
   * External identifier
   */
  public List<Identifier> getIdentifier()
  {
    return this.identifier;
  }
  
  /**
   * External identifier
   */
  public void setIdentifier(List<Identifier> value)
  {
    this.identifier = value;
  }
  /**
   * Like every list here, the getter hands out the stored list itself, so changes made through it
   * change this record.
   */
  private List<Identifier> identifier;
  /**
   * Plan this is fulfilled by 
   */
  public List<Reference> getDefinition()
  {
    return this.definition;
  }
  
  /**
   * Plan this is fulfilled by 
   */
  public void setDefinition(List<Reference> value)
  {
    this.definition = value;
  }
  private List<Reference> definition;
  /**
   * Part of referenced event
   */
  public List<Reference> getPartOf()
  {
    return this.partOf;
  }
  
  /**
   * Part of referenced event
   */
  public void setPartOf(List<Reference> value)
  {
    this.partOf = value;
  }
  private List<Reference> partOf;
  /**
   * status is enum.
   */
  public MedicationAdministration.Status getStatus()
  {
    return this.status;
  }
  
  /**
   * status is enum.
   */
  public void setStatus(MedicationAdministration.Status value)
  {
    this.status = value;
  }
  /**
   * Null when unset; the setter accepts any constant or null without checks.
   */
  private MedicationAdministration.Status status;
  /**
   * status is enum.
   */
  public Element get_status()
  {
    return this._status;
  }
  
  /**
   * status is enum.
   */
  public void set_status(Element value)
  {
    this._status = value;
  }
  /**
   * Companion Element for status, stored independently: setting either one leaves the other as it
   * was.
   */
  private Element _status;
  /**
   * Type of medication usage
   */
  public CodeableConcept getCategory()
  {
    return this.category;
  }
  
  /**
   * Type of medication usage
   */
  public void setCategory(CodeableConcept value)
  {
    this.category = value;
  }
  private CodeableConcept category;
  /**
   * One of a set represents a type of something
   */
  public CodeableConcept getMedicationCodeableConcept()
  {
    return this.medicationCodeableConcept;
  }
  
  /**
   * One of a set represents a type of something
   */
  public void setMedicationCodeableConcept(CodeableConcept value)
  {
    this.medicationCodeableConcept = value;
  }
  /**
   * One of two alternative ways to name the medication, the other being medicationReference; each
   * setter writes only its own field, so setting one does not clear the other, and a reader has to
   * check both.
   */
  private CodeableConcept medicationCodeableConcept;
  /**
   * A reference to something further described outside of the present resource
   */
  public Reference getMedicationReference()
  {
    return this.medicationReference;
  }
  
  /**
   * A reference to something further described outside of the present resource
   */
  public void setMedicationReference(Reference value)
  {
    this.medicationReference = value;
  }
  private Reference medicationReference;
  /**
   * A reference to something
   */
  public Reference getSubject()
  {
    return this.subject;
  }
  
  /**
   * A reference to something
   */
  public void setSubject(Reference value)
  {
    this.subject = value;
  }
  private Reference subject;
  /**
   * A reference to something
   */
  public Reference getContext()
  {
    return this.context;
  }
  
  /**
   * A reference to something
   */
  public void setContext(Reference value)
  {
    this.context = value;
  }
  private Reference context;
  /**
   * Additional information to support administration
   */
  public List<Reference> getSupportingInformation()
  {
    return this.supportingInformation;
  }
  
  /**
   * Additional information to support administration
   */
  public void setSupportingInformation(List<Reference> value)
  {
    this.supportingInformation = value;
  }
  private List<Reference> supportingInformation;
  /**
   * Start and End time of administration
   */
  public String getEffectiveDateTime()
  {
    return this.effectiveDateTime;
  }
  
  /**
   * Start and End time of administration
   */
  public void setEffectiveDateTime(String value)
  {
    this.effectiveDateTime = value;
  }
  /**
   * Kept as the raw String passed to the setter; no date parsing or format check happens here, so
   * any text, including an empty one, is stored unchanged.
   */
  private String effectiveDateTime;
  /**
   * Start and End time of administration
   */
  public Element get_effectiveDateTime()
  {
    return this._effectiveDateTime;
  }
  
  /**
   * Start and End time of administration
   */
  public void set_effectiveDateTime(Element value)
  {
    this._effectiveDateTime = value;
  }
  private Element _effectiveDateTime;
  /**
   * Start and End time of administration
   */
  public Period getEffectivePeriod()
  {
    return this.effectivePeriod;
  }
  
  /**
   * Start and End time of administration
   */
  public void setEffectivePeriod(Period value)
  {
    this.effectivePeriod = value;
  }
  /**
   * Alternative to effectiveDateTime for a time span; neither setter clears the other, so both can
   * be present at once.
   */
  private Period effectivePeriod;
  /**
   * Who performed the medication administration and what they did
   */
  public List<MedicationAdministrationPerformer> getPerformer()
  {
    return this.performer;
  }
  
  /**
   * Who performed the medication administration and what they did
   */
  public void setPerformer(List<MedicationAdministrationPerformer> value)
  {
    this.performer = value;
  }
  private List<MedicationAdministrationPerformer> performer;
  /**
   * True if medication administration was not administered
   */
  public Boolean getNotGiven()
  {
    return this.notGiven;
  }
  
  /**
   * True if medication administration was not administered
   */
  public void setNotGiven(Boolean value)
  {
    this.notGiven = value;
  }
  /**
   * A boxed Boolean, so null means not stated and is distinct from false; nothing here ties it to
   * reasonNotGiven.
   */
  private Boolean notGiven;
  /**
   * True if medication administration was not administered
   */
  public Element get_notGiven()
  {
    return this._notGiven;
  }
  
  /**
   * True if medication administration was not administered
   */
  public void set_notGiven(Element value)
  {
    this._notGiven = value;
  }
  private Element _notGiven;
  /**
   * Gives the reason the medication was not administered
   */
  public List<CodeableConcept> getReasonNotGiven()
  {
    return this.reasonNotGiven;
  }
  
  /**
   * Gives the reason the medication was not administered
   */
  public void setReasonNotGiven(List<CodeableConcept> value)
  {
    this.reasonNotGiven = value;
  }
  private List<CodeableConcept> reasonNotGiven;
  /**
   * Reason administration performed
   */
  public List<CodeableConcept> getReasonCode()
  {
    return this.reasonCode;
  }
  
  /**
   * Reason administration performed
   */
  public void setReasonCode(List<CodeableConcept> value)
  {
    this.reasonCode = value;
  }
  /**
   * Independent of reasonNotGiven: the two lists are set separately, and either can be filled
   * whatever the value of notGiven.
   */
  private List<CodeableConcept> reasonCode;
  /**
   * Condition or observation that supports why the medication was administered
   */
  public List<Reference> getReasonReference()
  {
    return this.reasonReference;
  }
  
  /**
   * Condition or observation that supports why the medication was administered
   */
  public void setReasonReference(List<Reference> value)
  {
    this.reasonReference = value;
  }
  private List<Reference> reasonReference;
  /**
   * Request administration performed against
   */
  public Reference getPrescription()
  {
    return this.prescription;
  }
  
  /**
   * Request administration performed against
   */
  public void setPrescription(Reference value)
  {
    this.prescription = value;
  }
  /**
   * A single reference, whereas MedicationDispense keeps a list of authorizing prescriptions.
   */
  private Reference prescription;
  /**
   * Device used to administer
   */
  public List<Reference> getDevice()
  {
    return this.device;
  }
  
  /**
   * Device used to administer
   */
  public void setDevice(List<Reference> value)
  {
    this.device = value;
  }
  private List<Reference> device;
  /**
   * Information about the administration
   */
  public List<Annotation> getNote()
  {
    return this.note;
  }
  
  /**
   * Information about the administration
   */
  public void setNote(List<Annotation> value)
  {
    this.note = value;
  }
  private List<Annotation> note;
  /**
   * Details of how medication was taken
   */
  public MedicationAdministrationDosage getDosage()
  {
    return this.dosage;
  }
  
  /**
   * Details of how medication was taken
   */
  public void setDosage(MedicationAdministrationDosage value)
  {
    this.dosage = value;
  }
  /**
   * A single object rather than a list, so only one dosage can be recorded per administration;
   * MedicationDispense keeps a list of Dosage instead.
   */
  private MedicationAdministrationDosage dosage;
  /**
   * A list of events of interest in the lifecycle
   */
  public List<Reference> getEventHistory()
  {
    return this.eventHistory;
  }
  
  /**
   * A list of events of interest in the lifecycle
   */
  public void setEventHistory(List<Reference> value)
  {
    this.eventHistory = value;
  }
  private List<Reference> eventHistory;
  
  /**
   * status is enum.
   */
  public static enum Status
  {
    VALUE_IN_PROGRESS("in-progress"),
    VALUE_ON_HOLD("on-hold"),
    VALUE_COMPLETED("completed"),
    VALUE_ENTERED_IN_ERROR("entered-in-error"),
    VALUE_STOPPED("stopped"),
    /**
     * unknown is accepted here but is not among MedicationDispense.Status constants, so the same
     * string parses for this resource and throws for a dispense.
     */
    VALUE_UNKNOWN("unknown");
    private final String value;
    
    private Status(String value)
    {
      this.value = value;
    }
    
    /**
     * Jackson writes the constant as this string, so VALUE_ON_HOLD appears as on-hold rather than
     * as the Java constant name.
     */
    @JsonValue
    public String value()
    {
      return value;
    }
    
    /**
     * Jackson calls this with the status string it reads; a string that matches no constant makes
     * it throw, so reading the enclosing object fails.
     */
    @JsonCreator
    public static MedicationAdministration.Status fromValue(String value)
    {
      for(MedicationAdministration.Status type: Status.values())
      {
        if(type.value().equals(value))
        {
          return type;
        }
      }
      // Exact, case-sensitive matching: stopped returns VALUE_STOPPED at the fifth comparison,
      // while Stopped or null fails all six and reaches this throw.
      throw new IllegalArgumentException("Unknown enum constant " + value);
    }
  }
}
