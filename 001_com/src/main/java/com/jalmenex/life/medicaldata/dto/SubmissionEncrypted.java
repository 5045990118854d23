package com.jalmenex.life.medicaldata.dto;

import com.jalmenex.life.common.dto.VersionedObject;

/**
 * Encrypted submission of MDOs from an owner to a recipient.
 */
public class SubmissionEncrypted extends VersionedObject {

  private static final long serialVersionUID = 2017240347715439541L;
}
