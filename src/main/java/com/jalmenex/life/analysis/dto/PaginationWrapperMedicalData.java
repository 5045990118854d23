/*
 * Paged list wrapper over medical data. Its clear method resets the inherited state and starts an
 * empty list.
 */
package com.jalmenex.life.analysis.dto;

import com.jalmenex.life.common.dto.AbstractListPaginationWrapper;

import java.util.ArrayList;
import java.util.List;

public class PaginationWrapperMedicalData extends AbstractListPaginationWrapper {
	
	private List<MedicalData> wrappedList;

	@Override
	public void clear() {
		super.clear();
		// Assigns a new list, so references obtained earlier stay unchanged.
		this.wrappedList = new ArrayList<>(0);
	}

	public List<MedicalData> getWrappedList() { return wrappedList; }
    public void setWrappedList(final List<MedicalData> wrappedList) { this.wrappedList = wrappedList; }
}
