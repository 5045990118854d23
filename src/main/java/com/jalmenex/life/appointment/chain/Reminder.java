/*
 * Serializable settings of one reminder: three text fields, a count paired with a ReminderUnit,
 * and an on/off flag.
 */
package com.jalmenex.life.appointment.chain;

import java.io.Serializable;

public class Reminder implements Serializable {

	private static final long serialVersionUID = 2418114580995387571L;

	private String title;
	private String description;
	private String note;
	private ReminderUnit unit;
	/**
	 * The count is a boxed Integer, so unlike enabled it can be null. Nothing checks that unit and
	 * count are set together.
	 */
	private Integer count;
	/**
	 * This is a primitive, so a new Reminder starts disabled (false) until setEnabled(true) is
	 * called.
	 */
	private boolean enabled;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public ReminderUnit getUnit() {
		return unit;
	}

	public void setUnit(ReminderUnit unit) {
		this.unit = unit;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
