package com.jalmenex.life.news.dto;

import com.jalmenex.life.common.dto.AbstractListPaginationWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Use to make a tag cloud
 *
 */
public class PaginationWrapperTagCloudElement extends AbstractListPaginationWrapper {

	private List<TagCloudElement> wrappedList;

	@Override
	public void clear() {
		super.clear();
		this.wrappedList = new ArrayList<TagCloudElement>(0);
	}

	/**
	 * @return the wrappedList
	 */
	public List<TagCloudElement> getWrappedList() {
		return this.wrappedList;
	}

	/**
	 * @param wrappedList
	 *            the wrappedList to set
	 */
	public void setWrappedList(final List<TagCloudElement> wrappedList) {
		this.wrappedList = wrappedList;
	}
}
