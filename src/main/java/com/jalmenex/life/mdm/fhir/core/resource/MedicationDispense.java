/*
 * Holds one medication dispense record as mutable bean properties over DomainResource. Each
 * private field has a getter that returns it as stored and a setter that replaces it, with no
 * validation, copying or defaults, so unset values read as null. Several concepts come as
 * alternative field pairs stored independently, such as the medication as a code or a reference
 * and the not-done reason as a code or a reference. Timestamps are plain strings, each with a
 * companion Element under an underscore name. The nested Status enum maps its constants to and
 * from hyphenated strings through Jackson, and its set of constants differs from
 * MedicationAdministration's.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.MedicationDispensePerformer;
import com.jalmenex.life.mdm.fhir.core.backbone.MedicationDispenseSubstitution;
import com.jalmenex.life.mdm.fhir.core.element.Annotation;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Dosage;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Quantity;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import java.util.List;

public class MedicationDispense extends DomainResource
{
  private static final long serialVersionUID = 2447156360l;
  
  public final static String TYPE_NAME = "/fhir/core/resource/MedicationDispense";
  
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
   * The getter returns this stored list itself, not a copy, so changes made through it alter the
   * record; it is null until a list is set.
   */
  private List<Identifier> identifier;
  /**
   * Event that dispense is part of
   */
  public List<Reference> getPartOf()
  {
    return this.partOf;
  }
  
  /**
   * Event that dispense is part of
   */
  public void setPartOf(List<Reference> value)
  {
    this.partOf = value;
  }
  private List<Reference> partOf;
  /**
   * status is enum.
   */
  public MedicationDispense.Status getStatus()
  {
    return this.status;
  }
  
  /**
   * status is enum.
   */
  public void setStatus(MedicationDispense.Status value)
  {
    this.status = value;
  }
  /**
   * Null when unset; the setter stores any constant or null without checks.
   */
  private MedicationDispense.Status status;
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
   * Companion Element for status, stored independently: setting either one leaves the other
   * unchanged.
   */
  private Element _status;
  /**
   * Type of medication dispense
   */
  public CodeableConcept getCategory()
  {
    return this.category;
  }
  
  /**
   * Type of medication dispense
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
   * setter writes only its own field, so both, one or neither may be present.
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
   * Information that supports the dispensing of the medication
   */
  public List<Reference> getSupportingInformation()
  {
    return this.supportingInformation;
  }
  
  /**
   * Information that supports the dispensing of the medication
   */
  public void setSupportingInformation(List<Reference> value)
  {
    this.supportingInformation = value;
  }
  private List<Reference> supportingInformation;
  /**
   * Who performed event
   */
  public List<MedicationDispensePerformer> getPerformer()
  {
    return this.performer;
  }
  
  /**
   * Who performed event
   */
  public void setPerformer(List<MedicationDispensePerformer> value)
  {
    this.performer = value;
  }
  private List<MedicationDispensePerformer> performer;
  /**
   * Medication order that authorizes the dispense
   */
  public List<Reference> getAuthorizingPrescription()
  {
    return this.authorizingPrescription;
  }
  
  /**
   * Medication order that authorizes the dispense
   */
  public void setAuthorizingPrescription(List<Reference> value)
  {
    this.authorizingPrescription = value;
  }
  /**
   * A list, unlike the single prescription reference in MedicationAdministration, so several
   * orders can be linked to one dispense.
   */
  private List<Reference> authorizingPrescription;
  /**
   * Trial fill, partial fill, emergency fill, etc.
   */
  public CodeableConcept getType()
  {
    return this.type;
  }
  
  /**
   * Trial fill, partial fill, emergency fill, etc.
   */
  public void setType(CodeableConcept value)
  {
    this.type = value;
  }
  private CodeableConcept type;
  /**
   * Amount dispensed
   */
  public Quantity getQuantity()
  {
    return this.quantity;
  }
  
  /**
   * Amount dispensed
   */
  public void setQuantity(Quantity value)
  {
    this.quantity = value;
  }
  private Quantity quantity;
  /**
   * Amount of medication expressed as a timing amount
   */
  public Quantity getDaysSupply()
  {
    return this.daysSupply;
  }
  
  /**
   * Amount of medication expressed as a timing amount
   */
  public void setDaysSupply(Quantity value)
  {
    this.daysSupply = value;
  }
  /**
   * Shares the Quantity type with quantity, but nothing here relates the two, so a dispense can
   * carry either, both or neither.
   */
  private Quantity daysSupply;
  /**
   * When product was packaged and reviewed
   */
  public String getWhenPrepared()
  {
    return this.whenPrepared;
  }
  
  /**
   * When product was packaged and reviewed
   */
  public void setWhenPrepared(String value)
  {
    this.whenPrepared = value;
  }
  /**
   * Stored as the given string with no parsing, so no format check is made and whenPrepared is not
   * compared with whenHandedOver.
   */
  private String whenPrepared;
  /**
   * When product was packaged and reviewed
   */
  public Element get_whenPrepared()
  {
    return this._whenPrepared;
  }
  
  /**
   * When product was packaged and reviewed
   */
  public void set_whenPrepared(Element value)
  {
    this._whenPrepared = value;
  }
  /**
   * Companion Element for whenPrepared, set separately; the same pairing holds for whenHandedOver
   * and _whenHandedOver below.
   */
  private Element _whenPrepared;
  /**
   * When product was given out
   */
  public String getWhenHandedOver()
  {
    return this.whenHandedOver;
  }
  
  /**
   * When product was given out
   */
  public void setWhenHandedOver(String value)
  {
    this.whenHandedOver = value;
  }
  private String whenHandedOver;
  /**
   * When product was given out
   */
  public Element get_whenHandedOver()
  {
    return this._whenHandedOver;
  }
  
  /**
   * When product was given out
   */
  public void set_whenHandedOver(Element value)
  {
    this._whenHandedOver = value;
  }
  private Element _whenHandedOver;
  /**
   * Where the medication was sent
   */
  public Reference getDestination()
  {
    return this.destination;
  }
  
  /**
   * Where the medication was sent
   */
  public void setDestination(Reference value)
  {
    this.destination = value;
  }
  /**
   * A single reference, while receiver below is a list, so one destination but several receivers
   * can be recorded.
   */
  private Reference destination;
  /**
   * Who collected the medication
   */
  public List<Reference> getReceiver()
  {
    return this.receiver;
  }
  
  /**
   * Who collected the medication
   */
  public void setReceiver(List<Reference> value)
  {
    this.receiver = value;
  }
  private List<Reference> receiver;
  /**
   * Information about the dispense
   */
  public List<Annotation> getNote()
  {
    return this.note;
  }
  
  /**
   * Information about the dispense
   */
  public void setNote(List<Annotation> value)
  {
    this.note = value;
  }
  private List<Annotation> note;
  /**
   * How the medication is to be used by the patient or administered by the caregiver
   */
  public List<Dosage> getDosageInstruction()
  {
    return this.dosageInstruction;
  }
  
  /**
   * How the medication is to be used by the patient or administered by the caregiver
   */
  public void setDosageInstruction(List<Dosage> value)
  {
    this.dosageInstruction = value;
  }
  /**
   * A list of Dosage, while MedicationAdministration records a single
   * MedicationAdministrationDosage.
   */
  private List<Dosage> dosageInstruction;
  /**
   * Whether a substitution was performed on the dispense
   */
  public MedicationDispenseSubstitution getSubstitution()
  {
    return this.substitution;
  }
  
  /**
   * Whether a substitution was performed on the dispense
   */
  public void setSubstitution(MedicationDispenseSubstitution value)
  {
    this.substitution = value;
  }
  private MedicationDispenseSubstitution substitution;
  /**
   * Clinical issue with action
   */
  public List<Reference> getDetectedIssue()
  {
    return this.detectedIssue;
  }
  
  /**
   * Clinical issue with action
   */
  public void setDetectedIssue(List<Reference> value)
  {
    this.detectedIssue = value;
  }
  private List<Reference> detectedIssue;
  /**
   * True if the dispense was not performed
   */
  public Boolean getNotDone()
  {
    return this.notDone;
  }
  
  /**
   * True if the dispense was not performed
   */
  public void setNotDone(Boolean value)
  {
    this.notDone = value;
  }
  /**
   * A boxed Boolean, so null means not stated and is distinct from false; it is not tied to the
   * not-done reason fields below.
   */
  private Boolean notDone;
  /**
   * True if the dispense was not performed
   */
  public Element get_notDone()
  {
    return this._notDone;
  }
  
  /**
   * True if the dispense was not performed
   */
  public void set_notDone(Element value)
  {
    this._notDone = value;
  }
  private Element _notDone;
  /**
   * One of a set represents a type of something
   */
  public CodeableConcept getNotDoneReasonCodeableConcept()
  {
    return this.notDoneReasonCodeableConcept;
  }
  
  /**
   * One of a set represents a type of something
   */
  public void setNotDoneReasonCodeableConcept(CodeableConcept value)
  {
    this.notDoneReasonCodeableConcept = value;
  }
  /**
   * One of two alternative not-done reasons, the other being notDoneReasonReference; neither
   * setter clears the other.
   */
  private CodeableConcept notDoneReasonCodeableConcept;
  /**
   * A reference to something further described outside of the present resource
   */
  public Reference getNotDoneReasonReference()
  {
    return this.notDoneReasonReference;
  }
  
  /**
   * A reference to something further described outside of the present resource
   */
  public void setNotDoneReasonReference(Reference value)
  {
    this.notDoneReasonReference = value;
  }
  private Reference notDoneReasonReference;
  /**
   * A list of relevant lifecycle events
   */
  public List<Reference> getEventHistory()
  {
    return this.eventHistory;
  }
  
  /**
   * A list of relevant lifecycle events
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
    /**
     * preparation is accepted here but not by MedicationAdministration.Status, and this enum has
     * no unknown constant.
     */
    VALUE_PREPARATION("preparation"),
    VALUE_IN_PROGRESS("in-progress"),
    VALUE_ON_HOLD("on-hold"),
    VALUE_COMPLETED("completed"),
    VALUE_ENTERED_IN_ERROR("entered-in-error"),
    VALUE_STOPPED("stopped");
    private final String value;
    
    private Status(String value)
    {
      this.value = value;
    }
    
    /**
     * Jackson writes the constant as this string, so VALUE_IN_PROGRESS appears as in-progress.
     */
    @JsonValue
    public String value()
    {
      return value;
    }
    
    /**
     * Jackson calls this with the status string it reads; it checks the six constants in
     * declaration order and returns the first exact match.
     */
    @JsonCreator
    public static MedicationDispense.Status fromValue(String value)
    {
      for(MedicationDispense.Status type: Status.values())
      {
        if(type.value().equals(value))
        {
          return type;
        }
      }
      // Example: unknown matches none of the six strings and throws with Unknown enum constant
      // unknown, as do null and any change of case such as Completed.
      throw new IllegalArgumentException("Unknown enum constant " + value);
    }
  }
}
