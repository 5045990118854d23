/*
 * Serializable type that declares no fields or methods, so each instance carries no state.
 */
package com.jalmenex.life.invoice.dto;

import java.io.Serializable;

/**
 * Configuration of payment reminders.
 */
public class PaymentReminderConfiguration implements Serializable {

    private static final long serialVersionUID = 3915212841324419535L;
}
