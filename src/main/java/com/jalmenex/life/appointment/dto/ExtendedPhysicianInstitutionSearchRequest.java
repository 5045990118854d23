/*
 * Extends PhysicianInstitutionSearchRequest with two more nullable criteria, child terms and child
 * filters. The long constructor passes its first seven arguments unchanged to the parent
 * constructor and keeps the last two here. The parent therefore decides how searchText, location,
 * terms, filters, parameters, ids and page are stored.
 */
package com.jalmenex.life.appointment.dto;

import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.SearchFilter;
import com.jalmenex.life.common.dto.SearchTerm;
import com.jalmenex.life.shared.cdm.SearchLocation;

import java.util.Collection;

import javax.annotation.Nullable;

public class ExtendedPhysicianInstitutionSearchRequest extends PhysicianInstitutionSearchRequest
{
	/**
	 * This subclass has its own serialization id, separate from the parent's.
	 */
	private static final long serialVersionUID = 608701527712980129L;

	/**
	 * Runs the parent no-arg constructor; both child fields stay null.
	 */
	public ExtendedPhysicianInstitutionSearchRequest()
	{
		super();
	}

	/**
	 * Any of the nine arguments may be null, and a null child collection is kept as null rather
	 * than replaced with an empty one.
	 */
	public ExtendedPhysicianInstitutionSearchRequest(@Nullable final String searchText, @Nullable final SearchLocation location,
	                                                 @Nullable final Collection<SearchTerm> terms,
	                                                 @Nullable final Collection<SearchFilter> filters,
	                                                 @Nullable final Collection<SearchParameter> parameters,
	                                                 @Nullable final Collection<String> ids, @Nullable final ListPage page,
													 @Nullable final Collection<SearchTerm> childTerms,
													 @Nullable final Collection<SearchFilter> childFilters)
	{
		super(searchText, location, terms, filters, parameters, ids, page);
		this.childFilters = childFilters;
		this.childTerms = childTerms;
	}

	/**
	 * Package-private rather than private, so classes in this package can read or write it without
	 * going through the accessors.
	 */
	@Nullable
	Collection<SearchFilter> childFilters;

	/**
	 * Also package-private and nullable; it is set only by the long constructor or by
	 * setChildTerms.
	 */
	@Nullable
	Collection<SearchTerm> childTerms;

	@Nullable
	public Collection<SearchFilter> getChildFilters()
	{
		return childFilters;
	}

	public void setChildFilters(@Nullable final Collection<SearchFilter> childFilters)
	{
		this.childFilters = childFilters;
	}

	@Nullable
	public Collection<SearchTerm> getChildTerms()
	{
		return childTerms;
	}

	public void setChildTerms(@Nullable final Collection<SearchTerm> childTerms)
	{
		this.childTerms = childTerms;
	}
}
