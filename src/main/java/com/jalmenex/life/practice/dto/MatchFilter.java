/*
 * Carries optional criteria for selecting matches between practice directories: directory names on
 * the source and target sides, a visibility flag for the source, database ids on both sides, and
 * source cgm ids. Every field starts null, and setters store the caller's collection as given, so
 * null and an empty collection stay distinct values for whoever reads the filter.
 */
package com.jalmenex.life.practice.dto;

import java.io.Serializable;
import java.util.Collection;

public class MatchFilter implements Serializable {
	private static final long serialVersionUID = -4340131354025288991L;

	private Collection<String> sourceDirectories;
	
	private Collection<String> targetDirectories;

	// filter by visible flag of source
	private Boolean sourceVisible;

	// source ids to filter
	private Collection<String> sourceDbIds;

	// target ids to filter
	private Collection<String> targetDbIds;

	// cgm ids to find matches for
	private Collection<String> sourceCgmIds;

	public void setSourceDirectories(Collection<String> sourceDirectories) {
		this.sourceDirectories = sourceDirectories;
	}

	public Collection<String> getSourceDirectories() {
		return sourceDirectories;
	}
	
	public Collection<String> getTargetDirectories() {
		return targetDirectories;
	}
	
	public void setTargetDirectories(Collection<String> targetDirectories) {
		this.targetDirectories = targetDirectories;
	}

	/**
	 * Boxed Boolean, so null remains a third state beside true and false.
	 */
	public void setSourceVisible(Boolean sourceVisible) {
		this.sourceVisible = sourceVisible;
	}

	public Boolean getSourceVisible() {
		return sourceVisible;
	}

	public Collection<String> getSourceDbIds() {
		return sourceDbIds;
	}

	public void setSourceDbIds(Collection<String> sourceDbIds) {
		this.sourceDbIds = sourceDbIds;
	}

	public Collection<String> getTargetDbIds() {
		return targetDbIds;
	}

	public void setTargetDbIds(Collection<String> targetDbIds) {
		this.targetDbIds = targetDbIds;
	}

	public void setSourceCgmIds(Collection<String> sourceCgmIds) {
		this.sourceCgmIds = sourceCgmIds;
	}

	public Collection<String> getSourceCgmIds() {
		return sourceCgmIds;
	}
}
