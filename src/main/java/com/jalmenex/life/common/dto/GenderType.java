/*
 * Declares no constants, so a variable of this type can only hold null.
 */
package com.jalmenex.life.common.dto;

public enum GenderType {
}
