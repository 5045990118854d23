package com.jalmenex.life.medicaldata.dto;

/**
 * Type of a medical view.
 */
public enum MedicalViewType {
  MASTER, AMTS, LABEL
}
