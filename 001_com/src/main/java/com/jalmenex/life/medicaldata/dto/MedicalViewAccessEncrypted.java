package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;

/**
 * Access to a medical view with the view key encrypted for its owner and its requester.
 */
public class MedicalViewAccessEncrypted implements Serializable {

  private static final long serialVersionUID = -1188215417852953264L;
}
