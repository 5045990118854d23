/*
 * Three refundability outcomes, YES, NO and CHECK, with no codes or extra data attached.
 */
package com.jalmenex.life.drug.dto;

public enum RefundabilityLevel
{
	YES, NO, CHECK
}
