/*
 * Holds one time lock: a range from dateFrom to dateUntil, a wholeDay flag, two notes, and a
 * target picked by lockType together with lockedId. The setters store each value as given, with no
 * check that the range is in order and no null check. The previous type and previous locked id sit
 * beside the current pair, so an instance can carry both an old and a new target. It is
 * Serializable, and its fields are plain objects or primitives, so the whole lock can be copied or
 * sent as one value.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;

import org.joda.time.LocalDateTime;

/**
 * Represents a time lock sequence.
 * 
 */
public class TimeLockSequence implements Serializable{
	/** serialVersionUID */
	private static final long serialVersionUID = 3672882137640074416L;
	private String id;
	private String institutionId;
	/**
	 * LocalDateTime carries no time zone, so both ends of the range are wall-clock values.
	 */
	private LocalDateTime dateFrom;
	private LocalDateTime dateUntil;
	/**
	 * A primitive, so it reads false until it is set.
	 */
	private boolean wholeDay;
	private String note;
	/**
	 * Kept apart from note, so the two texts can be set and read on their own.
	 */
	private String patientNote;
	/**
	 * This decides whether lockedId names an institution, a physician or a calendar; it is null
	 * until set.
	 */
	private TimeLockSequenceType lockType;
	/*
	 * Id of the locked institution, physician or calendar, depending on lockType
	 * */
	private String lockedId;
	private String lockedName;
	private String locumDoctorName;
    /**
     * Stored as an int, not as the enum. An instance where it is never set reads 0, which is the
     * same number INSTITUTION.getCode() returns.
     */
    private int previousTimeLockSequenceType;
    /**
     * Pairs with previousTimeLockSequenceType in the way that lockedId pairs with lockType.
     */
    private String previousTimeLockSequenceLockedId;
    private String locationId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}


	public String getLockedName() {
		return lockedName;
	}

	public void setLockedName(String lockedName) {
		this.lockedName = lockedName;
	}

	public String getInstitutionId() {
		return institutionId;
	}

	public void setInstitutionId(String institutionId) {
		this.institutionId = institutionId;
	}

	public LocalDateTime getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDateTime dateFrom) {
		this.dateFrom = dateFrom;
	}

	public LocalDateTime getDateUntil() {
		return dateUntil;
	}

	public void setDateUntil(LocalDateTime dateUntil) {
		this.dateUntil = dateUntil;
	}

	public boolean isWholeDay() {
		return wholeDay;
	}

	public void setWholeDay(boolean wholeDay) {
		this.wholeDay = wholeDay;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getNote() {
		return note;
	}

	public void setLockType(TimeLockSequenceType lockType) {
		this.lockType = lockType;
	}

	public TimeLockSequenceType getLockType() {
		return lockType;
	}

	public void setLockedId(String lockedId) {
		this.lockedId = lockedId;
	}

	public String getLockedId() {
		return lockedId;
	}

	/**
	 * @return the patientNote
	 */
	public String getPatientNote() {
		return patientNote;
	}

	/**
	 * @param patientNote the patientNote to set
	 */
	public void setPatientNote(String patientNote) {
		this.patientNote = patientNote;
	}

	public int getPreviousTimeLockSequenceType() {
		return previousTimeLockSequenceType;
	}

	public void setPreviousTimeLockSequenceType(int previousTimeLockSequenceType) {
		this.previousTimeLockSequenceType = previousTimeLockSequenceType;
	}

	public String getPreviousTimeLockSequenceLockedId() {
		return previousTimeLockSequenceLockedId;
	}

	public void setPreviousTimeLockSequenceLockedId(String previousTimeLockSequenceLockedId) {
		this.previousTimeLockSequenceLockedId = previousTimeLockSequenceLockedId;
	}

	public String getLocumDoctorName() {
		return locumDoctorName;
	}

	public void setLocumDoctorName(String locumDoctorName) {
		this.locumDoctorName = locumDoctorName;
	}

	public String getLocationId() {
		return locationId;
	}

	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}
}
