package com.jalmenex.life.appointment.api;

import com.jalmenex.life.common.annotations.Categories;

import javax.ejb.Remote;

/**
 * Remote interface of the calendar access service of the appointment module.
 */
@Remote
@Categories("appointment")
public interface CalendarAccessService {
}
