package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;

/**
 * Right which gives a recipient the classification key of an owner.
 */
public class ClassificationRight implements Serializable {

  private static final long serialVersionUID = 7732444304408773947L;
}
