package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;

/**
 * Symmetrically encrypted key and signature of an MDO.
 */
public class SymmetricKeyAndSignature implements Serializable {

  private static final long serialVersionUID = 5248641008876108953L;
}
