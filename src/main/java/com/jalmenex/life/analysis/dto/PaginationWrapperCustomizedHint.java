/*
 * Paged list wrapper over hints. It adds a typed list to the pagination state it inherits.
 */
package com.jalmenex.life.analysis.dto;

import com.jalmenex.life.common.dto.AbstractListPaginationWrapper;

import java.util.ArrayList;
import java.util.List;

public class PaginationWrapperCustomizedHint extends AbstractListPaginationWrapper {
	
	private static final long serialVersionUID = 8789678834036884231L;
	
	private List<CustomizedHint> wrappedList;

	@Override
	public void clear() {
		super.clear();
		// Replaces the field with a new empty list rather than emptying the old one. A list handed
		// out earlier by getWrappedList keeps its contents.
		this.wrappedList = new ArrayList<>(0);
	}

	public List<CustomizedHint> getWrappedList() { return wrappedList; }
    public void setWrappedList(final List<CustomizedHint> wrappedList) { this.wrappedList = wrappedList; }
}
