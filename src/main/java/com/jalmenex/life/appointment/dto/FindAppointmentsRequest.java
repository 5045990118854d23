/*
 * Serializable request naming what to look up: physician and institution ids, search terms and
 * filters, and numeric limits for days, slots and slots per day. It also carries nullable Boolean
 * switches for the first available slot, whole chains, grouping and slot distribution. Two
 * constructors set the core criteria, and the remaining fields are set through setters. Every
 * field is a reference type, so each one can be null.
 */
package com.jalmenex.life.appointment.dto;

import com.jalmenex.life.common.dto.SearchFilter;
import com.jalmenex.life.common.dto.SearchTerm;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class FindAppointmentsRequest implements Serializable
{
	/**
	 * Fixed serialization id; changing it breaks deserializing older requests.
	 */
	private static final long serialVersionUID = 1182964032664263007L;

	/**
	 * A List rather than a Collection, so the institution ids keep the order in which they were
	 * given.
	 */
	private List<String> institutionIds;
	private Collection<String> physicianIds;
	private Collection<SearchTerm> searchTerms;
	/**
	 * The only field with a default. The no-arg constructor leaves it as an empty HashSet, while
	 * both other constructors overwrite it with their argument, which may be null.
	 */
	private Collection<SearchFilter> searchFilters = new HashSet<>();
	/**
	 * A boxed Integer: null is distinct from 0, and there is no range check here, so zero or
	 * negative values are passed through as given.
	 */
	private Integer maxDays;
	private Integer maxSlots;
	/**
	 * This Boolean and the switches below start null, so each switch has three values: null, true
	 * and false.
	 */
	private Boolean firstAvailableTimeSlot;
	private Integer maxSlotsPerDay;
	private Boolean includeAllFromChain;
	private Boolean groupByInstitution;
	private Boolean applySlotDistribution;

	/**
	 * Leaves every field null except searchFilters, which keeps its empty set.
	 */
	public FindAppointmentsRequest()
	{
		// Nothing to do
	}

	/**
	 * Sets five fields; institutionIds, maxSlotsPerDay and all the Boolean switches stay null. The
	 * call to super() reaches Object and has no effect.
	 */
	public FindAppointmentsRequest(final Collection<String> physicianIds, final Collection<SearchTerm> searchTerms,
			final Collection<SearchFilter> searchFilters, final Integer maxDays, final Integer maxSlots)
	{
		super();
		this.physicianIds = physicianIds;
		this.searchTerms = searchTerms;
		this.searchFilters = searchFilters;
		this.maxDays = maxDays;
		this.maxSlots = maxSlots;
	}

	/**
	 * Same as the five-argument constructor, but it also stores institutionIds by reference, so
	 * later edits to the caller's list show through getInstitutionIds.
	 */
	public FindAppointmentsRequest(final Collection<String> physicianIds, final Collection<SearchTerm> searchTerms,
			final Collection<SearchFilter> searchFilters, final Integer maxDays, final Integer maxSlots,
			final List<String> institutionIds)
	{
		super();
		this.physicianIds = physicianIds;
		this.searchTerms = searchTerms;
		this.searchFilters = searchFilters;
		this.maxDays = maxDays;
		this.maxSlots = maxSlots;
		this.institutionIds = institutionIds;
	}

	public List<String> getInstitutionIds() {
		return institutionIds;
	}

	public void setInstitutionIds(final List<String> institutionIds) {
		this.institutionIds = institutionIds;
	}

	public Collection<String> getPhysicianIds() {
		return physicianIds;
	}

	public void setPhysicianIds(final Collection<String> physicianIds) {
		this.physicianIds = physicianIds;
	}

	public Collection<SearchTerm> getSearchTerms() {
		return searchTerms;
	}

	public void setSearchTerms(final Collection<SearchTerm> searchTerms) {
		this.searchTerms = searchTerms;
	}

	public Collection<SearchFilter> getSearchFilters() {
		return searchFilters;
	}

	public void setSearchFilters(final Collection<SearchFilter> searchFilters) {
		this.searchFilters = searchFilters;
	}

	public Integer getMaxDays() {
		return maxDays;
	}

	public void setMaxDays(final Integer maxDays) {
		this.maxDays = maxDays;
	}

	public Integer getMaxSlots() {
		return maxSlots;
	}

	public void setMaxSlots(final Integer maxSlots) {
		this.maxSlots = maxSlots;
	}

	public Boolean getFirstAvailableTimeSlot() {
		return firstAvailableTimeSlot;
	}

	public void setFirstAvailableTimeSlot(final Boolean firstAvailableTimeSlot) {
		this.firstAvailableTimeSlot = firstAvailableTimeSlot;
	}

	public Integer getMaxSlotsPerDay() {
		return maxSlotsPerDay;
	}

	public void setMaxSlotsPerDay(final Integer maxSlotsPerDay) {
		this.maxSlotsPerDay = maxSlotsPerDay;
	}

	public Boolean getIncludeAllFromChain() {
		return includeAllFromChain;
	}

	public void setIncludeAllFromChain(final Boolean includeAllFromChain) {
		this.includeAllFromChain = includeAllFromChain;
	}

	public Boolean getGroupByInstitution() {
		return groupByInstitution;
	}

	public void setGroupByInstitution(final Boolean groupByInstitution) {
		this.groupByInstitution = groupByInstitution;
	}

	public Boolean getApplySlotDistribution() {
		return applySlotDistribution;
	}

	public void setApplySlotDistribution(final Boolean applySlotDistribution) {
		this.applySlotDistribution = applySlotDistribution;
	}
}
