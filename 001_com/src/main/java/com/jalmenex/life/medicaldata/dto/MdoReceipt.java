package com.jalmenex.life.medicaldata.dto;

import com.jalmenex.life.common.dto.VersionedObject;

/**
 * Receipt of a created or updated MDO.
 */
public class MdoReceipt extends VersionedObject {

  private static final long serialVersionUID = 7708685719323733458L;
}
