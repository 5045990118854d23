package com.jalmenex.life.medicaldata.dto;

/**
 * Status of a schema type.
 */
public enum SchemaTypeStatus {
}
