/*
 * Has no constants; fields typed with it can hold only null.
 */
package com.jalmenex.life.participant.dto;

public enum IdentificationType {
}
