package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;

/**
 * MDOs changed since a point in time.
 */
public class MedicalDataSynchronization implements Serializable {

  private static final long serialVersionUID = -2948977467494723103L;
}
