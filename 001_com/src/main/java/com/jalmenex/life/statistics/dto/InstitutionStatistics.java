/*
 * Carries usage figures for one institution: three lists of UsageStatistics for appointments,
 * messages and prescriptions, plus a cgmId and a practice name. Each list getter creates an empty
 * ArrayList the first time it finds the field null. Callers can therefore add entries to the
 * returned list straight away, and those entries stay in this object.
 */
package com.jalmenex.life.statistics.dto;

import com.jalmenex.life.common.dto.UsageStatistics;

import java.util.ArrayList;
import java.util.List;

/**
 * A data transfer object for institution statistics.
 *
 */
public class InstitutionStatistics {
	private List<UsageStatistics> appointmentsStatistics;
	
	private List<UsageStatistics> messagesStatistics;
	
	private List<UsageStatistics> prescriptionsStatistics;
	
	private String cgmId;
	
	private String practiceName;
	
	public List<UsageStatistics> getAppointmentsStatistics() {
		// Because of this lazy creation, a list getter never returns null. It returns the stored
		// list itself, not a copy, so changes made through it persist.
		if (appointmentsStatistics == null) {
			appointmentsStatistics = new ArrayList<>();
		}
		
		return appointmentsStatistics;
	}
	
	/**
	 * Stores the reference as given. Passing null makes the next getter call create a fresh empty
	 * list.
	 */
	public void setAppointmentsStatistics(List<UsageStatistics> appointmentsStatistics) {
		this.appointmentsStatistics = appointmentsStatistics;
	}
	
	public List<UsageStatistics> getMessagesStatistics() {
		if (messagesStatistics == null) {
			messagesStatistics = new ArrayList<>();
		}
		
		return messagesStatistics;
	}
	
	public void setMessagesStatistics(List<UsageStatistics> messagesStatistics) {
		this.messagesStatistics = messagesStatistics;
	}
	
	public List<UsageStatistics> getPrescriptionsStatistics() {
		if (prescriptionsStatistics == null) {
			prescriptionsStatistics = new ArrayList<>();
		}
		
		return prescriptionsStatistics;
	}
	
	public void setPrescriptionsStatistics(List<UsageStatistics> prescriptionsStatistics) {
		this.prescriptionsStatistics = prescriptionsStatistics;
	}
	
	public String getCgmId() {
		return cgmId;
	}
	
	public void setCgmId(String cgmId) {
		this.cgmId = cgmId;
	}
	
	public String getPracticeName() {
		return practiceName;
	}
	
	public void setPracticeName(String practiceName) {
		this.practiceName = practiceName;
	}
}
