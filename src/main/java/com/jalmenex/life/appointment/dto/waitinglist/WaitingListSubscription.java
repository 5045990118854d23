/*
 * Waiting list subscription for an institution. It holds who gets notified (recipient, address,
 * locale, appId), the appointment date and offset, and template fillers keyed by string. Every
 * field is an object that starts null, and setters store references without copying or checks.
 */
package com.jalmenex.life.appointment.dto.waitinglist;

import com.jalmenex.life.messaging.dto.FillerEntry;

import java.io.Serializable;
import java.util.Map;

import org.joda.time.LocalDate;

public class WaitingListSubscription implements Serializable {

	private static final long serialVersionUID = 862944000425582978L;

	private String id;
	private String recipient;
	private String address;
	private String locale;
	private String appId;
	/**
	 * Joda-Time LocalDate, so it holds a calendar date with no time of day and no time zone.
	 */
	private LocalDate appointmentDate;
	/**
	 * Boxed Integer, so null means not set. The unit of the offset is not fixed by this class.
	 */
	private Integer appointmentOffset;
	private String institutionId;
	/**
	 * Maps string keys to FillerEntry values. The map is shared with the caller, so later changes
	 * to it show here.
	 */
	private Map<String, FillerEntry> templateFillers;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRecipient() {
		return recipient;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public LocalDate getAppointmentDate() {
		return appointmentDate;
	}

	public void setAppointmentDate(LocalDate appointmentDate) {
		this.appointmentDate = appointmentDate;
	}

	public Integer getAppointmentOffset() {
		return appointmentOffset;
	}

	public void setAppointmentOffset(Integer appointmentOffset) {
		this.appointmentOffset = appointmentOffset;
	}

	public String getInstitutionId() {
		return institutionId;
	}

	public void setInstitutionId(String institutionId) {
		this.institutionId = institutionId;
	}

	public Map<String, FillerEntry> getTemplateFillers() {
		return templateFillers;
	}

	public void setTemplateFillers(Map<String, FillerEntry> templateFillers) {
		this.templateFillers = templateFillers;
	}
}
