package com.jalmenex.life.medicaldata.dto;

/**
 * Status of a medical view access.
 */
public enum MedicalViewAccessStatus {
  CREDENTIAL
}
