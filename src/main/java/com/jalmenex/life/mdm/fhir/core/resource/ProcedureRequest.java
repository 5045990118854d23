/*
 * Holds one procedure request as a mutable bean whose fields all start null and change only
 * through their own setters, with no validation or copying. Three coded fields, status, intent and
 * priority, are stored as nested enums. Each enum turns its constants into hyphenated strings for
 * Jackson through value() and parses them back through fromValue, which throws on any string it
 * does not know. The choice fields occurrence[x] and asNeeded[x] are split into one field per
 * form, and nothing here keeps those forms mutually exclusive. Underscore-prefixed Element fields
 * carry extensions for the primitive fields next to them.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.Element;
import com.jalmenex.life.mdm.fhir.core.backbone.ProcedureRequestRequester;
import com.jalmenex.life.mdm.fhir.core.element.CodeableConcept;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Period;
import com.jalmenex.life.mdm.fhir.core.element.Timing;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/** A request for a procedure to be performed. May be a proposal or an order. */
public class ProcedureRequest extends DomainResource {

  /** Serial Version UID */
  private static final long serialVersionUID = 825366136L;

  /** Type Name */
  public static final String TYPE_NAME = "/fhir/core/resource/ProcedureRequest";

  /** Identifiers assigned to this order */
  private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Identifier> identifier;
  /** Instantiates protocol or definition */
  private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> definition;
  /** What request fulfills */
  private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> basedOn;
  /** What request replaces */
  private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> replaces;
  /**
   * Composite Request ID
   *
   * <p>
   *
   * <p>A shared identifier common to all requests that were authorized more or less simultaneously by
   * a single author, representing the composite or group identifier.
   */
  private Identifier requisition;
  /**
   * draft | active | suspended | completed | entered-in-error | cancelled | unknown
   *
   * <p>
   *
   * <p>The status of the request. This element is labeled as a modifier because the status contains
   * codes that mark the procedure as not currently valid.
   */
  private Status status;
  /** Extensions for status */
  private Element _status;
  /**
   * proposal | plan | order | original-order | reflex-order | filler-order | instance-order | option
   *
   * <p>
   *
   * <p>Whether the request is a proposal, plan, an original order or a reflex order. This element is
   * labeled as a modifier because the intent alters when and how the resource is actually applicable.
   */
  private Intent intent;
  /** Extensions for intent */
  private Element _intent;
  /**
   * routine | urgent | asap | stat
   *
   * <p>
   *
   * <p>Indicates how quickly the procedure request should be addressed with respect to other requests.
   */
  private Priority priority;
  /** Extensions for priority */
  private Element _priority;
  /**
   * True if service/procedure should not be performed
   *
   * <p>
   *
   * <p>Set this to true if the record is saying that the service/procedure should NOT be performed.
   */
  private Boolean doNotPerform;
  /** Extensions for doNotPerform */
  private Element _doNotPerform;
  /** Classification of service */
  private java.util.List<CodeableConcept> category;
  /**
   * What is being requested/ordered
   *
   * <p>
   *
   * <p>A code that identifies the specific service or action that is being requested/ordered.
   */
  private CodeableConcept code;
  /**
   * Individual or Entity the service is ordered for
   *
   * <p>
   *
   * <p>On whom or what the service is to be performed - typically a patient, but there are exceptions
   * where it could be a location or device or even a group of patients (e.g. for a Pap smear).
   */
  private com.jalmenex.life.mdm.fhir.core.element.Reference subject;
  /** Encounter in which the request was created */
  private com.jalmenex.life.mdm.fhir.core.element.Reference context;
  /** When service should occur */
  private String occurrenceDateTime;
  /** Extensions for occurrence[x] */
  private Element _occurrenceDateTime;
  /** When service should occur */
  private Period occurrencePeriod;
  /** When service should occur */
  private Timing occurrenceTiming;
  /**
   * Preconditions for service
   *
   * <p>
   *
   * <p>If a CodeableConcept is present, it indicates the pre-condition for performing the service.
   * For example "pain", "on flare-up", etc.
   */
  private Boolean asNeededBoolean;
  /** Extensions for asNeeded[x] */
  private Element _asNeededBoolean;
  /**
   * Preconditions for service
   *
   * <p>
   *
   * <p>If a CodeableConcept is present, it indicates the pre-condition for performing the service.
   * For example "pain", "on flare-up", etc.
   */
  private CodeableConcept asNeededCodeableConcept;
  /** Date request signed */
  private String authoredOn;
  /** Extensions for authoredOn */
  private Element _authoredOn;
  /**
   * Who/what is requesting service
   *
   * <p>
   *
   * <p>The individual who initiated the request and has responsibility for its activation.
   */
  private ProcedureRequestRequester requester;
  /**
   * Performer role
   *
   * <p>
   *
   * <p>Desired type of performer for doing the requested service.
   */
  private CodeableConcept performerType;
  /**
   * Requested perfomer
   *
   * <p>
   *
   * <p>If a performer is stated, then the request may only be performed by this type of participant.
   */
  private com.jalmenex.life.mdm.fhir.core.element.Reference performer;
  /** Explanation/Justification for procedure or service */
  private java.util.List<CodeableConcept> reasonCode;
  /**
   * Explanation/Justification for procedure or service
   *
   * <p>
   *
   * <p>The reason why the procedure is being requested. This is typically documented in the form of a
   * Condition resource, but other resources may be used.
   */
  private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> reasonReference;
  /** Additional clinical information */
  private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> supportingInfo;
  /** Procedure Samples */
  private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> specimen;
  /**
   * Location on Body
   *
   * <p>
   *
   * <p>Anatomic location where the procedure should be performed. This is the target site.
   */
  private java.util.List<CodeableConcept> bodySite;
  /** Comments */
  private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Annotation> note;
  /** Request provenance */
  private java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> relevantHistory;

  /** @return Identifiers assigned to this order */
  public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Identifier> getIdentifier() {
    // Returns the live identifier list, or null when it is unset; no copy is made.
    return identifier;
  }

  /** @param identifier Identifiers assigned to this order */
  public void setIdentifier(
      java.util.List<com.jalmenex.life.mdm.fhir.core.element.Identifier> identifier) {
    // Stores the list reference unchanged. Null clears the field, and an empty list is kept as
    // empty.
    this.identifier = identifier;
  }

  /** @return Instantiates protocol or definition */
  public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> getDefinition() {
    // Same by-reference behaviour as identifier, so changes made through the returned list stick
    // to this request.
    return definition;
  }

  /** @param definition Instantiates protocol or definition */
  public void setDefinition(
      java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> definition) {
    // References are not resolved or type-checked; duplicates and nulls stay as supplied.
    this.definition = definition;
  }

  /** @return What request fulfills */
  public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> getBasedOn() {
    return basedOn;
  }

  /** @param basedOn What request fulfills */
  public void setBasedOn(java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> basedOn) {
    // Replaces the whole basedOn list; appending means fetching the list, checking it for null,
    // and adding to it.
    this.basedOn = basedOn;
  }

  /** @return What request replaces */
  public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> getReplaces() {
    return replaces;
  }

  /** @param replaces What request replaces */
  public void setReplaces(java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> replaces) {
    // Kept independently of basedOn, so one request may both fulfil and replace others, or
    // neither.
    this.replaces = replaces;
  }

  /** @return Composite Request ID */
  public Identifier getRequisition() {
    // A single Identifier, unlike the identifier list. Several requests can share the same value,
    // and this class does not check that.
    return requisition;
  }

  /** @param requisition Composite Request ID */
  public void setRequisition(Identifier requisition) {
    // Stores the Identifier object as given; later edits made to it through another reference show
    // up here.
    this.requisition = requisition;
  }

  /** @return draft | active | suspended | completed | entered-in-error | cancelled | unknown */
  public Status getStatus() {
    // Returns null when no status was set. This enum differs from Procedure.Status, with draft,
    // active and cancelled in place of preparation and aborted.
    return status;
  }

  /** @param status draft | active | suspended | completed | entered-in-error | cancelled | unknown */
  public void setStatus(Status status) {
    // Only constants of this class's own Status enum fit here, so a Procedure.Status with the same
    // string, such as suspended, cannot be passed in directly.
    this.status = status;
  }

  /** @return Extensions for status */
  public Element get_status() {
    // Extension holder for status, kept apart from the enum value itself.
    return _status;
  }

  /** @param _status Extensions for status */
  public void set_status(Element _status) {
    this._status = _status;
  }

  /** @return proposal | plan | order | original-order | reflex-order | filler-order | instance-order | option */
  public Intent getIntent() {
    // Returns the intent enum or null. Intent, status and priority are stored independently, so
    // any combination is accepted.
    return intent;
  }

  /** @param intent proposal | plan | order | original-order | reflex-order | filler-order | instance-order | option */
  public void setIntent(Intent intent) {
    // Accepts any of the eight Intent constants, with no check against status or priority.
    this.intent = intent;
  }

  /** @return Extensions for intent */
  public Element get_intent() {
    return _intent;
  }

  /** @param _intent Extensions for intent */
  public void set_intent(Element _intent) {
    // Sets only the extension companion; intent itself is unchanged.
    this._intent = _intent;
  }

  /** @return routine | urgent | asap | stat */
  public Priority getPriority() {
    // Null means no priority was stated. Nothing in this class maps that to routine.
    return priority;
  }

  /** @param priority routine | urgent | asap | stat */
  public void setPriority(Priority priority) {
    // Stores one of the four Priority constants; free text must first go through
    // Priority.fromValue.
    this.priority = priority;
  }

  /** @return Extensions for priority */
  public Element get_priority() {
    return _priority;
  }

  /** @param _priority Extensions for priority */
  public void set_priority(Element _priority) {
    this._priority = _priority;
  }

  /** @return True if service/procedure should not be performed */
  public Boolean getDoNotPerform() {
    // The field is a boxed Boolean, so null, false and true are three different states. Unboxing
    // an unset value throws NullPointerException.
    return doNotPerform;
  }

  /** @param doNotPerform True if service/procedure should not be performed */
  public void setDoNotPerform(Boolean doNotPerform) {
    // Setting true does not clear code, performer or any other field; this class attaches no extra
    // meaning to the flag.
    this.doNotPerform = doNotPerform;
  }

  /** @return Extensions for doNotPerform */
  public Element get_doNotPerform() {
    return _doNotPerform;
  }

  /** @param _doNotPerform Extensions for doNotPerform */
  public void set_doNotPerform(Element _doNotPerform) {
    // Extension holder for doNotPerform, kept separately from the flag.
    this._doNotPerform = _doNotPerform;
  }

  /** @return Classification of service */
  public java.util.List<CodeableConcept> getCategory() {
    // Category is a list here, whereas Procedure holds a single concept; code moving values
    // between the two classes must convert between them.
    return category;
  }

  /** @param category Classification of service */
  public void setCategory(java.util.List<CodeableConcept> category) {
    this.category = category;
  }

  /** @return What is being requested/ordered */
  public CodeableConcept getCode() {
    // Returns the single concept naming what is requested, or null when it was never set.
    return code;
  }

  /** @param code What is being requested/ordered */
  public void setCode(CodeableConcept code) {
    this.code = code;
  }

  /** @return Individual or Entity the service is ordered for */
  public com.jalmenex.life.mdm.fhir.core.element.Reference getSubject() {
    // The reference is not checked against any target type, so a patient, group, location or
    // device reference is all stored the same way.
    return subject;
  }

  /** @param subject Individual or Entity the service is ordered for */
  public void setSubject(com.jalmenex.life.mdm.fhir.core.element.Reference subject) {
    this.subject = subject;
  }

  /** @return Encounter in which the request was created */
  public com.jalmenex.life.mdm.fhir.core.element.Reference getContext() {
    return context;
  }

  /** @param context Encounter in which the request was created */
  public void setContext(com.jalmenex.life.mdm.fhir.core.element.Reference context) {
    // Stores the encounter reference as given, with no check that it is consistent with subject.
    this.context = context;
  }

  /** @return When service should occur */
  public String getOccurrenceDateTime() {
    // Returns the raw string. It is never parsed here, so its format is checked only wherever it
    // is read.
    return occurrenceDateTime;
  }

  /** @param occurrenceDateTime When service should occur */
  public void setOccurrenceDateTime(String occurrenceDateTime) {
    // One of three fields for occurrence[x], beside occurrencePeriod and occurrenceTiming. None of
    // their setters clears the others, so changing the form means setting the old fields to null.
    this.occurrenceDateTime = occurrenceDateTime;
  }

  /** @return Extensions for occurrence[x] */
  public Element get_occurrenceDateTime() {
    // Extensions for occurrence[x] live only beside the date-time form; the Period and Timing
    // forms have no underscore companion field.
    return _occurrenceDateTime;
  }

  /** @param _occurrenceDateTime Extensions for occurrence[x] */
  public void set_occurrenceDateTime(Element _occurrenceDateTime) {
    this._occurrenceDateTime = _occurrenceDateTime;
  }

  /** @return When service should occur */
  public Period getOccurrencePeriod() {
    return occurrencePeriod;
  }

  /** @param occurrencePeriod When service should occur */
  public void setOccurrencePeriod(Period occurrencePeriod) {
    // Independent of the date-time and Timing forms; if several are set, all are kept.
    this.occurrencePeriod = occurrencePeriod;
  }

  /** @return When service should occur */
  public Timing getOccurrenceTiming() {
    return occurrenceTiming;
  }

  /** @param occurrenceTiming When service should occur */
  public void setOccurrenceTiming(Timing occurrenceTiming) {
    // Holds a Timing for repeating schedules and, like the other forms, does not clear any other
    // occurrence field.
    this.occurrenceTiming = occurrenceTiming;
  }

  /** @return Preconditions for service */
  public Boolean getAsNeededBoolean() {
    // Returns the boolean form of asNeeded[x]; the concept form sits in asNeededCodeableConcept.
    return asNeededBoolean;
  }

  /** @param asNeededBoolean Preconditions for service */
  public void setAsNeededBoolean(Boolean asNeededBoolean) {
    // Setting this leaves asNeededCodeableConcept as it is, so both forms of the choice can end up
    // filled at once.
    this.asNeededBoolean = asNeededBoolean;
  }

  /** @return Extensions for asNeeded[x] */
  public Element get_asNeededBoolean() {
    return _asNeededBoolean;
  }

  /** @param _asNeededBoolean Extensions for asNeeded[x] */
  public void set_asNeededBoolean(Element _asNeededBoolean) {
    // Extensions apply only to the boolean form of asNeeded[x].
    this._asNeededBoolean = _asNeededBoolean;
  }

  /** @return Preconditions for service */
  public CodeableConcept getAsNeededCodeableConcept() {
    return asNeededCodeableConcept;
  }

  /** @param asNeededCodeableConcept Preconditions for service */
  public void setAsNeededCodeableConcept(CodeableConcept asNeededCodeableConcept) {
    // Stores the condition concept without touching asNeededBoolean; callers must keep the two
    // forms consistent themselves.
    this.asNeededCodeableConcept = asNeededCodeableConcept;
  }

  /** @return Date request signed */
  public String getAuthoredOn() {
    return authoredOn;
  }

  /** @param authoredOn Date request signed */
  public void setAuthoredOn(String authoredOn) {
    // Stored as an unparsed string, the same as occurrenceDateTime.
    this.authoredOn = authoredOn;
  }

  /** @return Extensions for authoredOn */
  public Element get_authoredOn() {
    // Extension holder for authoredOn, set independently of the date string.
    return _authoredOn;
  }

  /** @param _authoredOn Extensions for authoredOn */
  public void set_authoredOn(Element _authoredOn) {
    this._authoredOn = _authoredOn;
  }

  /** @return Who/what is requesting service */
  public ProcedureRequestRequester getRequester() {
    // Returns the ProcedureRequestRequester object or null; the object is handed back directly,
    // not as a copy.
    return requester;
  }

  /** @param requester Who/what is requesting service */
  public void setRequester(ProcedureRequestRequester requester) {
    this.requester = requester;
  }

  /** @return Performer role */
  public CodeableConcept getPerformerType() {
    // A role concept, kept apart from the performer reference; either may be set without the
    // other.
    return performerType;
  }

  /** @param performerType Performer role */
  public void setPerformerType(CodeableConcept performerType) {
    this.performerType = performerType;
  }

  /** @return Requested perfomer */
  public com.jalmenex.life.mdm.fhir.core.element.Reference getPerformer() {
    return performer;
  }

  /** @param performer Requested perfomer */
  public void setPerformer(com.jalmenex.life.mdm.fhir.core.element.Reference performer) {
    // A single reference, whereas Procedure keeps a list of performers.
    this.performer = performer;
  }

  /** @return Explanation/Justification for procedure or service */
  public java.util.List<CodeableConcept> getReasonCode() {
    return reasonCode;
  }

  /** @param reasonCode Explanation/Justification for procedure or service */
  public void setReasonCode(java.util.List<CodeableConcept> reasonCode) {
    // Coded reasons only; referenced reasons go into reasonReference, and nothing keeps the two
    // lists in step.
    this.reasonCode = reasonCode;
  }

  /** @return Explanation/Justification for procedure or service */
  public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> getReasonReference() {
    return reasonReference;
  }

  /** @param reasonReference Explanation/Justification for procedure or service */
  public void setReasonReference(
      java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> reasonReference) {
    // Stored by reference, like every list field in this class.
    this.reasonReference = reasonReference;
  }

  /** @return Additional clinical information */
  public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> getSupportingInfo() {
    return supportingInfo;
  }

  /** @param supportingInfo Additional clinical information */
  public void setSupportingInfo(
      java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> supportingInfo) {
    // References are kept without checking what kind of resource they point to.
    this.supportingInfo = supportingInfo;
  }

  /** @return Procedure Samples */
  public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> getSpecimen() {
    return specimen;
  }

  /** @param specimen Procedure Samples */
  public void setSpecimen(java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> specimen) {
    // Replaces the specimen list as a whole; null and empty lists are stored as given.
    this.specimen = specimen;
  }

  /** @return Location on Body */
  public java.util.List<CodeableConcept> getBodySite() {
    return bodySite;
  }

  /** @param bodySite Location on Body */
  public void setBodySite(java.util.List<CodeableConcept> bodySite) {
    // Body sites are kept in the list's own order, and duplicates are allowed.
    this.bodySite = bodySite;
  }

  /** @return Comments */
  public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Annotation> getNote() {
    return note;
  }

  /** @param note Comments */
  public void setNote(java.util.List<com.jalmenex.life.mdm.fhir.core.element.Annotation> note) {
    // Annotation entries are stored exactly as supplied.
    this.note = note;
  }

  /** @return Request provenance */
  public java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> getRelevantHistory() {
    return relevantHistory;
  }

  /** @param relevantHistory Request provenance */
  public void setRelevantHistory(
      java.util.List<com.jalmenex.life.mdm.fhir.core.element.Reference> relevantHistory) {
    // Last of the list setters, with the same reference-keeping behaviour as the rest.
    this.relevantHistory = relevantHistory;
  }

  /** routine | urgent | asap | stat */
  public enum Priority {
    
    VALUE_ROUTINE("routine"),
    VALUE_URGENT("urgent"),
    VALUE_ASAP("asap"),
    /**
     * Declared last, so fromValue reaches it only after checking the other three;
     * fromValue("stat") matches on the fourth pass.
     */
    VALUE_STAT("stat");

    /** Simple value */
    private final String value;

    /** Constructor */
    Priority(String value) {
      // Final field set once for each constant when the enum is loaded.
      this.value = value;
    }

    /** @return The simple value */
    @JsonValue
    public String value() {
      // Serializes each priority as its lower-case string, so VALUE_ASAP becomes asap.
      return value;
    }

    /**
     * From value
     *
     * @param value Simple value
     * @return Enumeration value
     */
    @JsonCreator
    public static Priority fromValue(String value) {
      // Linear scan over the four constants in declaration order; the first exact string match is
      // returned.
      for (Priority type : Priority.values()) {
        // Case-sensitive equals on the constant's string, so URGENT fails while urgent matches. A
        // null argument matches nothing.
        if (type.value().equals(value)) {
          return type;
        }
      }
      // Thrown for null or any unlisted string, which makes Jackson fail when reading that
      // priority.
      throw new IllegalArgumentException("Unknown enum constant " + value);
    }
  }

  /** proposal | plan | order | original-order | reflex-order | filler-order | instance-order | option */
  public enum Intent {
    
    /**
     * Eight intent codes; the hyphenated ones need the explicit string because a hyphen cannot
     * appear in an enum name.
     */
    VALUE_PROPOSAL("proposal"),
    VALUE_PLAN("plan"),
    VALUE_ORDER("order"),
    /**
     * original-order and order are different constants; an exact match means order never resolves
     * to this one.
     */
    VALUE_ORIGINAL_ORDER("original-order"),
    VALUE_REFLEX_ORDER("reflex-order"),
    VALUE_FILLER_ORDER("filler-order"),
    VALUE_INSTANCE_ORDER("instance-order"),
    /**
     * Declared last, so fromValue checks it eighth, after every other intent.
     */
    VALUE_OPTION("option");

    /** Simple value */
    private final String value;

    /** Constructor */
    Intent(String value) {
      // Stores the wire string once per constant; it is final afterwards.
      this.value = value;
    }

    /** @return The simple value */
    @JsonValue
    public String value() {
      // Marked @JsonValue, so VALUE_FILLER_ORDER is written as filler-order.
      return value;
    }

    /**
     * From value
     *
     * @param value Simple value
     * @return Enumeration value
     */
    @JsonCreator
    public static Intent fromValue(String value) {
      // Scans in declaration order; for example reflex-order matches the fifth constant,
      // VALUE_REFLEX_ORDER.
      for (Intent type : Intent.values()) {
        // Exact, case-sensitive comparison; surrounding spaces or a different case make the lookup
        // fail.
        if (type.value().equals(value)) {
          return type;
        }
      }
      // Reached when no constant matches, for null input too, with the offending value appended to
      // the message.
      throw new IllegalArgumentException("Unknown enum constant " + value);
    }
  }

  /** draft | active | suspended | completed | entered-in-error | cancelled | unknown */
  public enum Status {
    
    /**
     * The declaration order puts cancelled before completed, which differs from the order in the
     * status list above. values(), ordinal() and the fromValue scan all follow this declaration
     * order.
     */
    VALUE_DRAFT("draft"),
    VALUE_ACTIVE("active"),
    VALUE_SUSPENDED("suspended"),
    /**
     * Exists only in this Status, not in Procedure.Status, which has aborted instead.
     */
    VALUE_CANCELLED("cancelled"),
    VALUE_COMPLETED("completed"),
    VALUE_ENTERED_IN_ERROR("entered-in-error"),
    /**
     * An explicit constant for unknown, separate from a null status field.
     */
    VALUE_UNKNOWN("unknown");

    /** Simple value */
    private final String value;

    /** Constructor */
    Status(String value) {
      // Set once when the enum is loaded and final afterwards.
      this.value = value;
    }

    /** @return The simple value */
    @JsonValue
    public String value() {
      // Jackson writes this string, so VALUE_ENTERED_IN_ERROR is written as entered-in-error.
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
      // Checks the seven constants in declaration order; cancelled is found on the fourth pass.
      for (Status type : Status.values()) {
        // Case-sensitive equals; a null argument matches no constant.
        if (type.value().equals(value)) {
          return type;
        }
      }
      // Thrown for any unlisted status, such as Procedure's preparation, which makes Jackson fail
      // when reading it.
      throw new IllegalArgumentException("Unknown enum constant " + value);
    }
  }
}
