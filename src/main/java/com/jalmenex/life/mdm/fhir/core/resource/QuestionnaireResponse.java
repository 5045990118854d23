/*
 * Holds one set of questionnaire answers as a mutable bean with null defaults, setters that keep
 * whatever object or list they receive, and getters that return it unchanged. Unlike the procedure
 * beans, it has no underscore extension fields, keeps a single identifier, and stores the
 * questionnaire as a plain string rather than a Reference. Its lifecycle code is the nested Status
 * enum, which Jackson writes through value() and reads through fromValue, which throws for
 * unlisted strings.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import com.jalmenex.life.mdm.fhir.core.backbone.QuestionnaireResponseItem;
import com.jalmenex.life.mdm.fhir.core.element.Identifier;
import com.jalmenex.life.mdm.fhir.core.element.Reference;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/** A structured set of questions and their answers. The questions are ordered and grouped into coherent subsets, corresponding to the structure of the grouping of the questionnaire being responded to. */
public class QuestionnaireResponse extends DomainResource {

  /** Serial Version UID */
  private static final long serialVersionUID = 3700221512L;

  /** Type Name */
  public static final String TYPE_NAME = "/fhir/core/resource/QuestionnaireResponse";

  /** Unique id for this set of answers */
  private Identifier identifier;
  /** Request fulfilled by this QuestionnaireResponse */
  private java.util.List<Reference> basedOn;
  /** Part of this action */
  private java.util.List<Reference> partOf;
  /**
   * Form being answered
   *
   * <p>
   *
   * <p>The Questionnaire that defines and organizes the questions for which answers are being
   * provided.
   */
  private String questionnaire;
  /**
   * in-progress | completed | amended | entered-in-error | stopped
   *
   * <p>
   *
   * <p>The lifecycle status of the questionnaire response as a whole.
   */
  private Status status;
  /**
   * The subject of the questions
   *
   * <p>
   *
   * <p>The subject of the questions, typically the patient.
   */
  private Reference subject;
  /**
   * Encounter created as part of
   *
   * <p>
   *
   * <p>The Encounter that was established in order to create this QuestionnaireResponse. "She took
   * this picture today in the office - and assigned it to this encounter."
   */
  private Reference encounter;
  /** Date the answers were gathered */
  private String authored;
  /**
   * Person who received and recorded the answers
   *
   * <p>
   *
   * <p>Person who received the answers to the questions in the QuestionnaireResponse and recorded
   * them in the system. "The nurse asked the patient the questions, and this is a recording of the
   * answers, authored by the nurse. "
   */
  private Reference author;
  /**
   * The person who answered the questions
   *
   * <p>
   *
   * <p>The person who answered the questions about the subject. "This is the person who filled the
   * form out - I might want to make a decision about whether I trust them."
   */
  private Reference source;
  /** Groups and questions */
  private java.util.List<QuestionnaireResponseItem> item;

  /** @return Unique id for this set of answers */
  public Identifier getIdentifier() {
    // Returns one Identifier or null, not a list.
    return identifier;
  }

  /** @param identifier Unique id for this set of answers */
  public void setIdentifier(Identifier identifier) {
    this.identifier = identifier;
  }

  /** @return Request fulfilled by this QuestionnaireResponse */
  public java.util.List<Reference> getBasedOn() {
    return basedOn;
  }

  /** @param basedOn Request fulfilled by this QuestionnaireResponse */
  public void setBasedOn(java.util.List<Reference> basedOn) {
    // Keeps the list reference itself, so later changes made through it show up here.
    this.basedOn = basedOn;
  }

  /** @return Part of this action */
  public java.util.List<Reference> getPartOf() {
    return partOf;
  }

  /** @param partOf Part of this action */
  public void setPartOf(java.util.List<Reference> partOf) {
    this.partOf = partOf;
  }

  /** @return Form being answered */
  public String getQuestionnaire() {
    // Returns the raw string as it was set; it is not parsed or checked as a link.
    return questionnaire;
  }

  /** @param questionnaire Form being answered */
  public void setQuestionnaire(String questionnaire) {
    this.questionnaire = questionnaire;
  }

  /** @return in-progress | completed | amended | entered-in-error | stopped */
  public Status getStatus() {
    return status;
  }

  /** @param status in-progress | completed | amended | entered-in-error | stopped */
  public void setStatus(Status status) {
    // Accepts only the five Status constants; there is no extension companion for status in this
    // class.
    this.status = status;
  }

  /** @return The subject of the questions */
  public Reference getSubject() {
    return subject;
  }

  /** @param subject The subject of the questions */
  public void setSubject(Reference subject) {
    // The subject reference is stored without checking its target type.
    this.subject = subject;
  }

  /** @return Encounter created as part of */
  public Reference getEncounter() {
    return encounter;
  }

  /** @param encounter Encounter created as part of */
  public void setEncounter(Reference encounter) {
    this.encounter = encounter;
  }

  /** @return Date the answers were gathered */
  public String getAuthored() {
    return authored;
  }

  /** @param authored Date the answers were gathered */
  public void setAuthored(String authored) {
    // The date is kept as an unparsed string, so a malformed value is caught only where it is
    // read.
    this.authored = authored;
  }

  /** @return Person who received and recorded the answers */
  public Reference getAuthor() {
    return author;
  }

  /** @param author Person who received and recorded the answers */
  public void setAuthor(Reference author) {
    // Author and source are independent references, and the same reference may be set in both.
    this.author = author;
  }

  /** @return The person who answered the questions */
  public Reference getSource() {
    return source;
  }

  /** @param source The person who answered the questions */
  public void setSource(Reference source) {
    this.source = source;
  }

  /** @return Groups and questions */
  public java.util.List<QuestionnaireResponseItem> getItem() {
    return item;
  }

  /** @param item Groups and questions */
  public void setItem(java.util.List<QuestionnaireResponseItem> item) {
    // Answer items are kept in the list's own order, which is the only ordering this class
    // preserves.
    this.item = item;
  }

  /** in-progress | completed | amended | entered-in-error | stopped */
  public enum Status {
    
    VALUE_IN_PROGRESS("in-progress"),
    VALUE_COMPLETED("completed"),
    VALUE_AMENDED("amended"),
    VALUE_ENTERED_IN_ERROR("entered-in-error"),
    /**
     * Declared last, so fromValue checks stopped fifth.
     */
    VALUE_STOPPED("stopped");

    /** Simple value */
    private final String value;

    /** Constructor */
    Status(String value) {
      // Final string set once per constant.
      this.value = value;
    }

    /** @return The simple value */
    @JsonValue
    public String value() {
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
      // Scans the five constants in order; amended matches VALUE_AMENDED on the third pass.
      for (Status type : Status.values()) {
        // Case-sensitive exact match, so null or Completed matches nothing.
        if (type.value().equals(value)) {
          return type;
        }
      }
      // Thrown for any unlisted value, such as draft, which makes Jackson fail when reading that
      // status.
      throw new IllegalArgumentException("Unknown enum constant " + value);
    }
  }
}
