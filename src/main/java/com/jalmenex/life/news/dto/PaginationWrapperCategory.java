/*
 * Holds one page of Category results alongside the paging state inherited from
 * AbstractListPaginationWrapper.
 */
package com.jalmenex.life.news.dto;

import com.jalmenex.life.common.dto.AbstractListPaginationWrapper;

import java.util.ArrayList;
import java.util.List;

public class PaginationWrapperCategory extends AbstractListPaginationWrapper {

	private List<Category> wrappedList;

	@Override
	public void clear() {
		super.clear();
		// After clear, getWrappedList returns an empty list rather than null or the old list.
		this.wrappedList = new ArrayList<Category>(0);
	}

	/**
	 * @return the wrappedList
	 */
	public List<Category> getWrappedList() {
		return this.wrappedList;
	}

	/**
	 * @param wrappedList
	 *            the wrappedList to set
	 */
	public void setWrappedList(final List<Category> wrappedList) {
		this.wrappedList = wrappedList;
	}
}
