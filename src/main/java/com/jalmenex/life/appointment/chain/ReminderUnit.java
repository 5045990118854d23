/*
 * Units that a Reminder pairs with its count field.
 */
package com.jalmenex.life.appointment.chain;

public enum ReminderUnit {

    MINUTES, HOURS, DAYS;
}
