/*
 * Adds three String values, data, videoAppointment and actor, to the payload fields inherited from
 * AbstractPushNotificationPayload.
 */
package com.jalmenex.life.appointment.dto;

import com.jalmenex.life.common.dto.AbstractPushNotificationPayload;

public class AppointmentPushNotificationPayload extends AbstractPushNotificationPayload {

  private String data;
  /**
   * Held as a String, not a Boolean as on AppointmentType, so whatever text the sender sets passes
   * through unparsed.
   */
  private String videoAppointment;
  private String actor;

  public String getData() {
    return data;
  }

  public void setData(String data) {
    this.data = data;
  }

  public String getVideoAppointment() {
    return videoAppointment;
  }

  public void setVideoAppointment(String videoAppointment) {
    this.videoAppointment = videoAppointment;
  }

  public String getActor() {
    return actor;
  }

  public void setActor(String actor) {
    this.actor = actor;
  }

}
