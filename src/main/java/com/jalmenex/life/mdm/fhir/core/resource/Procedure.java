/*
 * Holds one procedure record as a plain mutable bean. Every field starts null and is read or
 * written only through its own getter and setter pair, with no checks, defaults or copying. Lists
 * are kept by reference, so changing a list that was passed in or handed back also changes this
 * object. The status code is stored as the nested Status enum. Jackson writes that enum as its
 * hyphenated string through value() and reads it back through fromValue, which rejects any string
 * outside the seven listed. Fields whose names start with an underscore sit beside primitive
 * fields to carry their extensions, as in the FHIR JSON layout.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.ProcedureFocalDevice;
import com.jalmenex.life.mdm.fhir.core.backbone.ProcedurePerformer;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/** An action that is being or was performed on a patient. */
public class Procedure extends DomainResource {

  /** Serial Version UID */
  private static final long serialVersionUID = 1430060055L;

  /** Type Name */
  public static final String TYPE_NAME = "/fhir/core/resource/Procedure";

  /** External Identifiers for this procedure */
  private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Identifier> identifier;
  /** Instantiates protocol or definition */
  private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> definition;
  /** A request for this procedure */
  private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> basedOn;
  /** Part of referenced event */
  private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> partOf;
  /**
   * preparation | in-progress | suspended | aborted | completed | entered-in-error | unknown
   *
   * <p>
   *
   * <p>A code specifying the state of the procedure. Generally, this will be in-progress or
   * completed state.
   */
  private Status status;
  /** Extensions for status */
  private Element _status;
  /** True if procedure was not performed as scheduled */
  private Boolean notDone;
  /** Extensions for notDone */
  private Element _notDone;
  /**
   * Reason procedure was not performed
   *
   * <p>
   *
   * <p>Provides details for why the procedure was not performed.
   */
  private CodeableConcept notDoneReason;
  /**
   * Classification of the procedure
   *
   * <p>
   *
   * <p>A code that classifies the procedure for searching, sorting and display purposes (e.g. "Surgical
   * Procedure").
   */
  private CodeableConcept category;
  /**
   * Identification of the procedure
   *
   * <p>
   *
   * <p>The specific procedure that is performed. Use text if the exact nature of the procedure cannot
   * be coded (e.g. "Laparoscopic Appendectomy").
   */
  private CodeableConcept code;
  /** Who the procedure was performed on */
  private com.jalmenex.life.mdm.fhir.core.element.Reference subject;
  /**
   * Encounter created as part of
   *
   * <p>
   *
   * <p>The Encounter during which this Procedure was created or performed or to which the creation of
   * this record is tightly associated.
   */
  private com.jalmenex.life.mdm.fhir.core.element.Reference context;
  /** Date/Period the procedure was performed */
  private String performedDateTime;
  /** Extensions for performed[x] */
  private Element _performedDateTime;
  /** Date/Period the procedure was performed */
  private Period performedPeriod;
  /** The people who performed the procedure */
  private java.util.List<ProcedurePerformer> performer;
  /**
   * Where the procedure happened
   *
   * <p>
   *
   * <p>The location where the procedure actually happened. E.g. a newborn at home, a tracheostomy at a
   * restaurant.
   */
  private com.jalmenex.life.mdm.fhir.core.element.Reference location;
  /**
   * Coded reason procedure performed
   *
   * <p>
   *
   * <p>The coded reason why the procedure was performed. This may be a coded entity of some type, or
   * may simply be present as text.
   */
  private java.util.List<CodeableConcept> reasonCode;
  /**
   * The justification of why the procedure was performed
   *
   * <p>
   *
   * <p>The justification of why the procedure was performed.
   */
  private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> reasonReference;
  /** Target body sites */
  private java.util.List<CodeableConcept> bodySite;
  /**
   * The result of procedure
   *
   * <p>
   *
   * <p>The outcome of the procedure - did it resolve reasons for the procedure being performed?
   */
  private CodeableConcept outcome;
  /**
   * Any report resulting from the procedure
   *
   * <p>
   *
   * <p>This could be a histology result, pathology report, surgical report, etc.
   */
  private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> report;
  /** Complication following the procedure */
  private java.util.List<CodeableConcept> complication;
  /**
   * A condition that is a result of the procedure
   *
   * <p>
   *
   * <p>A condition that is a result of the procedure.
   */
  private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> complicationDetail;
  /**
   * Instructions for follow up
   *
   * <p>
   *
   * <p>If the procedure required specific follow up - e.g. removal of sutures. The follow up may be
   * represented as a simple note or could potentially be more complex, in which case the
   * CarePlan resource can be used.
   */
  private java.util.List<CodeableConcept> followUp;
  /** Additional information about the procedure */
  private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Annotation> note;
  /** Manipulated, implanted, or removed device */
  private java.util.List<ProcedureFocalDevice> focalDevice;
  /** Items used during procedure */
  private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> usedReference;
  /** Coded items used during the procedure */
  private java.util.List<CodeableConcept> usedCode;

  /** @return External Identifiers for this procedure */
  public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Identifier> getIdentifier() {
    // Returns the stored list itself, or null when it was never set. Code that adds to the result
    // is editing this procedure directly, and code that iterates it must check for null first.
    return identifier;
  }

  /** @param identifier External Identifiers for this procedure */
  public void setIdentifier(
      java.util.List<com.jalmenex.life.mdm.fhir.core.element.Identifier> identifier) {
    // Keeps the caller's list reference as it is. Passing null clears the field, and an empty list
    // stays distinct from null.
    this.identifier = identifier;
  }

  /** @return Instantiates protocol or definition */
  public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> getDefinition() {
    // Gives back the live list with no copy, like every list getter here, so nothing stops a
    // reader from altering it.
    return definition;
  }

  /** @param definition Instantiates protocol or definition */
  public void setDefinition(
      java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> definition) {
    // No check runs on the references, so duplicates and null entries are stored exactly as
    // supplied.
    this.definition = definition;
  }

  /** @return A request for this procedure */
  public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> getBasedOn() {
    return basedOn;
  }

  /** @param basedOn A request for this procedure */
  public void setBasedOn(java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> basedOn) {
    // Replaces the whole list in one step; there is no add method, so appending means getting the
    // list, checking it for null, and adding to it.
    this.basedOn = basedOn;
  }

  /** @return Part of referenced event */
  public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> getPartOf() {
    return partOf;
  }

  /** @param partOf Part of referenced event */
  public void setPartOf(java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> partOf) {
    // Stored independently of basedOn; this class sets no rule that one list may be filled only
    // when the other is.
    this.partOf = partOf;
  }

  /** @return preparation | in-progress | suspended | aborted | completed | entered-in-error | unknown */
  public Status getStatus() {
    // Null means no status was given. Nothing in this class maps a missing status to
    // VALUE_UNKNOWN.
    return status;
  }

  /** @param status preparation | in-progress | suspended | aborted | completed | entered-in-error | unknown */
  public void setStatus(Status status) {
    // Only the seven Status constants can be stored here, so a free-text status must first pass
    // through Status.fromValue, which throws on strings it does not know.
    this.status = status;
  }

  /** @return Extensions for status */
  public Element get_status() {
    // Returns the extension holder that pairs with status. It is kept apart from the status value,
    // so either one may be present without the other.
    return _status;
  }

  /** @param _status Extensions for status */
  public void set_status(Element _status) {
    // Leaves status untouched; the two are written side by side as the value and its
    // underscore-prefixed companion.
    this._status = _status;
  }

  /** @return True if procedure was not performed as scheduled */
  public Boolean getNotDone() {
    // The field is a boxed Boolean, so it has three states: null for not stated, false, and true.
    // Unboxing it into a primitive boolean throws NullPointerException when it is unset.
    return notDone;
  }

  /** @param notDone True if procedure was not performed as scheduled */
  public void setNotDone(Boolean notDone) {
    // Nothing links this flag to notDoneReason. Setting true does not require a reason, and
    // setting false does not clear one.
    this.notDone = notDone;
  }

  /** @return Extensions for notDone */
  public Element get_notDone() {
    return _notDone;
  }

  /** @param _notDone Extensions for notDone */
  public void set_notDone(Element _notDone) {
    this._notDone = _notDone;
  }

  /** @return Reason procedure was not performed */
  public CodeableConcept getNotDoneReason() {
    // May hold a reason even when notDone is null or false, because the two setters never check
    // each other.
    return notDoneReason;
  }

  /** @param notDoneReason Reason procedure was not performed */
  public void setNotDoneReason(CodeableConcept notDoneReason) {
    this.notDoneReason = notDoneReason;
  }

  /** @return Classification of the procedure */
  public CodeableConcept getCategory() {
    // Category here is a single concept, whereas ProcedureRequest keeps a list of them.
    return category;
  }

  /** @param category Classification of the procedure */
  public void setCategory(CodeableConcept category) {
    this.category = category;
  }

  /** @return Identification of the procedure */
  public CodeableConcept getCode() {
    return code;
  }

  /** @param code Identification of the procedure */
  public void setCode(CodeableConcept code) {
    // Stores the concept object as given. Later edits to that object through another reference
    // show up here too.
    this.code = code;
  }

  /** @return Who the procedure was performed on */
  public com.jalmenex.life.mdm.fhir.core.element.Reference getSubject() {
    return subject;
  }

  /** @param subject Who the procedure was performed on */
  public void setSubject(com.jalmenex.life.mdm.fhir.core.element.Reference subject) {
    // The reference is not resolved or checked against any resource type; whatever Reference is
    // passed is kept.
    this.subject = subject;
  }

  /** @return Encounter created as part of */
  public com.jalmenex.life.mdm.fhir.core.element.Reference getContext() {
    return context;
  }

  /** @param context Encounter created as part of */
  public void setContext(com.jalmenex.life.mdm.fhir.core.element.Reference context) {
    this.context = context;
  }

  /** @return Date/Period the procedure was performed */
  public String getPerformedDateTime() {
    // Returns the raw string that was set. This class neither parses it nor checks that it is a
    // date-time, so a badly formatted value is caught only by whatever reads it later.
    return performedDateTime;
  }

  /** @param performedDateTime Date/Period the procedure was performed */
  public void setPerformedDateTime(String performedDateTime) {
    // This setter and setPerformedPeriod fill two fields for the same performed[x] choice. Neither
    // clears the other, so switching from a date-time to a period means setting the old field to
    // null as well.
    this.performedDateTime = performedDateTime;
  }

  /** @return Extensions for performed[x] */
  public Element get_performedDateTime() {
    // Extensions for performed[x] are kept only next to the date-time form; the Period form has no
    // underscore companion field.
    return _performedDateTime;
  }

  /** @param _performedDateTime Extensions for performed[x] */
  public void set_performedDateTime(Element _performedDateTime) {
    this._performedDateTime = _performedDateTime;
  }

  /** @return Date/Period the procedure was performed */
  public Period getPerformedPeriod() {
    return performedPeriod;
  }

  /** @param performedPeriod Date/Period the procedure was performed */
  public void setPerformedPeriod(Period performedPeriod) {
    // Independent of performedDateTime; if both are set, both are kept and nothing decides between
    // them.
    this.performedPeriod = performedPeriod;
  }

  /** @return The people who performed the procedure */
  public java.util.List<ProcedurePerformer> getPerformer() {
    return performer;
  }

  /** @param performer The people who performed the procedure */
  public void setPerformer(java.util.List<ProcedurePerformer> performer) {
    // Holds ProcedurePerformer entries by list reference, with no limit on how many there are and
    // no check for duplicates.
    this.performer = performer;
  }

  /** @return Where the procedure happened */
  public com.jalmenex.life.mdm.fhir.core.element.Reference getLocation() {
    return location;
  }

  /** @param location Where the procedure happened */
  public void setLocation(com.jalmenex.life.mdm.fhir.core.element.Reference location) {
    // Holds a single location reference, unlike the list-valued fields around it.
    this.location = location;
  }

  /** @return Coded reason procedure performed */
  public java.util.List<CodeableConcept> getReasonCode() {
    return reasonCode;
  }

  /** @param reasonCode Coded reason procedure performed */
  public void setReasonCode(java.util.List<CodeableConcept> reasonCode) {
    // Coded reasons go here and referenced reasons go into reasonReference. The two lists are kept
    // separately, and either, both or neither may be set.
    this.reasonCode = reasonCode;
  }

  /** @return The justification of why the procedure was performed */
  public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> getReasonReference() {
    return reasonReference;
  }

  /** @param reasonReference The justification of why the procedure was performed */
  public void setReasonReference(
      java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> reasonReference) {
    this.reasonReference = reasonReference;
  }

  /** @return Target body sites */
  public java.util.List<CodeableConcept> getBodySite() {
    return bodySite;
  }

  /** @param bodySite Target body sites */
  public void setBodySite(java.util.List<CodeableConcept> bodySite) {
    // Several body sites may be recorded, and their order is whatever order the list has.
    this.bodySite = bodySite;
  }

  /** @return The result of procedure */
  public CodeableConcept getOutcome() {
    return outcome;
  }

  /** @param outcome The result of procedure */
  public void setOutcome(CodeableConcept outcome) {
    // A single concept. Setting it does not depend on status, so an outcome can be stored even
    // while the status is in progress.
    this.outcome = outcome;
  }

  /** @return Any report resulting from the procedure */
  public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> getReport() {
    return report;
  }

  /** @param report Any report resulting from the procedure */
  public void setReport(java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> report) {
    this.report = report;
  }

  /** @return Complication following the procedure */
  public java.util.List<CodeableConcept> getComplication() {
    return complication;
  }

  /** @param complication Complication following the procedure */
  public void setComplication(java.util.List<CodeableConcept> complication) {
    // Coded complications go here, while complicationDetail holds references. Filling one list
    // never fills the other.
    this.complication = complication;
  }

  /** @return A condition that is a result of the procedure */
  public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> getComplicationDetail() {
    return complicationDetail;
  }

  /** @param complicationDetail A condition that is a result of the procedure */
  public void setComplicationDetail(
      java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> complicationDetail) {
    // Kept separate from the coded complication list, so a reader looking for complications must
    // check both.
    this.complicationDetail = complicationDetail;
  }

  /** @return Instructions for follow up */
  public java.util.List<CodeableConcept> getFollowUp() {
    return followUp;
  }

  /** @param followUp Instructions for follow up */
  public void setFollowUp(java.util.List<CodeableConcept> followUp) {
    // Follow-up instructions are concepts only; this class has no free-text field for them apart
    // from note.
    this.followUp = followUp;
  }

  /** @return Additional information about the procedure */
  public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Annotation> getNote() {
    return note;
  }

  /** @param note Additional information about the procedure */
  public void setNote(java.util.List<com.jalmenex.life.mdm.fhir.core.element.Annotation> note) {
    // The Annotation entries are stored as given, in the list's own order.
    this.note = note;
  }

  /** @return Manipulated, implanted, or removed device */
  public java.util.List<ProcedureFocalDevice> getFocalDevice() {
    return focalDevice;
  }

  /** @param focalDevice Manipulated, implanted, or removed device */
  public void setFocalDevice(java.util.List<ProcedureFocalDevice> focalDevice) {
    // Holds ProcedureFocalDevice entries; the class adds no rule on how they relate to
    // usedReference or usedCode.
    this.focalDevice = focalDevice;
  }

  /** @return Items used during procedure */
  public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> getUsedReference() {
    return usedReference;
  }

  /** @param usedReference Items used during procedure */
  public void setUsedReference(
      java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> usedReference) {
    // Referenced items go here, and coded items go into usedCode. The same item may appear in both
    // lists without any check.
    this.usedReference = usedReference;
  }

  /** @return Coded items used during the procedure */
  public java.util.List<CodeableConcept> getUsedCode() {
    return usedCode;
  }

  /** @param usedCode Coded items used during the procedure */
  public void setUsedCode(java.util.List<CodeableConcept> usedCode) {
    // Replaces the coded-items list as a whole, using the same by-reference storage as the other
    // list setters.
    this.usedCode = usedCode;
  }

  /** preparation | in-progress | suspended | aborted | completed | entered-in-error | unknown */
  public enum Status {
    
    VALUE_PREPARATION("preparation"),
    /**
     * A code such as in-progress is not a valid Java identifier, so each constant maps to an
     * explicit string instead of relying on name().
     */
    VALUE_IN_PROGRESS("in-progress"),
    VALUE_SUSPENDED("suspended"),
    VALUE_ABORTED("aborted"),
    VALUE_COMPLETED("completed"),
    VALUE_ENTERED_IN_ERROR("entered-in-error"),
    /**
     * Being the last constant, this one is checked last by the fromValue scan.
     */
    VALUE_UNKNOWN("unknown");

    /** Simple value */
    private final String value;

    /** Constructor */
    Status(String value) {
      // Set once for each constant when the enum is loaded. The field is final, so a constant's
      // code cannot change afterwards.
      this.value = value;
    }

    /** @return The simple value */
    @JsonValue
    public String value() {
      // Jackson serializes a Status as this string, so VALUE_IN_PROGRESS appears in JSON as
      // in-progress.
      return value;
    }

    /**
     * From value
     *
     * @param value Simple value
     * @return Enumeration value
     */
    @JsonCreator
    public static Status fromValue(String value) {
      // Scans the seven constants in declaration order and returns the first whose string matches
      // exactly. No two strings are the same, so at most one constant can match.
      for (Status type : Status.values()) {
        // The comparison is case-sensitive and calls equals on the constant's own string, so a
        // null argument simply matches nothing instead of throwing here. For example, in-progress
        // matches VALUE_IN_PROGRESS on the second pass, while In-Progress matches nothing.
        if (type.value().equals(value)) {
          return type;
        }
      }
      // Reached for null, empty or unlisted input such as planned, and the message then reads
      // Unknown enum constant planned. Jackson calls fromValue as the @JsonCreator, so it fails to
      // read that status.
      throw new IllegalArgumentException("Unknown enum constant " + value);
    }
  }
}
