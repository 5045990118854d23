/*
 * Holds one page of Tip results alongside the paging state inherited from
 * AbstractListPaginationWrapper; the setter stores the given list reference as is.
 */
package com.jalmenex.life.news.dto;

import com.jalmenex.life.common.dto.AbstractListPaginationWrapper;

import java.util.ArrayList;
import java.util.List;

public class PaginationWrapperTip extends AbstractListPaginationWrapper {

    private List<Tip> wrappedList;

    @Override
    public void clear() {
        super.clear();
        // The parent's state is cleared first, then the list becomes empty rather than null.
        this.wrappedList = new ArrayList<Tip>(0);
    }

    /**
     * @return the wrappedList
     */
    public List<Tip> getWrappedList() {
        return this.wrappedList;
    }

    /**
     * @param wrappedList the wrappedList to set
     */
    public void setWrappedList(final List<Tip> wrappedList) {
        this.wrappedList = wrappedList;
    }
}
