/*
 * Two orders for appointment lists: by date and time, rising or falling.
 */
package com.jalmenex.life.appointment.dto;

public enum AppointmentSortOption {
  ASCENDING_DATE_TIME, DESCENDING_DATE_TIME;
}
