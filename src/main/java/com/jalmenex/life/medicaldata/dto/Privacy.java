package com.jalmenex.life.medicaldata.dto;

/**
 * Privacy setting of an MDO.
 */
public enum Privacy {
  DEFAULT, GRANT, DENY
}
