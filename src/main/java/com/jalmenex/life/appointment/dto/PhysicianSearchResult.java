/*
 * Result of a physician search: the matching practices, a long maxResults count and a center
 * coordinate. maxResults is primitive and reads 0 until set, while practices and center stay null.
 * Setters store references without copying.
 */
package com.jalmenex.life.appointment.dto;

import com.jalmenex.life.shared.cdm.Coordinate;

import java.io.Serializable;
import java.util.List;

public class PhysicianSearchResult implements Serializable {

	private static final long serialVersionUID = 2715650514891909249L;

	private List<AppointmentPractice> practices;
	private long maxResults;
	private Coordinate center;

	public List<AppointmentPractice> getPractices() {
		return practices;
	}

	public void setPractices(List<AppointmentPractice> practices) {
		this.practices = practices;
	}

	public long getMaxResults() {
		return maxResults;
	}

	public void setMaxResults(long maxResults) {
		this.maxResults = maxResults;
	}

	public Coordinate getCenter() {
		return center;
	}

	public void setCenter(Coordinate center) {
		this.center = center;
	}
}
