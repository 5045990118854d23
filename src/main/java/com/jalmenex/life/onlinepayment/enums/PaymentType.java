/*
 * Payment kinds; APPOINTMENT is the only declared constant.
 */
package com.jalmenex.life.onlinepayment.enums;

public enum PaymentType { APPOINTMENT }
