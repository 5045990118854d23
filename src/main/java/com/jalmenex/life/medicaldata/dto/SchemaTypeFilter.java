/*
 * Serializable filter type that holds no fields and adds no behavior.
 */
package com.jalmenex.life.medicaldata.dto;

import java.io.Serializable;

/**
 * Filter for schema types.
 */
public class SchemaTypeFilter implements Serializable {

  private static final long serialVersionUID = -1864310904802387374L;
}
