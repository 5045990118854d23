package com.jalmenex.life.code.binding;

import com.jalmenex.life.appointment.chain.Appointment2;

import java.io.Serializable;

/**
 * Binds a concept (an appointment) to a label, e.g. the id of a waiting list.
 */
public class ConceptBinding implements Serializable {

  private static final long serialVersionUID = 1997212320L;

  /**
   * The bound concept.
   */
  private Appointment2 concept;

  /**
   * The label the concept is bound to.
   */
  private String label;

  public Appointment2 getConcept() {
    return concept;
  }

  public void setConcept(Appointment2 concept) {
    this.concept = concept;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }
}
