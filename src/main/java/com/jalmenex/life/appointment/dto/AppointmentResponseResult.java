/*
 * Bundles an encrypted appointment with message templates and an access code token as one
 * serializable response.
 */
package com.jalmenex.life.appointment.dto;

import com.jalmenex.life.communication.dto.Template;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppointmentResponseResult implements Serializable {

  private static final long serialVersionUID = 6587275231977254956L;

  private AppointmentEncrypted encryptedAppointment;
  /**
   * Starts as an empty ArrayList, so getMessageTemplates returns an empty list, not null, unless
   * setMessageTemplates is passed null.
   */
  private List<Template> messageTemplates = new ArrayList<>();
  private String elViAccessCodeToken;

  public AppointmentResponseResult() {
  }

  /**
   * Sets only the encrypted appointment; the templates stay an empty list and the token stays null
   * until their setters run.
   */
  public AppointmentResponseResult(AppointmentEncrypted encryptedAppointment) {
    this.encryptedAppointment = encryptedAppointment;
  }

  public AppointmentEncrypted getEncryptedAppointment() {
    return encryptedAppointment;
  }

  public void setEncryptedAppointment(AppointmentEncrypted encryptedAppointment) {
    this.encryptedAppointment = encryptedAppointment;
  }

  public List<Template> getMessageTemplates() {
    return messageTemplates;
  }

  public void setMessageTemplates(List<Template> messageTemplates) {
    this.messageTemplates = messageTemplates;
  }

  public String getElViAccessCodeToken() {
    return elViAccessCodeToken;
  }

  public void setElViAccessCodeToken(String elViAccessCodeToken) {
    this.elViAccessCodeToken = elViAccessCodeToken;
  }
}
