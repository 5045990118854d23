/*
 * Serializable bean of counters for one execution run. It records the duration, the number of
 * campaigns, participants checked, hints generated and hints that already existed, and the
 * average, minimum and maximum participants matched. All values are primitive longs, so each reads
 * zero until its setter runs, and the bean checks no relation between them. For example, min,
 * average and max may be set in any order or to inconsistent values.
 */
package com.jalmenex.life.analysis.dto;

import java.io.Serializable;

public class ExecutionStatistics implements Serializable {

	private static final long serialVersionUID = 4384269252008138965L;
	
	private long duration;
	private long numCampaigns;
	private long numParticipantsChecked;
	private long numHintsGenerated;
	/**
	 * Kept apart from the generated count, so a reader can tell new hints from ones already
	 * present.
	 */
	private long numHintsExisted;
	/**
	 * The average is a long, so any fraction has to be dropped by whoever computes it before it is
	 * set.
	 */
	private long avgParticipantsMatched;
	private long minParticipantsMatched;
	private long maxParticipantsMatched;
	
	public long getDuration() {
		return duration;
	}
	public void setDuration(final long duration) {
		this.duration = duration;
	}
	public long getNumCampaigns() {
		return numCampaigns;
	}
	public void setNumCampaigns(final long numCampaigns) {
		this.numCampaigns = numCampaigns;
	}
	public long getNumParticipantsChecked() {
		return numParticipantsChecked;
	}
	public void setNumParticipantsChecked(final long numParticipantsChecked) {
		this.numParticipantsChecked = numParticipantsChecked;
	}
	public long getNumHintsGenerated() {
		return numHintsGenerated;
	}
	public void setNumHintsGenerated(final long numHintsGenerated) {
		this.numHintsGenerated = numHintsGenerated;
	}
	public long getNumHintsExisted() {
		return numHintsExisted;
	}
	public void setNumHintsExisted(final long numHintsExisted) {
		this.numHintsExisted = numHintsExisted;
	}
	public long getAvgParticipantsMatched() {
		return avgParticipantsMatched;
	}
	public void setAvgParticipantsMatched(final long avgParticipantsMatched) {
		this.avgParticipantsMatched = avgParticipantsMatched;
	}
	public long getMinParticipantsMatched() {
		return minParticipantsMatched;
	}
	public void setMinParticipantsMatched(final long minParticipantsMatched) {
		this.minParticipantsMatched = minParticipantsMatched;
	}
	public long getMaxParticipantsMatched() {
		return maxParticipantsMatched;
	}
	public void setMaxParticipantsMatched(final long maxParticipantsMatched) {
		this.maxParticipantsMatched = maxParticipantsMatched;
	}
}
