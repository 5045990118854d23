package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;

/**
 * Type of the medical data schema.
 */
public class SchemaType implements Serializable {

  private static final long serialVersionUID = 6048869562402937767L;
}
