/*
 * Serializable set of appointment search criteria, built by
 * AppointmentsByFilterRequest.toLifeAppointmentFilter. That method fills cgmUids with a
 * one-element list of the institution ID, takes exIds, calendarExIds and status from the request's
 * collections, and takes dateLaterThanOrEqual from dateFrom. The ids, dateEarlierThan,
 * hasSymmetricKeyInstitution, ownerIdEncrypted and pseudo fields stay null there.
 */
package com.jalmenex.life.appointment.dto;

import java.io.Serializable;
import java.util.Collection;

import org.joda.time.LocalDate;

public class AppointmentFilter implements Serializable {

	private static final long serialVersionUID = 2127411096757363942L;

	private Collection<String> ids;
	private Collection<String> cgmUids;
	private Collection<String> exIds;
	private Collection<String> calendarExIds;
	/**
	 * A request built with PENDING_APPOINTMENT_STATUSES passes that unmodifiable list through
	 * unchanged, so adding to the collection returned by getStatus() then throws
	 * UnsupportedOperationException.
	 */
	private Collection<AppointmentStatus> status;
	/**
	 * Both date bounds are Joda LocalDate values and carry no time of day or zone.
	 */
	private LocalDate dateLaterThanOrEqual;
	private LocalDate dateEarlierThan;
	/**
	 * Because this is a boxed Boolean, null is a third state next to true and false.
	 */
	private Boolean hasSymmetricKeyInstitution;
	/**
	 * The byte arrays are stored and returned by reference, not copied.
	 */
	private byte[] ownerIdEncrypted;
	private byte[] pseudo;

	public Collection<String> getIds() {
		return ids;
	}

	public void setIds(Collection<String> ids) {
		this.ids = ids;
	}

	public Collection<String> getCgmUids() {
		return cgmUids;
	}

	public void setCgmUids(Collection<String> cgmUids) {
		this.cgmUids = cgmUids;
	}

	public Collection<String> getExIds() {
		return exIds;
	}

	public void setExIds(Collection<String> exIds) {
		this.exIds = exIds;
	}

	public Collection<String> getCalendarExIds() {
		return calendarExIds;
	}

	public void setCalendarExIds(Collection<String> calendarExIds) {
		this.calendarExIds = calendarExIds;
	}

	public Collection<AppointmentStatus> getStatus() {
		return status;
	}

	public void setStatus(Collection<AppointmentStatus> status) {
		this.status = status;
	}

	public LocalDate getDateLaterThanOrEqual() {
		return dateLaterThanOrEqual;
	}

	public void setDateLaterThanOrEqual(LocalDate dateLaterThanOrEqual) {
		this.dateLaterThanOrEqual = dateLaterThanOrEqual;
	}

	public LocalDate getDateEarlierThan() {
		return dateEarlierThan;
	}

	public void setDateEarlierThan(LocalDate dateEarlierThan) {
		this.dateEarlierThan = dateEarlierThan;
	}

	public Boolean getHasSymmetricKeyInstitution() {
		return hasSymmetricKeyInstitution;
	}

	public void setHasSymmetricKeyInstitution(Boolean hasSymmetricKeyInstitution) {
		this.hasSymmetricKeyInstitution = hasSymmetricKeyInstitution;
	}

	public byte[] getOwnerIdEncrypted() {
		return ownerIdEncrypted;
	}

	public void setOwnerIdEncrypted(byte[] ownerIdEncrypted) {
		this.ownerIdEncrypted = ownerIdEncrypted;
	}

	public byte[] getPseudo() {
		return pseudo;
	}

	public void setPseudo(byte[] pseudo) {
		this.pseudo = pseudo;
	}
}
