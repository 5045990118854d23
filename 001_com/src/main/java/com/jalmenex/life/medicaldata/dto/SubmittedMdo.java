package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;

/**
 * MDO in a submission, with its key encrypted for the recipient.
 */
public class SubmittedMdo implements Serializable {

  private static final long serialVersionUID = -4149293043672195794L;
}
