/*
 * Pairs a list of questionnaire elements with a list of operation outcomes in one serializable
 * bean. Both lists start null and are stored and returned by reference.
 */
package com.jalmenex.life.mdm.fhir.core.resource;

import java.io.Serializable;

/** Wraps questionnaire elements together with their operation outcomes. */
public class QuestionnaireWrapper implements Serializable {

  /** Serial Version UID */
  private static final long serialVersionUID = 617469356L;

  /** Type Name */
  public static final String TYPE_NAME = "/fhir/core/resource/QuestionnaireWrapper";

  /** Wrapped questionnaire elements */
  private java.util.List<QuestionnaireWrapperElement> element;
  /** Operation outcomes */
  private java.util.List<OperationOutcomeElement> operationOutcome;

  /** @return Wrapped questionnaire elements */
  public java.util.List<QuestionnaireWrapperElement> getElement() {
    return element;
  }

  /** @param element Wrapped questionnaire elements */
  public void setElement(java.util.List<QuestionnaireWrapperElement> element) {
    // Nothing ties positions in this list to positions in the operationOutcome list, and the two
    // lengths may differ.
    this.element = element;
  }

  /** @return Operation outcomes */
  public java.util.List<OperationOutcomeElement> getOperationOutcome() {
    return operationOutcome;
  }

  /** @param operationOutcome Operation outcomes */
  public void setOperationOutcome(java.util.List<OperationOutcomeElement> operationOutcome) {
    // Replaced as a whole, separately from the element list.
    this.operationOutcome = operationOutcome;
  }
}
