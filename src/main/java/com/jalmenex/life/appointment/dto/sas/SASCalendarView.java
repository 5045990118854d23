/*
 * Groups the days of one physician's calendar under a Practice, keeping the days in a set that
 * starts empty.
 */
package com.jalmenex.life.appointment.dto.sas;

import com.jalmenex.life.practice.dto.Practice;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 *
 *
 * This class represents the calendar view object in SAS 
 */
public class SASCalendarView implements Serializable{
    /**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -5283468456390038581L;
	private Practice physician;
	/**
	 * A LinkedHashSet keeps the days in the order they were added. setDays puts the caller's set
	 * in its place, and the order then follows that set's type.
	 */
	private Set<SASCalendarDay> days = new LinkedHashSet<SASCalendarDay>();
	
	public Practice getPhysician() {
		return physician;
	}
	public void setPhysician(Practice physician) {
		this.physician = physician;
	}
	public Set<SASCalendarDay> getDays() {
		return days;
	}
	public void setDays(Set<SASCalendarDay> appointmentDays) {
		this.days = appointmentDays;
	}
	
	
	
	
}
