/*
 * Describes a search for physicians and institutions through free text, a location, terms,
 * filters, parameters, an id list and a result page. Every part is marked @Nullable, so a request
 * may carry any subset of them, and readers must treat null as not given. An object is either
 * built empty and filled by setters, or built in one step through the full constructor.
 */
package com.jalmenex.life.appointment.dto;

import com.jalmenex.life.common.dto.ListPage;
import com.jalmenex.life.common.dto.SearchFilter;
import com.jalmenex.life.common.dto.SearchTerm;
import com.jalmenex.life.shared.cdm.SearchLocation;

import java.io.Serializable;
import java.util.Collection;

import javax.annotation.Nullable;

public class PhysicianInstitutionSearchRequest implements Serializable
{
	private static final long serialVersionUID = -4861036950381240215L;

	/**
	 * These fields have package-private access, so classes in this package can read and write them
	 * directly without going through the setters.
	 */
	@Nullable
	String searchText;

	@Nullable
	SearchLocation location;

	/**
	 * A null collection and an empty one are both stored unchanged; this class does not turn one
	 * into the other.
	 */
	@Nullable
	Collection<SearchTerm> terms;

	@Nullable
	Collection<SearchFilter> filters;

	@Nullable
	Collection<SearchParameter> parameters;

	@Nullable
	Collection<String> ids;

	@Nullable
	ListPage page;

	/**
	 * Leaves every field null, ready to be filled through the setters.
	 */
	public PhysicianInstitutionSearchRequest()
	{
	}

	/**
	 * Stores each argument as given, with no copying or null checks, so any collections passed in
	 * stay shared with the caller.
	 */
	public PhysicianInstitutionSearchRequest(@Nullable final String searchText, @Nullable final SearchLocation location,
	                                         @Nullable final Collection<SearchTerm> terms,
	                                         @Nullable final Collection<SearchFilter> filters,
	                                         @Nullable final Collection<SearchParameter> parameters,
	                                         @Nullable final Collection<String> ids, @Nullable final ListPage page)
	{
		this.searchText = searchText;
		this.location = location;
		this.terms = terms;
		this.filters = filters;
		this.parameters = parameters;
		this.ids = ids;
		this.page = page;
	}

	@Nullable
	public String getSearchText()
	{
		return searchText;
	}

	public void setSearchText(@Nullable final String searchText)
	{
		this.searchText = searchText;
	}

	@Nullable
	public SearchLocation getLocation()
	{
		return location;
	}

	public void setLocation(@Nullable final SearchLocation location)
	{
		this.location = location;
	}

	@Nullable
	public Collection<SearchTerm> getTerms()
	{
		return terms;
	}

	public void setTerms(@Nullable final Collection<SearchTerm> terms)
	{
		this.terms = terms;
	}

	@Nullable
	public Collection<SearchFilter> getFilters()
	{
		return filters;
	}

	public void setFilters(@Nullable final Collection<SearchFilter> filters)
	{
		this.filters = filters;
	}

	@Nullable
	public Collection<SearchParameter> getParameters()
	{
		return parameters;
	}

	public void setParameters(@Nullable final Collection<SearchParameter> parameters)
	{
		this.parameters = parameters;
	}

	@Nullable
	public Collection<String> getIds()
	{
		return ids;
	}

	public void setIds(@Nullable final Collection<String> ids)
	{
		this.ids = ids;
	}

	@Nullable
	public ListPage getPage()
	{
		return page;
	}

	public void setPage(@Nullable final ListPage page)
	{
		this.page = page;
	}
}
